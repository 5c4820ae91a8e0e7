package io.gallero.sdk.exceptions.document;

/**
 * Thrown when the SDK's document-scanner module is asked for but isn't part of the app.
 */
public class DocumentScannerGradleDependencyException extends RuntimeException {
    public DocumentScannerGradleDependencyException() {
        super("The document-scanner module of the SDK is missing: add its dependency");
    }
}
