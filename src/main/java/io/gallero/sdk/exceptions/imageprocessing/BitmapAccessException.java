package io.gallero.sdk.exceptions.imageprocessing;

import java.io.IOException;

/**
 * Thrown when an image the SDK needs can't be decoded or processed into a bitmap.
 */
public final class BitmapAccessException extends IOException {
    public BitmapAccessException(String message) {
        super(message);
    }
}
