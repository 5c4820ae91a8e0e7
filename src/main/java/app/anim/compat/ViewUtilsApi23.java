/*
 * Adds no behavior of its own; it inherits the API 22 setLeftTopRightBottom handling unchanged.
 */
package app.anim.compat;

public class ViewUtilsApi23 extends ViewUtilsApi22 {
    public ViewUtilsApi23() {
    }
}
