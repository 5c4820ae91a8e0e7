/*
 * Touch handler for the camera preview. It forwards multi-pointer gestures to the pinch-zoom
 * detector when pinch zoom is on. On a touch-down with tap-to-focus on, it draws a 150-pixel
 * square at the touch and asks the bound camera to focus and meter at that point. The focus
 * future's completion is handed to CameraFutureRunnable task 1, which passes the result to the
 * preview thread to update the indicator.
 */
package app.camera3;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Rational;
import android.view.MotionEvent;
import android.view.View;

import app.dialog.KotlinIntrinsics;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.MeteringPointFactory;
import camera.preview.CameraModule;
import com.google.common.util.concurrent.ListenableFuture;
import kotlin.Pair;
import io.gallero.sdk.ui.camera.GalleroCameraXView;

import java.util.concurrent.TimeUnit;

public final class CameraTouchListener implements View.OnTouchListener {

    public final GalleroCameraXView cameraView;

    public CameraTouchListener(GalleroCameraXView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int[] rotationDegrees = GalleroCameraXView.ROTATION_DEGREES;
        GalleroCameraXView galleroCameraXView = this.cameraView;
        KotlinIntrinsics.checkNotNullParameter("this$0", galleroCameraXView);

        // Multi-pointer events go to zoom only when pinch zoom is enabled; otherwise they fall
        // through to the focus path like a single touch.
        if (galleroCameraXView.pinchToZoomEnabled.get() && event.getPointerCount() > 1) {
            // Forward the event to the scaleGestureDetector
            if (galleroCameraXView.scaleGestureDetector != null) {
                galleroCameraXView.scaleGestureDetector.onTouchEvent(event);
            }
        } else {
            float x = 0f;
            float y = 0f;

            KotlinIntrinsics.checkNotNull(event);

            // Action 0 is MotionEvent.ACTION_DOWN, so focus is requested once per touch-down, and
            // move and up events are consumed without effect.
            if (event.getAction() == 0) {
                if (galleroCameraXView.autoFocusOnTouch) {
                    // With the front camera the drawn x is mirrored, so on a 1080-pixel-wide
                    // preview a touch at x=200 draws the square centred at x=880.
                    if (galleroCameraXView.cameraModule == CameraModule.FRONT) {
                        // The front camera preview is mirrored horizontally
                        Pair pair2 = new Pair(Float.valueOf(galleroCameraXView.previewView.getWidth() - event.getX()), Float.valueOf(event.getY()));
                        x = ((Number) pair2.getFirst()).floatValue();
                        y = ((Number) pair2.getSecond()).floatValue();
                    } else {
                        Float touchX = Float.valueOf(event.getX());
                        Float touchY = Float.valueOf(event.getY());
                        x = touchX.floatValue();
                        y = touchY.floatValue();
                    }
                    galleroCameraXView.focusPaint.setColor(KotlinIntrinsics.getColor(galleroCameraXView.getContext(), android.R.color.white));
                    // A 150-pixel square centred on the point; x=300, y=500 gives Rect(225, 425,
                    // 375, 575).
                    galleroCameraXView.focusRect = new Rect((int) (x - 75), (int) (y - 75), (int) (x + 75), (int) (y + 75));
                    galleroCameraXView.invalidate();

                    MeteringPointFactory meteringPointFactory = galleroCameraXView.previewView.getMeteringPointFactory();
                    // The metering point uses the raw touch coordinates, not the mirrored x; 0.15
                    // is the normalized size of the metering region.
                    MeteringPoint point = meteringPointFactory.createPoint(event.getX(), event.getY(), 0.15f);
                    FocusMeteringAction.Builder dispatcherBuilderPoint = new FocusMeteringAction.Builder(point);
                    // CameraX cancels the focus and metering region after 5 seconds.
                    dispatcherBuilderPoint.setAutoCancelDuration(5L, TimeUnit.SECONDS);
                    FocusMeteringAction dispatcherFocusInfo = dispatcherBuilderPoint.build();
                    Camera cameraBinding = galleroCameraXView.cameraBinding;
                    // With no bound camera there is no CameraControl and no future, so only the
                    // square is drawn and nothing completes it.
                    CameraControl cameraControl = cameraBinding != null ? cameraBinding.getCameraControl() : null;

                    ListenableFuture focusFuture = cameraControl != null ? cameraControl.startFocusAndMetering(dispatcherFocusInfo) : null;
                    // Safe guard from executing on shutdown executor
                    if (
                        (!galleroCameraXView.takePictureExecutor.isShutdown())
                            && focusFuture != null
                    ) {
                        // Task 1 runs on takePictureExecutor when focusing finishes and then
                        // reposts to the preview thread.
                        focusFuture.addListener(new CameraFutureRunnable(galleroCameraXView, focusFuture, 1), galleroCameraXView.takePictureExecutor);
                    }
                }
            }
        }
        // Every event is reported as consumed, including the ones this method ignores.
        return true;
    }
}
