/*
 * Checked exception that carries a FailureType with its message; the no-argument form uses a fixed
 * invalid-bitmap message and UNKNOWN, while the two-argument form takes both from the caller.
 */
package io.gallero.sdk.exceptions.camera;

public final class CodecFailedException extends Exception {
    public CodecFailedException.FailureType failureType;

    public CodecFailedException(String message, CodecFailedException.FailureType failureType) {
        super(message);
        this.failureType = failureType;
    }

    public enum FailureType {
        ENCODE_FAILED,
        DECODE_FAILED,
        UNKNOWN
    }

    public CodecFailedException() {
        super("Invalid source Bitmap image!");
        this.failureType = CodecFailedException.FailureType.UNKNOWN;
    }
}
