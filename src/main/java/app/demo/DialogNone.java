/*
 * Field-less dialog state; DocumentsViewModel starts its dialogState with INSTANCE and resets to
 * it.
 */
package app.demo;

public final class DialogNone extends DialogState {
    public static final DialogNone INSTANCE = new DialogNone();
}
