/*
 * Static helpers for image load requests. One decides from a request's precision and size
 * resolvers whether a cached result may be used. The other picks the drawable to show from an
 * explicit drawable, a resource ID or a fallback.
 */
package app.camera;

import app.camera.tasks.FormatUtils;

import app.scanner.ui.ErrorFormatter;

import app.size.ViewSizeResolver;

import android.content.Context;
import android.graphics.drawable.Drawable;

import commonutils.CloseableUtils;

import errors.NoMatchingBranchException;

import imagerequest.ImageLoadRequest;
import imagerequest.RequestDefaults;

public abstract class ImageRequestUtils {
    public static final RequestDefaults defaultRegistry = new RequestDefaults();

    /**
     * Precision ordinal 0 gives false and ordinal 1 gives true. Ordinal 2 gives true only when no
     * explicit size resolver is defined and the effective one is a ViewSizeResolver. Any other
     * ordinal throws NoMatchingBranchException.
     */
    public static final boolean canUseCache(ImageLoadRequest request) {
        int h = FormatUtils.ordinal(request.precision);
        boolean z = false;
        if (h != 0) {
            if (h != 1) {
                if (h != 2) {
                    throw new NoMatchingBranchException();
                }
                if (request.defined.sizeResolver != null || !(request.sizeResolver instanceof ViewSizeResolver)) {
                    return z;
                }
            }
            z = true;
        }
        return z;
    }

    /**
     * A non-null drawable wins. Otherwise a null ID returns drawable2, ID 0 returns null, and any
     * other ID is loaded through request.context, throwing IllegalStateException with that ID when
     * the lookup returns null.
     */
    public static final Drawable resolveDrawable(ImageLoadRequest request, Drawable drawable, Integer num, Drawable drawable2) {
        Context context;
        if (drawable == null) {
            if (num != null) {
                if (num.intValue() != 0) {
                    context = request.context;
                    Drawable resolved = CloseableUtils.getDrawable(context, num.intValue());
                    if (resolved == null) {
                        throw new IllegalStateException(ErrorFormatter.concat("Invalid resource ID: ", num.intValue()).toString());
                    }
                    drawable = resolved;
                } else {
                    drawable = null;
                }
            } else {
                drawable = drawable2;
            }
        }
        return drawable;
    }
}
