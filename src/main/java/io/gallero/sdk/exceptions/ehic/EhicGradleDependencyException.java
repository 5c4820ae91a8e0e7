package io.gallero.sdk.exceptions.ehic;

/**
 * Thrown when the SDK's EHIC module is asked for but isn't part of the app.
 */
public class EhicGradleDependencyException extends RuntimeException {
    public EhicGradleDependencyException() {
        super("The EHIC module of the SDK is missing: add its dependency");
    }
}
