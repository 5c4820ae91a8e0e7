/*
 * Pairs a window with a DecorHelper built from the view and that window. When the window is null
 * no helper is created and decor stays null, so code that uses decor must handle null.
 */
package ui.window;

import android.view.View;
import android.view.Window;

import systembars.DecorHelper;

import app.dialog.KotlinIntrinsics;

public final class WindowDecor implements WindowDecorHolder {

    public final DecorHelper decor;
    public final Window window;

    public WindowDecor(View view, Window window) {
        KotlinIntrinsics.checkNotNullParameter("view", view);
        this.window = window;
        this.decor = window != null ? new DecorHelper(view, window) : null;
    }
}
