/*
 * Provides a shared default text style and a composition local key whose default is
 * ScanState.instance; both are built once in the static initializer. Also offers a helper that
 * fills in a font family only when a style lacks one.
 */
package app.ui2;

import font.FontFamily;
import app.lazy.LocalKey;
import text.TextIndent;
import text.TextIndentDefaults;
import textstyle.LayoutDirection;

public abstract class TextStyleDefaults {
    public static final LayoutDirection defaultTextStyle;
    public static final LocalKey localTextStyle;

    static {
        TextIndent textIndent = new TextIndent(TextIndentDefaults.instance, 0);
        LayoutDirection baseStyle = LayoutDirection.defaultStyle;
        defaultTextStyle = LayoutDirection.copy(0, 15204351, 0L, 0L, 0L, 0L, ColorDefaults.instance, baseStyle, null, null, textIndent, null);
        ScanState defaultValue = ScanState.instance;
        localTextStyle = new LocalKey(defaultValue);
    }

    public static final LayoutDirection withFontFamily(LayoutDirection layoutDirection, FontFamily fontFamily) {
        // A style that already has a font family is returned unchanged; otherwise a copy with the
        // given family is returned.
        return layoutDirection.spanStyle.fontFamily != null ? layoutDirection : LayoutDirection.copy(0, 16777183, 0L, 0L, 0L, 0L, null, layoutDirection, fontFamily, null, null, null);
    }
}
