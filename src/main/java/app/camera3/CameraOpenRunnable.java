/*
 * A Runnable that reports an opened camera to a CameraOpenCallback. Every mode value takes the
 * same path: the callback is checked for null, then onCameraOpened is called on it.
 */
package app.camera3;

import app.dialog.KotlinIntrinsics;

import camera.preview.CameraOpenCallback;

public final class CameraOpenRunnable implements Runnable {
    public final CameraOpenCallback callback;
    public final int mode;

    public CameraOpenRunnable(CameraOpenCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        CameraOpenCallback cameraOpenCallback = this.callback;
        switch (mode) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter("$cameraOpenCallback", cameraOpenCallback);
                cameraOpenCallback.onCameraOpened();
                break;
            default:
                KotlinIntrinsics.checkNotNullParameter("$cameraOpenCallback", cameraOpenCallback);
                cameraOpenCallback.onCameraOpened();
                break;
        }
    }
}
