package app.ocr2;

import app.camera.FlashQuirkPolicy;

/**
 * renderPage binarizes page images only when the policy's quirkActive flag was set at
 * construction.
 */
public final class OcrOptions {
    public final boolean enabled;

    public OcrOptions(FlashQuirkPolicy flashQuirkPolicy) {
        this.enabled = flashQuirkPolicy.quirkActive;
    }
}
