/*
 * Singleton progress state that holds no counts and no fraction.
 */
package app.ocr.result;

public final class Initial implements ProgressState {
    public static final Initial INSTANCE = new Initial();
}
