package app.demo;

/**
 * The dialog the landing screen shows: DialogNone, or one of the states of this package.
 */
public abstract class DialogState {
}
