/*
 * Turns pinch gestures into camera zoom changes for one of two view types, chosen once at
 * construction by zoomDirection. With zoomDirection 0, the scale factor goes to a ZoomAdjustTask
 * posted on the view's handler, so the zoom change runs later on that handler's thread. With any
 * other value, the new ratio is computed at once from the binding's current zoom state. It is
 * clamped to the tighter of the camera's and the view's limits and then sent to the camera
 * control.
 */
package camera.preview;

import android.os.Handler;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import binding.CameraBindingInternal;

import core.CameraControl;
import core.CameraHandle;

import app.dialog.KotlinIntrinsics;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import session.CameraBinding;

import state.FrameResult;

/**
 * Serves two view types. A zoomDirection of 0 casts target to AutoFocusCameraView; any other value
 * casts it to GalleroCameraXView.
 */
public final class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public static final int DEFAULT_ZOOM_DIRECTION = 0;
    public final int zoomDirection;

    public final ViewGroup target;

    public PinchZoomListener(ViewGroup viewGroup, int i) {
        this.zoomDirection = i;
        this.target = viewGroup;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {

        switch (this.zoomDirection) {
            case 0: {
                KotlinIntrinsics.checkParameterNotNull("detector", scaleGestureDetector);
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                AutoFocusCameraView autoFocusCameraView = (AutoFocusCameraView) target;
                Handler handler = autoFocusCameraView.getHandler();
                // getHandler returns null while the view is not attached to a window, and the
                // gesture step is then dropped.
                if (handler != null) {
                    handler.post(new ZoomAdjustTask(autoFocusCameraView, scaleFactor));
                    break;
                }
                break;
            }
            default:
                // GalleroCameraXView
                KotlinIntrinsics.checkParameterNotNull("detector", scaleGestureDetector);
                GalleroCameraXView galleroCameraXView = (GalleroCameraXView) this.target;
                CameraBinding binding = galleroCameraXView.a0;
                // Without a binding there is no camera to zoom, so the step is ignored.
                if (binding != null) {
                    CameraBindingInternal bindingInternal = binding.internal;
                    FrameResult zoomState = (FrameResult) bindingInternal.cameraHandle.zoomState().getValue();
                    // A missing zoom state is treated as ratio 1.
                    float currentPinchZoom = zoomState != null ? zoomState.getZoomRatio() : 1f;
                    float y = scaleGestureDetector.getScaleFactor();

                    // Skips work when the zoom is already at a limit and the pinch pushes further
                    // past it, or when the factor is exactly 1. For example, a current ratio of
                    // 4.0 at a view maximum of 4.0 with factor 1.2 does nothing.
                    if ((currentPinchZoom <= galleroCameraXView.N.getMinZoomRatio() && y < 1.0f)
                            || (currentPinchZoom >= galleroCameraXView.N.getMaxZoomRatio() && y > 1.0f)
                            || y == 1.0f
                    ) {
                        break;
                    }

                    float newPinchZoom = currentPinchZoom * y;
                    CameraHandle cameraHandle = bindingInternal.cameraHandle;
                    FrameResult zoomState1 = (FrameResult) cameraHandle.zoomState().getValue();
                    // The clamp range is the intersection of the camera and view limits. For
                    // example, current 3.0 with factor 1.5 gives 4.5, and camera max 8 with view
                    // max 4 gives maxZoom 4, so 4 is set.
                    float maxZoom = Math.min(zoomState1 != null ? zoomState1.getMaxZoomRatio() : 1f, galleroCameraXView.N.getMaxZoomRatio());

                    FrameResult zoomState2 = (FrameResult) cameraHandle.zoomState().getValue();
                    float minZoom = Math.max(zoomState2 != null ? zoomState2.getMinZoomRatio() : 1f, galleroCameraXView.N.getMinZoomRatio());

                    CameraControl cameraControl = bindingInternal.cameraControl;
                    if (newPinchZoom < minZoom) {
                        cameraControl.setZoomRatio(minZoom);
                    } else if (newPinchZoom > maxZoom) {
                        cameraControl.setZoomRatio(maxZoom);
                    } else {
                        cameraControl.setZoomRatio(newPinchZoom);
                    }
                    galleroCameraXView.getPinchToZoomListener();
                    break;
                }
        }
        // Returning true marks each event as handled, so the detector's next scale factor is
        // relative to this event rather than accumulated.
        return true;
    }

}
