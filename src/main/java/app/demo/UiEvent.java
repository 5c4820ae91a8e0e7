/*
 * A fixed set of sixteen field-less DocumentAction singletons, each a distinct instance.
 * EventHandlerLambda acts on eight of them (Refresh, Export, Print, Confirm, Dismiss, Import,
 * Reset and Copy) and does nothing with the other eight beyond its dialog check.
 */
package app.demo;

public final class UiEvent extends DocumentAction {
    public static final UiEvent Open = new UiEvent();
    public static final UiEvent Close = new UiEvent();
    public static final UiEvent Save = new UiEvent();
    public static final UiEvent Share = new UiEvent();
    public static final UiEvent Refresh = new UiEvent();
    public static final UiEvent Delete = new UiEvent();
    public static final UiEvent Rename = new UiEvent();
    public static final UiEvent Dismiss = new UiEvent();
    public static final UiEvent Select = new UiEvent();
    public static final UiEvent Copy = new UiEvent();
    public static final UiEvent Export = new UiEvent();
    public static final UiEvent Print = new UiEvent();
    public static final UiEvent Confirm = new UiEvent();
    public static final UiEvent Import = new UiEvent();
    public static final UiEvent Reset = new UiEvent();
    public static final UiEvent Cancel = new UiEvent();
}
