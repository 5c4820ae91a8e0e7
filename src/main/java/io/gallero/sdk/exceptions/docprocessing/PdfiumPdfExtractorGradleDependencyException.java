package io.gallero.sdk.exceptions.docprocessing;

/**
 * Thrown when the SDK's PDF-extractor module is asked for but isn't part of the app.
 */
public class PdfiumPdfExtractorGradleDependencyException extends RuntimeException {
    public PdfiumPdfExtractorGradleDependencyException() {
        super("The PDF-extractor module of the SDK is missing: add its dependency");
    }
}
