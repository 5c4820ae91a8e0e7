/*
 * Pairs a check scanning status, which must not be null, with a GenericDocument that is stored
 * without a null check.
 */
package io.gallero.check.model;

import kotlin.jvm.internal.Intrinsics;

import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus;
import io.gallero.sdk.genericdocument.entity.GenericDocument;

public final class Result {

    public final CheckMagneticInkStripScanningStatus status;

    /**
     * Unlike status, this is not checked, so callers must allow for null.
     */
    public final GenericDocument check;

    public Result(CheckMagneticInkStripScanningStatus checkRecognizerStatus, GenericDocument genericDocument) {
        Intrinsics.checkNotNullParameter(checkRecognizerStatus, "status");
        this.status = checkRecognizerStatus;
        this.check = genericDocument;
    }
}
