/*
 * Single shared DialogState instance with no fields or behavior of its own.
 */
package app.demo;

public final class EmptyPreviewContent extends DialogState {
    public static final EmptyPreviewContent INSTANCE = new EmptyPreviewContent();
}
