/*
 * Holds one shared ComposableLambda wrapping the ToolbarContent primary icon body, created once
 * with its numeric key.
 */
package app.dialog;

import composable.ComposableLambda;
import composable.LambdaDefaults;

public abstract class ComposeSingletonsB {
    public static final ComposableLambda lambda630183603;

    static {
        ToolbarContent primary = ToolbarContent.PRIMARY_ICON;
        Object defaults = LambdaDefaults.marker;
        lambda630183603 = new ComposableLambda(-630183603, primary, false);
    }
}
