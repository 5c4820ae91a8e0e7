/*
 * Static lookup array with one slot per OcrEngine constant, filled once at class load; a slot
 * whose constant fails with NoSuchFieldError stays 0.
 */
package app.ocr2;

import app.ocr.OcrEngine;

// Switch table indexed by OcrEngine ordinals.
public abstract class EngineTypeMap {
    public static final int[] map;

    static {
        int[] iArr = new int[OcrEngine.values().length];
        try {
            OcrEngine ocrEngine = OcrEngine.TESSERACT;
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            OcrEngine ocrEngine2 = OcrEngine.TESSERACT;
            iArr[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        map = iArr;
    }
}
