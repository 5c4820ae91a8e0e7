/*
 * Defines shared layout constants: two PaddingValues built from fixed numbers and an icon size of
 * 24.
 */
package app.spacing;

import app.ocr.ui.PaddingValues;

public abstract class Spacing {
    public static final PaddingValues smallPadding;
    public static final PaddingValues largePadding;
    public static final float iconSize;

    static {
        smallPadding = androidx.compose.foundation.layout.a_2.c(0, 26, 0, 36, 5);
        largePadding = androidx.compose.foundation.layout.a_2.c(0, 62, 0, 48, 5);
        iconSize = 24;
    }
}
