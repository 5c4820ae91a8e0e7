/*
 * Shared horizontal padding constant of 16, set once at class load.
 */
package app.ui.compose;

public abstract class DefaultPadding {

    public static final float horizontalPadding;

    static {

        horizontalPadding = 16;
    }
}
