/*
 * Abstract base that hooks view pre-draw callbacks; it adds no members.
 */
package app.size;

import android.view.ViewTreeObserver;

public abstract class ViewSizeResolver implements ViewTreeObserver.OnPreDrawListener {
}
