package io.gallero.sdk.exceptions.textpattern;

/**
 * Thrown when the SDK's text-pattern-scanner module is asked for but isn't part of the app.
 */
public class TextPatternScannerGradleDependencyException extends RuntimeException {
    public TextPatternScannerGradleDependencyException() {
        super("The text-pattern-scanner module of the SDK is missing: add its dependency");
    }
}
