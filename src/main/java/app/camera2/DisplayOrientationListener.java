/*
 * Uses orientation sensor events only as a trigger to poll the display rotation of a CameraView,
 * and calls onDisplayRotationChanged when it differs from the stored value.
 */
package app.camera2;

import camera.preview.AutoFocusCameraView;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

/**
 * Reacts to changes of the display rotation.
 */
public final class DisplayOrientationListener extends OrientationEventListener {

    public final CameraView owner;

    public DisplayOrientationListener(AutoFocusCameraView view, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.owner = view;
    }

    @Override
    public final void onOrientationChanged(int orientation) {
        int newRotation = owner.windowManager.getDefaultDisplay().getRotation();

        if (newRotation != owner.displayRotation) {
            // The callback runs before displayRotation is updated, so it can still read the old
            // value.
            owner.onDisplayRotationChanged();
            owner.displayRotation = newRotation;
        }
    }
}
