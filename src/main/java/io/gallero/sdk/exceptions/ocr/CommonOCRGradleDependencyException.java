package io.gallero.sdk.exceptions.ocr;

/**
 * Thrown when the SDK's common-OCR module is asked for but isn't part of the app.
 */
public class CommonOCRGradleDependencyException extends RuntimeException {
    public CommonOCRGradleDependencyException() {
        super("The common-OCR module of the SDK is missing: add its dependency");
    }
}
