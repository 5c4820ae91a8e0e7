package app.camera3;

import app.dialog.KotlinIntrinsics;
import camera.provider.CameraProvider;
import capture.FocusState;
import futures.CameraFuture;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

/**
 * Follow-up for a camera future. taskId 0 stores the camera provider and starts selection, 1 posts
 * a focus-result task to the preview view, and any other value shows the focus result.
 */
public final class CameraFutureRunnable implements Runnable {
    public final CameraFuture cameraProviderFuture;
    public final GalleroCameraXView cameraView;
    public final int taskId;

    /**
     * Always builds the focus-result task, the one that task 1 posts.
     */
    public CameraFutureRunnable(CameraFuture cameraProviderFuture, GalleroCameraXView cameraView) {
        this.taskId = 2;
        this.cameraProviderFuture = cameraProviderFuture;
        this.cameraView = cameraView;
    }

    public CameraFutureRunnable(GalleroCameraXView cameraView, CameraFuture cameraProviderFuture, int taskId) {
        this.taskId = taskId;
        this.cameraView = cameraView;
        this.cameraProviderFuture = cameraProviderFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GalleroCameraXView cameraView = this.cameraView;
        CameraFuture cameraProviderFuture = this.cameraProviderFuture;

        try {
            switch (taskId) {
                case 0: {
                    int[] rotationDegrees = GalleroCameraXView.ROTATION_DEGREES;
                    KotlinIntrinsics.checkNotNullParameter("this$0", cameraView);
                    KotlinIntrinsics.checkNotNullParameter("$cameraProviderFuture", cameraProviderFuture);
                    // Run as a future listener, so get() does not wait. A failed future throws
                    // here and is rethrown below.
                    Object provider = cameraProviderFuture.get();
                    KotlinIntrinsics.checkNotNullExpressionValue("get(...)", provider);

                    cameraView.cameraProvider = (CameraProvider) provider;
                    cameraView.startCameraSelection();
                    break;
                }
                case 1: {
                    int[] rotationDegrees = GalleroCameraXView.ROTATION_DEGREES;
                    KotlinIntrinsics.checkNotNullParameter("this$0", cameraView);
                    // Moves the focus result from the executor thread to the preview view's
                    // thread.
                    cameraView.previewView.post(new CameraFutureRunnable(cameraProviderFuture, cameraView));
                    break;
                }
                default: {
                    int[] rotationDegrees = GalleroCameraXView.ROTATION_DEGREES;
                    KotlinIntrinsics.checkNotNullParameter("this$0", cameraView);
                    try {
                        cameraView.showFocusIndicator(((FocusState) cameraProviderFuture.get()).focused);
                    } catch (Exception e) {
                        cameraView.logger.logException(e);
                        cameraView.showFocusIndicator(false);
                    }
                    break;
                }
            }
        } catch (Throwable th) {
            // Throwables are rethrown unchanged, checked ones included, instead of being wrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked. The return type only lets callers write
        // "throw".
        throw (T) thrown;
    }
}
