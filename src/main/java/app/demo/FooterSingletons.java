/*
 * Wraps the index 2 DropdownItemLambda, which draws the divider, in one ComposableLambda built at
 * class load.
 */
package app.demo;

public abstract class FooterSingletons {
    public static final composable.ComposableLambda content;

    static {
        DropdownItemLambda thirdInstance = DropdownItemLambda.thirdInstance;
        Object obj = composable.LambdaDefaults.marker;
        content = new composable.ComposableLambda(-841809110, thirdInstance, false);
    }
}
