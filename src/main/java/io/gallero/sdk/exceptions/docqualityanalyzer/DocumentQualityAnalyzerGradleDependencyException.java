package io.gallero.sdk.exceptions.docqualityanalyzer;

/**
 * Thrown when the SDK's document-quality-analyzer module is asked for but isn't part of the app.
 */
public class DocumentQualityAnalyzerGradleDependencyException extends RuntimeException {
    public DocumentQualityAnalyzerGradleDependencyException() {
        super("The document-quality-analyzer module of the SDK is missing: add its dependency");
    }
}
