/*
 * Adapts a LauncherHolder to the CloseableUtils launcher methods. launch forwards its input to the
 * holder, and unregister always throws.
 */
package app.scan;

import app.common.CloseableUtils;

public final class ActivityResultForwarder extends CloseableUtils {
    public final LauncherHolder callback;

    public ActivityResultForwarder(LauncherHolder launcherHolder) {
        this.callback = launcherHolder;
    }

    @Override
    public final void unregister() {
        throw new UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }

    @Override
    public final void launch(Object input) {
        // A non-String input throws ClassCastException here, before the holder sees it.
        this.callback.forwardToLauncher((String) input);
    }
}
