/*
 * Wraps the menu preview from IconPreviewContent in one ComposableLambda with a fixed key, built
 * at class load.
 */
package app.demo;

public abstract class TopBarSingletons {
    public static final composable.ComposableLambda content;

    static {
        IconPreviewContent menuPreview = IconPreviewContent.MenuPreview;
        Object obj = composable.LambdaDefaults.marker;
        content = new composable.ComposableLambda(-1783615047, menuPreview, false);
    }
}
