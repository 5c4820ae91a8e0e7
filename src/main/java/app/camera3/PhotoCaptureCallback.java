package app.camera3;

import app.dialog.KotlinIntrinsics;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

/**
 * Handles a photo capture: a success hands the JPEG to the view; a failure is logged (message,
 * then exception) and only then reported to the view.
 */
public final class PhotoCaptureCallback extends ImageCapture.OnImageCapturedCallback {
    public final GalleroCameraXView view;

    public PhotoCaptureCallback(GalleroCameraXView view) {
        this.view = view;
    }

    @Override
    public void onError(ImageCaptureException captureException) {
        KotlinIntrinsics.checkNotNullParameter("exception", captureException);
        this.view.logger.e("GalleroCameraXView", "Photo capture failed: " + captureException.getMessage());
        this.view.logger.logException(captureException);
        this.view.onCaptureFailed();
    }

    /**
     * Hands the captured JPEG and its rotation to the view.
     */
    @Override
    public void onCaptureSuccess(ImageProxy image) {
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] jpeg = new byte[buffer.remaining()];
        buffer.get(jpeg);
        int rotationDegrees = image.getImageInfo().getRotationDegrees();
        image.close();
        this.view.onPictureCaptured(jpeg, rotationDegrees);
    }
}
