package io.gallero.sdk.exceptions.barcode;

/**
 * Thrown when the SDK's barcode module is asked for but isn't part of the app.
 */
public class BarcodeGradleDependencyException extends RuntimeException {
    public BarcodeGradleDependencyException() {
        super("The barcode module of the SDK is missing: add its dependency");
    }
}
