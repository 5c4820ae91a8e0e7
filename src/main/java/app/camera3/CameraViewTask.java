package app.camera3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.dialog.KotlinIntrinsics;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * One Runnable for several view tasks, chosen by taskId in run(). Ids 1 and 2 do the same work,
 * and any id not listed notifies the capture callback.
 */
public final class CameraViewTask implements Runnable {
    final public GalleroCameraXView view;
    final public int taskId;

    public CameraViewTask(GalleroCameraXView view, int taskId) {
        this.taskId = taskId;
        this.view = view;
    }

    /**
     * Shows the current preview frame in the overlay image view.
     */
    private void setOverlayImage() {
        CameraViewTask task = this;
        GalleroCameraXView cameraView = task.view;
        Bitmap previewBitmap = cameraView.previewView.getBitmap();
        cameraView.overlayImageView.setImageBitmap(previewBitmap);
        cameraView.overlayImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Obtains the camera provider once the preview is attached to a display.
     */
    private void previewViewPostHandler() {
        GalleroCameraXView cameraView = this.view;

        // Without a display nothing is set up, and this task does not retry by itself.
        if (cameraView.previewView.getDisplay() != null) {
            cameraView.previewView.getDisplay().getDisplayId();

            // Make sure preview match view
            cameraView.applyPreviewScaleType();

            Context context = cameraView.getContext();
            KotlinIntrinsics.checkNotNullExpressionValue("getContext(...)", context);

            // The shared provider, initialized once for the process
            final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);

            // Store the provider on the main thread once it is ready
            cameraProviderFuture.addListener(
                new CameraFutureRunnable(cameraView, cameraProviderFuture, 0),
                KotlinIntrinsics.getMainExecutor(cameraView.getContext())
            );

            // Runs right after the listener is registered, usually before the provider is ready.
            cameraView.updateScaleGestureDetector();
        }
    }

    /**
     * Re-applies the pending physical zoom.
     */
    private void zoomFixTask() {
        this.view.setPhysicalZoom(this.view.pendingZoom);
    }

    /**
     * Hides the focus indicator unless it is drawn in white.
     */
    private void focusPaintTask() {
        Paint _focusPaint = this.view.focusPaint;

        // Tap-to-focus paints the indicator white, so that indicator stays visible. Any other
        // color is faded out with alpha 0 and a redraw.
        if (_focusPaint.getColor() != Color.WHITE) {
            _focusPaint.setAlpha(0);
            this.view.invalidate();
        }
    }

    /**
     * Shows capture animation
     */
    private void flashScreensTask() {
        this.view.showCaptureAnimation();
    }

    /**
     * Takes a picture with the current image capture use case.
     */
    private void freshUseCaptureTask() {
        GalleroCameraXView cameraView = this.view;
        // When either check fails, the capture request is dropped with no callback.
        if (cameraView.imageCapture != null
            // Safe guard from executing on shutdown executor
            && (!cameraView.takePictureExecutor.isShutdown()) ) {
            cameraView.imageCapture.takePicture(
                    cameraView.takePictureExecutor, new PhotoCaptureCallback(cameraView));
        }
    }

    /**
     * Notifies the external capture callback that an image was captured.
     */
    private void notifyCaptureTask() {
        GalleroCameraXView cameraView = this.view;
            if (cameraView.captureCallback != null){
                cameraView.captureCallback.onImageCaptured();
            }
            // Logged even when no callback is set.
            cameraView.logger.d("GalleroCameraXView", "External CaptureCallback (no-param notifier-method) called.");
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                this.flashScreensTask();
                break;
            case 1:
                this.setOverlayImage();
                break;
            case 2:
                this.setOverlayImage();
                break;
            case 3:
                this.previewViewPostHandler();
                break;
            case 4:
                this.zoomFixTask();
                break;
            case 5:
                this.focusPaintTask();
                break;
            case 6:
                this.freshUseCaptureTask();
                break;
            default:
                this.notifyCaptureTask();
                break;
        }
    }

}
