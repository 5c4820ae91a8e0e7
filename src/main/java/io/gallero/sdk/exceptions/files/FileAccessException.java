package io.gallero.sdk.exceptions.files;

import java.io.IOException;

/**
 * Thrown when a file or directory the SDK needs can't be reached or created.
 */
public final class FileAccessException extends IOException {
    public FileAccessException(String message) {
        super(message);
    }
}
