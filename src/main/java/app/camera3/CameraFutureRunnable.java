/*
 * Runs one of three camera callbacks, chosen by taskId, with the view and future it was built
 * with. Task 0 is added as a listener in CameraViewTask on the main executor. It stores the
 * finished ProcessCameraProvider on the view and starts camera selection. Task 1 is added by
 * CameraTouchListener to a focus-metering future on takePictureExecutor. It reposts itself to the
 * preview's thread as task 2, which reads the FocusMeteringResult and shows the focus indicator as
 * succeeded or failed.
 */
package app.camera3;

import app.dialog.KotlinIntrinsics;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.google.common.util.concurrent.ListenableFuture;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

public final class CameraFutureRunnable implements Runnable {
    /**
     * Holds the camera provider future for task 0, but the focus-metering future for tasks 1 and
     * 2.
     */
    public final ListenableFuture cameraProviderFuture;
    public final GalleroCameraXView cameraView;
    public final int taskId;

    public CameraFutureRunnable(ListenableFuture cameraProviderFuture, GalleroCameraXView cameraView) {
        // This overload always builds task 2, the one that task 1 posts to the preview view.
        this.taskId = 2;
        this.cameraProviderFuture = cameraProviderFuture;
        this.cameraView = cameraView;
    }

    public CameraFutureRunnable(GalleroCameraXView cameraView, ListenableFuture cameraProviderFuture, int taskId) {
        this.taskId = taskId;
        this.cameraView = cameraView;
        this.cameraProviderFuture = cameraProviderFuture;
    }

    @Override // java.lang.Runnable
    public final void run() {
        GalleroCameraXView cameraView = this.cameraView;
        ListenableFuture cameraProviderFuture = this.cameraProviderFuture;

        try {
            switch (taskId) {
                case 0: {
                    KotlinIntrinsics.checkNotNullParameter("this$0", cameraView);
                    KotlinIntrinsics.checkNotNullParameter("$cameraProviderFuture", cameraProviderFuture);
                    // This runs as a listener after the future completes, so get returns the
                    // result without waiting.
                    Object provider = cameraProviderFuture.get();
                    KotlinIntrinsics.checkNotNullExpressionValue("get(...)", provider);

                    cameraView.cameraProvider = (ProcessCameraProvider) provider;
                    cameraView.startCameraSelection();
                    break;
                }
                case 1: {
                    KotlinIntrinsics.checkNotNullParameter("this$0", cameraView);
                    // Moves result handling off takePictureExecutor onto the preview view's
                    // thread, where the indicator is drawn.
                    cameraView.previewView.post(new CameraFutureRunnable(cameraProviderFuture, cameraView));
                    break;
                }
                default: {
                    KotlinIntrinsics.checkNotNullParameter("this$0", cameraView);
                    try {
                        cameraView.showFocusIndicator(((FocusMeteringResult) cameraProviderFuture.get()).isFocusSuccessful());
                    } catch (Exception e) {
                        // A failed or cancelled focus, or a result of another type, ends up here,
                        // and the indicator then shows failure instead of being left undecided.
                        cameraView.logger.logException(e);
                        cameraView.showFocusIndicator(false);
                    }
                    break;
                }
            }
        } catch (Throwable th) {
            // Future.get declares checked exceptions that run cannot declare, so they are passed
            // on unwrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
