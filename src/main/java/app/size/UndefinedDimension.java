/*
 * Single shared dimension meaning no size is set; it prints as Dimension.Undefined.
 */
package app.size;

import app.ui.common.UiUtils;

public final class UndefinedDimension extends UiUtils {

    public static final UndefinedDimension INSTANCE = new UndefinedDimension();

    @Override
    public String toString() {
        return "Dimension.Undefined";
    }
}
