/*
 * Holds the scrim color, built once from the values 0, 0, 0, 0.3 and ColorConstants.sharedColor,
 * together with the shared mapper.
 */
package ui.window;

import colorspace.ColorConstants;

public abstract class ScrimDefaults {
    public static final long scrimColor = androidx.compose.ui.graphics.a_2.b(0.0f, 0.0f, 0.0f, 0.3f, ColorConstants.sharedColor);
    public static final ScrimColorMapper scrimMapper = ScrimColorMapper.INSTANCE;
}
