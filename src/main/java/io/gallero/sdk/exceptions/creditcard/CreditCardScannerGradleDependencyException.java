package io.gallero.sdk.exceptions.creditcard;

/**
 * Thrown when the SDK's credit-card-scanner module is asked for but isn't part of the app.
 */
public class CreditCardScannerGradleDependencyException extends RuntimeException {
    public CreditCardScannerGradleDependencyException() {
        super("The credit-card-scanner module of the SDK is missing: add its dependency");
    }
}
