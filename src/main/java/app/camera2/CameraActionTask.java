/*
 * Runs one of seven camera actions on a CameraView, chosen by the action code given at
 * construction, so each step can be posted to a handler as a Runnable. The actions cancel
 * autofocus, release the camera and disable orientation updates, request layout, start or stop the
 * preview, open the camera, or start autofocus. They share the owner's camera, previewing and
 * autoFocusing fields. Errors from camera calls are logged; in the open-camera branch they are
 * reported to the host through onCameraFail instead.
 */
package app.camera2;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.util.Log;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A {@link Runnable} task that makes {@link CameraView} actions.
 */
public final class CameraActionTask implements Runnable {

    @Type
    public final int action;

    public final CameraView owner;

    public CameraActionTask(CameraView owner, @Type int type) {
        this.action = type;
        this.owner = owner;
    }

    @Override
    @SuppressLint("LogNotTimber")
    public final void run() {
        switch (action) {
            case Type.SYNC_DATA:
                if (owner.camera != null) {
                    try {
                        // Clears the flag before cancelling, so it stays false even if
                        // cancelAutoFocus throws.
                        owner.autoFocusing = false;
                        owner.camera.cancelAutoFocus();
                    } catch (RuntimeException e) {
                        Log.e(this.getClass().getSimpleName(), "Could not cancel auto focus?", e);
                    }
                }
                return;
            case Type.REFRESH_DRAW:
                if (owner.camera != null) {
                    try {
                        // A running preview is stopped through the owner; otherwise only the
                        // preview callback is cleared before release.
                        if (owner.previewing) {
                            owner.stopPreview();
                        } else {
                            owner.camera.setPreviewCallback(null);
                        }
                        owner.camera.release();
                    } catch (RuntimeException e) {
                        Log.e(this.getClass().getSimpleName(), "Could not release camera.", e);
                    }
                    // Cleared even when release threw, so later actions see no camera.
                    owner.camera = null;
                }
                // Runs whether or not a camera was held.
                owner.orientationListener.disable();
                return;
            case Type.ACTIVE:
                owner.requestLayout();
                return;
            case Type.VISIBLE:
                owner.startPreview();
                return;
            case Type.INVISIBLE:
                owner.stopPreview();
                return;
            case Type.CHECK_INPUT:
                // Does nothing when a camera is already open, so repeating this action does not
                // open a second one.
                if (owner.camera == null) {
                    try {
                        // If this throws, failure 2 is reported and no camera is opened.
                        owner.cameraId = ((CameraHost) owner.getCameraHost()).getCameraId();
                    } catch (RuntimeException e) {
                        ((CameraHost) owner.getCameraHost()).onCameraFail(2);
                        return;
                    }

                    // A negative id means the host picked no camera and is reported as failure 1;
                    // an error while opening or reading parameters is reported as failure 2.
                    if (owner.cameraId >= 0) {
                        try {
                            owner.camera = Camera.open(owner.cameraId);
                            // Parameters are read right after opening, before onCameraOpened is
                            // called.
                            owner.getCameraParameters();
                            owner.onCameraOpened(owner.camera);
                        } catch (Exception e) {
                            ((CameraHost) owner.getCameraHost()).onCameraFail(2);
                        }
                    } else {
                        ((CameraHost) owner.getCameraHost()).onCameraFail(1);
                    }
                }
                return;
            case Type.ATTACHED:
            // Any unknown action code falls through to autofocus, which only runs while previewing
            // with an open camera. autoFocusing is set only after autoFocus returns without
            // throwing.
            default:
                if (owner.previewing && owner.camera != null) {
                    try {
                        owner.camera.autoFocus(owner);
                        owner.autoFocusing = true;
                    } catch (RuntimeException e) {
                        Log.e(this.getClass().getSimpleName(), "Could not auto focus?", e);
                    }
                }
                return;
        }
    }

    @IntDef({
            Type.ATTACHED,
            Type.CHECK_INPUT,
            Type.INVISIBLE,
            Type.VISIBLE,
            Type.ACTIVE,
            Type.REFRESH_DRAW,
            Type.SYNC_DATA
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

        int ATTACHED = 6;
        int CHECK_INPUT = 5;
        int INVISIBLE = 4;
        int VISIBLE = 3;
        int ACTIVE = 2;
        int REFRESH_DRAW = 1;
        int SYNC_DATA = 0;
    }
}
