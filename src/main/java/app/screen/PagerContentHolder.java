package app.screen;

import composable.ComposableLambda;
import composable.LambdaDefaults;

/**
 * Built once at class load. PagerEmptyContent wraps slot variant 4, which renders a chevron icon
 * in the secondary content colour.
 */
public abstract class PagerContentHolder {
    public static final ComposableLambda PagerEmptyContent;
    public static final ComposableLambda VisibilityContentFirst;
    public static final ComposableLambda VisibilityContentSecond;

    static {
        VisibilityContent visibilityContent = VisibilityContent.ColorVisibility;
        Object lambdaDefaults = LambdaDefaults.INSTANCE;
        // The first visibility lambda runs the tinted-icon body, and the second runs the
        // text-label body.
        VisibilityContentFirst = new ComposableLambda(-1000060717, visibilityContent, false);
        VisibilityContent visibilityContent2 = VisibilityContent.LabelContent;
        VisibilityContentSecond = new ComposableLambda(1861214268, visibilityContent2, false);
        IndexedSlotContent indexedSlotContent = IndexedSlotContent.SecondSlot;
        PagerEmptyContent = new ComposableLambda(177797294, indexedSlotContent, false);
    }
}
