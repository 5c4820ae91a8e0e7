/*
 * Builds four ComposableLambda wrappers once, in the static initializer, each pairing a fixed key
 * with a content object. The first two wrap preview contents from IconPreviewContent. The last two
 * wrap the index 0 and index 1 DropdownItemLambda instances, which draw the two menu rows.
 */
package app.demo;

public abstract class DropdownItemSingletons {
    public static final composable.ComposableLambda contentOne;
    public static final composable.ComposableLambda contentTwo;
    public static final composable.ComposableLambda contentThree;
    public static final composable.ComposableLambda contentFour;

    static {
        IconPreviewContent contentPreview = IconPreviewContent.ContentPreview;
        Object obj = composable.LambdaDefaults.marker;
        // Every wrapper gets a distinct constant key and false as its third argument.
        contentOne = new composable.ComposableLambda(-206164326, contentPreview, false);
        IconPreviewContent moreHorizPreview = IconPreviewContent.MoreHorizPreview;
        contentTwo = new composable.ComposableLambda(775804433, moreHorizPreview, false);
        DropdownItemLambda firstInstance = DropdownItemLambda.firstInstance;
        contentThree = new composable.ComposableLambda(1923811617, firstInstance, false);
        DropdownItemLambda secondInstance = DropdownItemLambda.secondInstance;
        contentFour = new composable.ComposableLambda(-1259995560, secondInstance, false);
    }
}
