/*
 * Shared item height of 40 and item spacing of 10, set once at class load.
 */
package app.ui.compose;

public abstract class Spacing {

    public static final float itemHeight;
    public static final float itemSpacing;

    static {

        itemHeight = 40;
        itemSpacing = 10;
    }
}
