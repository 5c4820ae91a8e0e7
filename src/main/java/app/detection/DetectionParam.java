/*
 * Immutable value that pairs a document detection status with its polygon, the input the auto-snap
 * predicates check; both parts take part in equality, hashing and the Param(...) text.
 */
package app.detection;

import io.gallero.sdk.document.DocumentDetectionStatus;

import java.util.List;

import app.dialog.KotlinIntrinsics;

public final class DetectionParam {

    public final List polygon;

    public final DocumentDetectionStatus status;

    public DetectionParam(DocumentDetectionStatus status, List polygon) {
        KotlinIntrinsics.checkParameterNotNull("status", status);
        KotlinIntrinsics.checkParameterNotNull("polygon", polygon);
        this.status = status;
        this.polygon = polygon;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DetectionParam)) {
            return false;
        }
        DetectionParam that = (DetectionParam) other;
        DocumentDetectionStatus status = that.status;
        DocumentDetectionStatus status2 = this.status;
        // Statuses are compared by identity, which for enum constants matches equals; polygons go
        // through areEqual, so two params with equal point lists are equal.
        if (status2 != status) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.polygon, that.polygon);
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * status hash + polygon hash, so params that are equal by equals share a
        // hash.
        int result = this.status.hashCode();
        return (result * 31) + this.polygon.hashCode();
    }

    @Override
    public final String toString() {
        return "Param(status=" + this.status + ", polygon=" + this.polygon + ')';
    }
}
