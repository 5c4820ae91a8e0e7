/*
 * Calls View.setLeftTopRightBottom directly. After the first NoSuchMethodError it stops trying,
 * and later calls leave the view's bounds unchanged.
 */
package app.anim.compat;

import android.view.View;

public class ViewUtilsApi22 extends ViewUtilsApi {
    public static boolean sHasSetLeftTopRightBottom = true;

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (sHasSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError unused) {
                // The flag is static, so one failure disables the call for every instance in the
                // process.
                sHasSetLeftTopRightBottom = false;
            }
        }
    }
}
