/*
 * Field-less dialog state used through its single shared INSTANCE.
 */
package app.demo;

public final class DialogAlert extends DialogState {
    public static final DialogAlert INSTANCE = new DialogAlert();
}
