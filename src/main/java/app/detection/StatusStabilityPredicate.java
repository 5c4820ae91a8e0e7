/*
 * Counts consecutive OK statuses and reports stable only after two OK calls have already been
 * seen, so the third OK in a row returns true; any other status resets the count to zero.
 */
package app.detection;

import autosnap.StabilityPredicate;

import io.gallero.sdk.document.DocumentDetectionStatus;

import java.util.concurrent.atomic.AtomicInteger;

import app.dialog.KotlinIntrinsics;

public final class StatusStabilityPredicate implements StabilityPredicate {

    public final AtomicInteger streak = new AtomicInteger(0);

    public final boolean isStableOk(DocumentDetectionStatus documentDetectionStatus) {
        KotlinIntrinsics.checkParameterNotNull("param", documentDetectionStatus);
        boolean isOk = documentDetectionStatus == DocumentDetectionStatus.OK;
        AtomicInteger streakCounter = this.streak;
        boolean hasStreak = streakCounter.get() >= 2;
        // Once stable, the counter is not raised further. Trace: OK gives 1 and false, OK gives 2
        // and false, OK returns true, and a non-OK status then sets 0.
        if (isOk && hasStreak) {
            return true;
        }
        if (isOk) {
            streakCounter.incrementAndGet();
        } else {
            streakCounter.set(0);
        }
        return false;
    }
}
