/*
 * Holds one labelled value; the integer type code decides which of the value fields toString
 * prints after the label prefix.
 */
package app.config;

import app.scanner.ui.ErrorFormatter;

import app.util.StringBuilderHelper;

public final class TypedValue2 {

    public int type;

    public int intValue;

    public boolean boolValue;

    public float floatValue;

    public String stringValue;

    public String label;

    // Formats intValue as an 8-digit hex colour string.
    private String formatColor() {
        // Padding with eight zeros and keeping the last eight characters gives a fixed width:
        // intValue 255 gives "ff", padded to "00000000ff", returned as "#000000ff"; a negative
        // value already has eight hex digits, so -1 gives "#ffffffff".
        String hex = "00000000" + Integer.toHexString(this.intValue);
        return "#" + hex.substring(hex.length() - 8);
    }

    @Override
    public final String toString() {
        String prefix = StringBuilderHelper.appendToString(new StringBuilder(), label, ':');
        // 900 prints intValue, 901 and 905 floatValue, 902 intValue as hex, 903 stringValue and
        // 904 boolValue; any other code appends the "????" marker instead.
        switch (type) {
            case 900:
                return prefix + this.intValue;
            case 901:
                return prefix + this.floatValue;
            case 902:
                return prefix + formatColor();
            case 903:
                return prefix + this.stringValue;
            case 904:
                return prefix + this.boolValue;
            case 905:
                return prefix + this.floatValue;
            default:
                return ErrorFormatter.concat(prefix, "????");
        }
    }
}
