package io.gallero.sdk.exceptions.ocr;

import java.io.IOException;

/**
 * Thrown when OCR needs language blobs (trained data) and none are available.
 */
public final class OcrBlobException extends IOException {
    public OcrBlobException() {
        super("OCR language blobs are not available");
    }
}
