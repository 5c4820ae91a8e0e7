package io.gallero.sdk.exceptions.ocr;

/**
 * Thrown when OCR is asked for languages whose trained data is not installed on the device.
 */
public final class LanguageNotFoundException extends Exception {
    public LanguageNotFoundException(String message) {
        super(message);
    }
}
