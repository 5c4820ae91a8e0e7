/*
 * Auto-snap controller that lets the inherited predicate chain run only when two local checks
 * pass: the detection status has been OK long enough and the polygon has not moved. When either
 * check fails, the inherited predicates are reset. Resetting this controller also forgets the last
 * polygon, so the next polygon starts fresh.
 */
package app.detection;

import autosnap.AutoSnappingController;

import app.camera3.CameraApi;

import app.dialog.KotlinIntrinsics;

import io.gallero.sdk.document.DocumentDetectionStatus;

public abstract class DetectionPredicate extends AutoSnappingController {

    public final StatusStabilityPredicate statusPredicate = new StatusStabilityPredicate();

    public final PolygonStabilityPredicate polygonPredicate = new PolygonStabilityPredicate();

    public DetectionPredicate(CameraApi cameraApi) {
        super(cameraApi);
        KotlinIntrinsics.checkParameterNotNull("cameraView", cameraApi);
    }

    @Override
    public void resetPredicates() {
        super.resetPredicates();
        // Without this, the first polygon after a reset would be compared with one from before it.
        this.polygonPredicate.lastPolygon = null;
    }

    public boolean runPredicates(DetectionParam detectionParam) {
        boolean run;
        KotlinIntrinsics.checkParameterNotNull("param", detectionParam);
        StatusStabilityPredicate statusStabilityPredicate = this.statusPredicate;
        DocumentDetectionStatus status = detectionParam.status;
        // && short-circuits, so when the status check fails the polygon predicate is not called
        // and keeps its old lastPolygon.
        if (statusStabilityPredicate.isStableOk(status) && this.polygonPredicate.isStable(detectionParam.polygon)) {
            run = super.runPredicates(detectionParam);
        } else {
            // Calls the inherited reset, not this class's override, so lastPolygon survives a
            // failed frame.
            super.resetPredicates();
            run = false;
        }
        return run;
    }

    @Override
    public boolean runPredicates(Object obj) {
        return runPredicates((DetectionParam) obj);
    }
}
