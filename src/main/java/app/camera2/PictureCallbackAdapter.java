/*
 * Handles a finished picture from the legacy Camera API. It restores the parameters saved before
 * capture and posts non-null image data to the camera handler. When the request has not been
 * consumed, it also restarts the preview if the view asks for that.
 */
package app.camera2;

import camera.preview.AutoFocusCameraView;

import capture.CaptureRequest2;

import android.hardware.Camera;

public final class PictureCallbackAdapter implements Camera.PictureCallback {

    public final CameraView owner;
    public final CaptureRequest2 callback;

    public PictureCallbackAdapter(CameraView owner, CaptureRequest2 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        if (owner.savedParameters != null) {
            owner.setCameraParameters(owner.savedParameters);
        }

        if (data != null) {
            CameraView.cameraHandler.post(new androidx.appcompat.widget.h_2(11, this, data));
        }

        if (!callback.consumed) {
            callback.listener.getClass();
            // The owner is cast to AutoFocusCameraView, so this adapter works only with owners of
            // that subclass.
            AutoFocusCameraView view = (AutoFocusCameraView) owner;
            view.logger.logMethod();
            // Restart the preview once the picture is taken.
            if (view.restartPreview && view.getCameraParameters() != null) {
                CameraView.cameraHandler.post(new CameraActionTask(view, CameraActionTask.Type.VISIBLE));
            }
        }
    }
}
