package io.gallero.sdk.exceptions.documentdata;

/**
 * Thrown when the SDK's document-data module is asked for but isn't part of the app.
 */
public class DocumentDataGradleDependencyException extends RuntimeException {
    public DocumentDataGradleDependencyException() {
        super("The document-data module of the SDK is missing: add its dependency");
    }
}
