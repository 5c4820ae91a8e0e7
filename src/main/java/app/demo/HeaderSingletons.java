/*
 * Builds two ComposableLambda objects at class load. They wrap the row and column preview contents
 * from IconPreviewContent with fixed keys and false as the third argument.
 */
package app.demo;

public abstract class HeaderSingletons {
    public static final composable.ComposableLambda contentOne;
    public static final composable.ComposableLambda contentTwo;

    static {
        IconPreviewContent rowPreview = IconPreviewContent.RowPreview;
        Object obj = composable.LambdaDefaults.marker;
        contentOne = new composable.ComposableLambda(394142532, rowPreview, false);
        IconPreviewContent columnPreview = IconPreviewContent.ColumnPreview;
        contentTwo = new composable.ComposableLambda(972735149, columnPreview, false);
    }
}
