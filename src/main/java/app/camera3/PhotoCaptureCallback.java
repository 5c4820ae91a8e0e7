package app.camera3;

import app.dialog.KotlinIntrinsics;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import camerax.CaptureException;

/**
 * Handles a failed photo capture. It logs the message, then the exception, and only then calls B
 * on the view.
 */
public final class PhotoCaptureCallback {
    public final GalleroCameraXView view;

    public PhotoCaptureCallback(GalleroCameraXView view) {
        this.view = view;
    }

    public void onCaptureError(CaptureException captureException) {
        KotlinIntrinsics.checkNotNullParameter("exception", captureException);
        this.view.B_3.e("GalleroCameraXView", "Photo capture failed: " + captureException.getMessage());
        this.view.B_3.logException(captureException);
        this.view.B();
    }
}
