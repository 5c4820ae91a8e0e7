/*
 * Holds the OCR engine, a dispatcher and a running flag that starts false; the flag is an
 * AtomicBoolean so threads can read and set it without extra locking.
 */
package app.document.export;

import app.dialog.KotlinIntrinsics;

import app.ocr.OcrEngine;

import R5.z_2;

import X5.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OcrSession {

    public final OcrEngine ocrEngine;
    public final z_2 dispatcher;
    public final AtomicBoolean running;

    public OcrSession(OcrEngine ocrEngine, e_2 dispatcher) {
        KotlinIntrinsics.checkParameterNotNull("ocrEngine", ocrEngine);

        this.ocrEngine = ocrEngine;
        this.dispatcher = dispatcher;
        this.running = new AtomicBoolean(false);
    }
}
