package app.camera2;

import android.hardware.Camera;

/**
 * The callback used to notify the completion of auto focus.
 */
public interface AutoFocusListener extends Camera.AutoFocusCallback {
}
