package io.gallero.sdk.exceptions.files.blobManager;

import java.io.IOException;

/**
 * Thrown when the blob manager's directory (OCR data and other blobs) can't be reached or created.
 */
public final class BlobsDirectoryException extends IOException {
    public BlobsDirectoryException(String message) {
        super(message);
    }
}
