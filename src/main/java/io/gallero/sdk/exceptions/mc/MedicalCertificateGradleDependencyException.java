package io.gallero.sdk.exceptions.mc;

/**
 * Thrown when the SDK's medical-certificate module is asked for but isn't part of the app.
 */
public class MedicalCertificateGradleDependencyException extends RuntimeException {
    public MedicalCertificateGradleDependencyException() {
        super("The medical-certificate module of the SDK is missing: add its dependency");
    }
}
