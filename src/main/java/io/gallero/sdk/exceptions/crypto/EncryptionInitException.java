package io.gallero.sdk.exceptions.crypto;

/**
 * Thrown when storage encryption is asked for but its classes can't be loaded.
 */
public class EncryptionInitException extends RuntimeException {
    public EncryptionInitException() {
        super("Storage encryption could not be initialised");
    }
}
