package io.gallero.sdk.exceptions.mc;

/**
 * Thrown when the medical certificate scanner's OCR data is not available.
 */
public final class MedicalCertificateBlobRuntimeException extends RuntimeException {
    public MedicalCertificateBlobRuntimeException(String message) {
        super(message);
    }
}
