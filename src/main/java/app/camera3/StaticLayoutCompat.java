/*
 * Static helpers that each pass one value to a StaticLayout.Builder setter, plus one that reads
 * the JPEG high-resolution output sizes from a camera StreamConfigurationMap. The builder is
 * changed in place and the setters' return values are dropped. A caller sets every option through
 * these helpers, then calls build on its own builder.
 */
package app.camera3;

import android.graphics.ImageFormat;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.Size;

public abstract class StaticLayoutCompat {

    public static void setIndents(StaticLayout.Builder builder,
                                  int[] leadingMargins,
                                  int[] trailingMargins) {
        builder.setIndents(leadingMargins, trailingMargins);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void setAlignment(StaticLayout.Builder builder,
                                    Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    /**
     * Expects one of Layout's HYPHENATION_FREQUENCY constants.
     */
    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    /**
     * Line height becomes the font height times lineMult plus lineAdd; a 20-pixel line with add 4
     * and mult 1.2 gives 28 pixels.
     */
    public static void setLineSpacing(StaticLayout.Builder builder,
                                      float lineAdd,
                                      float lineMult) {
        builder.setLineSpacing(lineAdd, lineMult);
    }

    /**
     * Expects one of Layout's BREAK_STRATEGY constants.
     */
    public static void setBreakStrategy(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }

    /**
     * Has an effect only together with setEllipsize.
     */
    public static void setEllipsizedWidth(StaticLayout.Builder builder, int ellipsizedWidth) {
        builder.setEllipsizedWidth(ellipsizedWidth);
    }

    public static void setMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static Size[] getHighResolutionSizes(StreamConfigurationMap streamConfigurationMap) {
        // Only the JPEG format is queried, and the array is returned as the map gives it.
        Size[] sizes = streamConfigurationMap.getHighResolutionOutputSizes(ImageFormat.JPEG);
        return sizes;
    }
}
