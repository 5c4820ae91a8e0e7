/*
 * Holds one frame (bytes, width, height, rotation), a target area and one of several native
 * scanners, and runs that scanner on the area when invoke receives a long. The target is stored as
 * SelfDisposable and cast back to the concrete type that kind names, so kind and target must agree
 * or the cast throws ClassCastException. Kinds 0 to 4 split the area into left, top, width and
 * height, while kind 5 and the default pass the Rect itself. Argument order differs per scanner:
 * rotation comes before the rectangle for check, credit card and OCR, and after it for barcode and
 * EHIC.
 */
package io.gallero.barcode;

import F5.c_2;

import G5.l_2;

import android.graphics.Rect;
import android.graphics.RectF;

import io.gallero.check.JniCheckScanner;
import io.gallero.core.SelfDisposable;
import io.gallero.creditcard.JniCreditCardScanner;
import io.gallero.ehicscanner.EhicRecognizer;
import io.gallero.ocr.JniTldrOcrEngine;
import io.gallero.textpattern.JniTextPatternScanner;
import io.gallero.vin.JniVinScanner;

/** Runs a scan or recognition restricted to an area of the frame, chosen by kind. */
public final class ScanInAreaFunction extends l_2 implements c_2 {
    public final SelfDisposable target;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;
    public final Rect area;
    /**
     * Maps to the target type: 0 barcode, 1 check, 2 credit card, 3 EHIC, 4 OCR, 5 text pattern,
     * and any other value VIN.
     */
    public final int kind;

    public ScanInAreaFunction(SelfDisposable target, byte[] data, int width, int height, int rotation, Rect area, int kindParam) {
        super(1);
        this.kind = kindParam;
        this.target = target;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.area = area;
    }

    /**
     * Fixes kind to 0; here the area comes first, unlike in the general constructor.
     */
    public ScanInAreaFunction(Rect area, JniBarcodeScanner scanner, byte[] data, int width, int height, int rotation) {
        this(scanner, data, width, height, rotation, area, 0);
    }

    /**
     * Fixes kind to 3; here rotation is the last parameter and the area comes before it.
     */
    public ScanInAreaFunction(EhicRecognizer ehicRecognizer, byte[] data, int width, int height, Rect area, int rotation) {
        this(ehicRecognizer, data, width, height, rotation, area, 3);
    }

    @Override
    public final Object invoke(Object handle) {
        Number ts = (Number) handle;

        switch (kind) {
            case 0:
                // Going through RectF and casting back to int gives the Rect's own integers, e.g.
                // Rect(10,20,110,70) yields x=10, y=20, w=100, h=50.
                RectF rect = new RectF(this.area);
                JniBarcodeScanner barcodeScanner = (JniBarcodeScanner) this.target;
                int x = (int) rect.left;
                int y = (int) rect.top;
                int w = (int) rect.width();
                int h = (int) rect.height();
                return barcodeScanner.scanInArea(ts.longValue(), this.data, this.width, this.height, x, y, w, h, this.rotation);

            case 1:
                long timestampUsTicks = ts.longValue();
                JniCheckScanner checkScanner = (JniCheckScanner) this.target;
                // width() and height() are right minus left and bottom minus top, so an inverted
                // Rect yields negative sizes that are passed on as they are; a null area throws
                // NullPointerException here and in cases 2 to 4.
                int rectX = this.area.left;
                int rectY = this.area.top;
                int rectWidth = this.area.width();
                int rectHeight = this.area.height();
                return checkScanner.scanInArea(timestampUsTicks, this.data, this.width, this.height, this.rotation, rectX, rectY, rectWidth, rectHeight);

            case 2:
                long timestampUsTicks2 = ts.longValue();
                JniCreditCardScanner creditCardScanner = (JniCreditCardScanner) this.target;
                int rectX2 = this.area.left;
                int rectY2 = this.area.top;
                int rectWidth2 = this.area.width();
                int rectHeight2 = this.area.height();
                return creditCardScanner.scanInArea(timestampUsTicks2, this.data, this.width, this.height, this.rotation, rectX2, rectY2, rectWidth2, rectHeight2);

            case 3:
                long timestampUsTicks3 = ts.longValue();
                EhicRecognizer ehicRecognizer = (EhicRecognizer) this.target;
                int rectX3 = this.area.left;
                int rectY3 = this.area.top;
                int rectWidth3 = this.area.width();
                int rectHeight3 = this.area.height();
                // EHIC takes the rectangle before rotation, the reverse of cases 1, 2 and 4.
                return ehicRecognizer.detectAndRecognizeInArea(timestampUsTicks3, this.data, this.width, this.height, rectX3, rectY3, rectWidth3, rectHeight3, this.rotation);

            case 4:
                long l4 = ts.longValue();
                JniTldrOcrEngine targetT = (JniTldrOcrEngine) this.target;
                // These locals shadow the fields of the same name and hold identical values.
                int width = this.width;
                int height = this.height;
                int rotation = this.rotation;
                Rect rect4 = this.area;
                int left = rect4.left;
                int top = rect4.top;
                int width2 = rect4.width();
                int height2 = rect4.height();
                return targetT.recognizeFromNv21InArea(l4, this.data, width, height, rotation, left, top, width2, height2);

            case 5:
                long timestampUs = ts.longValue();
                JniTextPatternScanner scanner = (JniTextPatternScanner) this.target;
                byte[] byteArray = this.data;
                // The Rect is handed over unsplit, so a null area reaches the scanner unchanged
                // instead of failing on dereference as in cases 1 to 4.
                return scanner.jniScan(timestampUs, byteArray, this.width, this.height, this.rotation,this.area);

            // The default catches every kind other than 0 to 5, so any unexpected kind is treated
            // as VIN and the cast fails unless target is a JniVinScanner.
            default:
                long timestampUs6 = ts.longValue();
                JniVinScanner vinScanner = (JniVinScanner) this.target;
                byte[] byteArray2 = this.data;
                return vinScanner.jniScan(timestampUs6, byteArray2, this.width, this.height, this.rotation,this.area);
        }
    }
}
