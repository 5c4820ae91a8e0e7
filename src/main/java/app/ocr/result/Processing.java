package app.ocr.result;

/**
 * Stateless singleton progress state; use INSTANCE and compare by identity.
 */
public final class Processing implements ProgressState {
    public static final Processing INSTANCE = new Processing();
}
