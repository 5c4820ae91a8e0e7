/*
 * Field-less dialog state exposed as one shared INSTANCE.
 */
package app.demo;

public final class DialogShown extends DialogState {
    public static final DialogShown INSTANCE = new DialogShown();
}
