/*
 * Field-less DocumentAction singletons. SimpleAction doesn't override equals, so each constant
 * equals only itself, and callers must compare against these exact instances.
 */
package app.demo;

public final class SimpleAction extends DocumentAction implements StatelessAction {
    /**
     * openSettings, showPicker and retry are the ones ActionDispatchLambda sends.
     */
    public static final SimpleAction closeDialog = new SimpleAction();
    public static final SimpleAction dismiss = new SimpleAction();
    public static final SimpleAction exitSelection = new SimpleAction();
    public static final SimpleAction selectAll = new SimpleAction();
    public static final SimpleAction openSettings = new SimpleAction();
    public static final SimpleAction showPicker = new SimpleAction();
    public static final SimpleAction clearSelection = new SimpleAction();
    public static final SimpleAction refresh = new SimpleAction();
    public static final SimpleAction retry = new SimpleAction();
}
