/*
 * Holds the closeables of a ViewModel scope and checks that it is on the main thread before
 * visiting them.
 */
package app.viewmodel;

import app.scanner.ui.ErrorFormatter;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

import app.dialog.KotlinIntrinsics;

public final class CloseableSet {

    public final HashSet closeables = new HashSet();

    public final void closeAll() {
        // Caches the main looper's thread in a shared static on the first call, so later calls
        // skip the looper lookup; a call from any other thread throws IllegalStateException.
        if (KotlinIntrinsics.mainThread == null) {
            KotlinIntrinsics.mainThread = Looper.getMainLooper().getThread();
        }
        Thread thread = KotlinIntrinsics.mainThread;
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.closeables.iterator();
        while (it.hasNext()) {
            ErrorFormatter.rejectElement(it.next());
            throw null;
        }
    }
}
