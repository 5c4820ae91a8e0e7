package app.screen;

import composable.ComposableLambda;
import composable.LambdaDefaults;

/**
 * Composable lambdas built once at class load. Each key passed in identifies its lambda to the
 * composer and should stay unique.
 */
public abstract class PagerComposables {
    public static final ComposableLambda pageContentFirst;
    public static final ComposableLambda pageContentSecond;

    static {
        PagerPageContent pagerPageContent = PagerPageContent.Instance;
        Object lambdaDefaults = LambdaDefaults.INSTANCE;
        pageContentFirst = new ComposableLambda(1682900497, pagerPageContent, false);
        IndexedSlotContent indexedSlotContent = IndexedSlotContent.FirstSlot;
        // The second lambda wraps slot variant 0, which is the chevron icon in the primary colour.
        pageContentSecond = new ComposableLambda(-213603855, indexedSlotContent, false);
    }
}
