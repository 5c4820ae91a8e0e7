/*
 * Creates six ComposableLambda objects when the class loads. The first wraps the index 3
 * DropdownItemLambda, which emits a box node holding the shared content. The other five wrap
 * IconPreviewContent values for the edit icon, delete icon, flat, three-state and layout previews.
 */
package app.demo;

public abstract class ListSingletons {
    public static final composable.ComposableLambda contentOne;
    public static final composable.ComposableLambda contentTwo;
    public static final composable.ComposableLambda contentThree;
    public static final composable.ComposableLambda contentFour;
    public static final composable.ComposableLambda contentFive;
    public static final composable.ComposableLambda contentSix;

    static {
        DropdownItemLambda fourthInstance = DropdownItemLambda.fourthInstance;
        Object obj = composable.LambdaDefaults.marker;
        // Reading DropdownItemLambda and IconPreviewContent static fields here triggers
        // initialization of those classes first, so each wrapper receives an already built content
        // object. Keys are distinct constants.
        contentOne = new composable.ComposableLambda(-1102012585, fourthInstance, false);
        IconPreviewContent editIconPreview = IconPreviewContent.EditIconPreview;
        contentTwo = new composable.ComposableLambda(-1962711662, editIconPreview, false);
        IconPreviewContent deleteIconPreview = IconPreviewContent.DeleteIconPreview;
        contentThree = new composable.ComposableLambda(-2126576325, deleteIconPreview, false);
        IconPreviewContent flatPreview = IconPreviewContent.FlatPreview;
        contentFour = new composable.ComposableLambda(73137191, flatPreview, false);
        IconPreviewContent threeStatePreview = IconPreviewContent.ThreeStatePreview;
        contentFive = new composable.ComposableLambda(1171694467, threeStatePreview, false);
        IconPreviewContent layoutPreview = IconPreviewContent.LayoutPreview;
        contentSix = new composable.ComposableLambda(1690198449, layoutPreview, false);
    }
}
