/*
 * Picks one ViewUtilsApi implementation once, in the static initializer, from the running SDK
 * level. setLeftTopRightBottom then routes through that single instance for the life of the
 * process.
 */
package app.anim.compat;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.b1_2;

abstract public class ViewUtils {
    public static final ViewUtilsApi IMPL;

    static {
        // Checks run from newest to oldest: 29 and up, then 23 to 28, then 22, then the base
        // ViewUtilsApi for anything older.
        IMPL = Build.VERSION.SDK_INT >= 29 ? new ViewUtilsApi29() :
                Build.VERSION.SDK_INT >= 23 ? new ViewUtilsApi23() :
                        Build.VERSION.SDK_INT >= 22 ? new ViewUtilsApi22() :
                                new ViewUtilsApi();
        new b1_2(6, Float.class, "translationAlpha");
        new b1_2(7, Rect.class, "clipBounds");
    }

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        IMPL.setLeftTopRightBottom(view, left, top, right, bottom);
    }
}
