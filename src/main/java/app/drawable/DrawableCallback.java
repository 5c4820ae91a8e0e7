/*
 * Single-method callback through which code hands over a Drawable.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawable(Drawable drawable);
}
