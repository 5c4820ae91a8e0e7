package io.gallero.sdk.exceptions.mrz;

/**
 * Thrown when the SDK's MRZ module is asked for but isn't part of the app.
 */
public class MrzGradleDependencyException extends RuntimeException {
    public MrzGradleDependencyException() {
        super("The MRZ module of the SDK is missing: add its dependency");
    }
}
