package io.gallero.sdk.exceptions.check;

/**
 * Thrown when the SDK's check-scanner module is asked for but isn't part of the app.
 */
public class CheckScannerGradleDependencyException extends RuntimeException {
    public CheckScannerGradleDependencyException() {
        super("The check-scanner module of the SDK is missing: add its dependency");
    }
}
