/*
 * One constant array of attribute resource ids; a Java array stays writable even when the field is
 * final.
 */
package app.theme;

public abstract class ThemeAttrs {

    // Attribute resource ids.
    public static final int[] THEME_ATTRS = {16842948, 16842987, 16842993, 2130968976, 2130968977, 2130968978, 2130968979,
            2130968980, 2130969126, 2130969433, 2130969492, 2130969508};
}
