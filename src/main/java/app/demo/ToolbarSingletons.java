/*
 * Creates two ComposableLambda objects at class load, each a fixed key around an
 * IconPreviewContent value: the state preview and the button icon preview. Both get false as the
 * third argument.
 */
package app.demo;

public abstract class ToolbarSingletons {
    public static final composable.ComposableLambda contentOne;
    public static final composable.ComposableLambda contentTwo;

    static {
        IconPreviewContent statePreview = IconPreviewContent.StatePreview;
        Object obj = composable.LambdaDefaults.marker;
        contentOne = new composable.ComposableLambda(408423627, statePreview, false);
        IconPreviewContent buttonIconPreview = IconPreviewContent.ButtonIconPreview;
        contentTwo = new composable.ComposableLambda(1931311018, buttonIconPreview, false);
    }
}
