package app.ocr2;

/**
 * renderPage binarizes page images only when binarization was asked for at construction.
 */
public final class OcrOptions {
    public final boolean enabled;

    public OcrOptions(boolean binarize) {
        this.enabled = binarize;
    }
}
