/*
 * Carries a frame, an optional area and scanner-specific parameters, and on invoke with a long
 * runs document data extraction (kind 0) or medical certificate scanning (any other kind). target
 * and parameters are stored loosely typed and cast back per kind, so each must match what that
 * kind expects or the cast throws ClassCastException. The two paths treat the area differently:
 * extraction receives the Rect as is, while the certificate scanner gets it split into four
 * integers.
 */
package io.gallero.documentdata;

import F5.c_2;

import G5.l_2;

import android.graphics.Rect;

import io.gallero.core.SelfDisposable;
import io.gallero.mc.JniMedicalCertificateScanner;
import io.gallero.sdk.documentdata.DocumentDataExtractionMode;
import io.gallero.sdk.mc.MedicalCertificateScanningParameters;

/** Runs document data extraction or medical certificate scanning, chosen by kind. */
public final class DocumentDataExtractFunction extends l_2 implements c_2 {
    public final SelfDisposable target;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;
    /**
     * Holds a DocumentDataExtractionMode for kind 0 and a MedicalCertificateScanningParameters for
     * every other kind.
     */
    public final Object parameters;
    public final Rect area;
    /**
     * 0 selects the data extractor, and every other value selects the certificate scanner.
     */
    public final int kind;

    public DocumentDataExtractFunction(SelfDisposable targetT, byte[] data, int width,
                                       int height, int rotation, Object parametersT, Rect area, int kindParam) {
        super(1);
        this.kind = kindParam;
        this.target = targetT;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.parameters = parametersT;
        this.area = area;
    }

    @Override
    public final Object invoke(Object handle) {
        Number ts = (Number) handle;

        switch (this.kind) {
            case 0:
                long l = ts.longValue();
                JniDocumentDataExtractor jniDocumentDataExtractor = (JniDocumentDataExtractor) this.target;
                byte[] byteArray = this.data;
                int width = this.width;
                int height = this.height;
                int rotation = this.rotation;
                DocumentDataExtractionMode params = (DocumentDataExtractionMode) this.parameters;

                // May be null, and is passed to the extractor unchanged.
                Rect rect = this.area;

                return jniDocumentDataExtractor.jniExtractFromNv21(l, byteArray, width, height, rotation, params, rect);

            default:
                long l2 = ts.longValue();
                JniMedicalCertificateScanner jniMedicalCertificateScanner = (JniMedicalCertificateScanner) this.target;
                byte[] byteArray2 = this.data;
                int width2 = this.width;
                int height2 = this.height;
                int rotation2 = this.rotation;
                MedicalCertificateScanningParameters params2 = (MedicalCertificateScanningParameters) this.parameters;
                // For example, Rect(5,10,105,60) becomes left 5, top 10, width 100, height 50.
                Rect rect2 = this.area;
                // A missing area is passed as an all-zero rectangle
                return jniMedicalCertificateScanner.scanInArea(l2, byteArray2, width2, height2, rotation2, params2, rect2 != null ? rect2.left : 0, rect2 != null ? rect2.top : 0, rect2 != null ? rect2.width() : 0, rect2 != null ? rect2.height() : 0);
        }
    }
}
