package io.gallero.sdk.exceptions.camera;

/**
 * The camera's parameters can't be read or are invalid.
 */
public final class CameraParametersException extends RuntimeException {
    public CameraParametersException(String message) {
        super(message);
    }
}
