/*
 * Applies one pinch step to a Camera by scaling the current zoom ratio and snapping it to a
 * supported one. The camera's parameters give the current index and the ratio list. The scaled
 * ratio is matched to the nearest list entry, clamped between two entries picked through the
 * view's opticalZoomRange, and turned back into an index. Only a changed ratio triggers
 * changeZoom, and its PendingOperation gets a ZoomApplyTask callback before start.
 */
package camera.preview;

import android.hardware.Camera;

import futures.PendingOperation;
import app.dialog.KotlinIntrinsics;

import java.util.Iterator;
import java.util.List;

public final class ZoomAdjustTask implements Runnable {

    public final float scaleFactor;

    public final AutoFocusCameraView view;

    public ZoomAdjustTask(AutoFocusCameraView autoFocusCameraView, float f) {
        this.view = autoFocusCameraView;
        this.scaleFactor = f;
    }

    @Override
    public final void run() {
        AutoFocusCameraView autoFocusCameraView = this.view;
        KotlinIntrinsics.checkParameterNotNull("this$0", autoFocusCameraView);
        Camera camera = autoFocusCameraView.camera;
        if (camera != null) {
            try {
                Camera.Parameters cameraParameters = camera.getParameters();
                // getZoom is an index into getZoomRatios, not a ratio itself.
                int zoom = cameraParameters.getZoom();
                List<Integer> zoomRatios = cameraParameters.getZoomRatios();
                Integer num = zoomRatios.get(zoom);
                float f = num * this.scaleFactor;
                // The product is truncated; for example, ratio 120 with factor 1.3 gives 156.
                int intValue = (int) f;
                Iterator<Integer> it = zoomRatios.iterator();
                if (!it.hasNext()) {
                    throw new UnsupportedOperationException("Empty collection can't be reduced.");
                }
                // Pick the supported zoom ratio closest to the requested one
                Object next = it.next();
                while (it.hasNext()) {
                    Integer num2 = (Integer) it.next();
                    Integer num3 = (Integer) next;
                    KotlinIntrinsics.checkNotNull(num3);
                    int abs = Math.abs(intValue - num3.intValue());
                    KotlinIntrinsics.checkNotNull(num2);
                    // The earlier candidate is kept only when it is strictly closer, so a tie
                    // picks the later entry. With ratios 100, 120 and 150 and target 156, the
                    // result is 150.
                    if (abs < Math.abs(intValue - num2.intValue())) {
                        num2 = num3;
                    }
                    next = num2;
                }
                Integer nearestZoomRatio = (Integer) next;
                int maxZoom = cameraParameters.getMaxZoom();
                // The getMinZoomRatio and getMaxZoomRatio values times maxZoom, truncated, are
                // used as list indices. For example, 0.0 and 1.0 with maxZoom 30 select entries 0
                // and 30.
                Integer minZoomRatio = zoomRatios.get((int) (autoFocusCameraView.opticalZoomRange.getMinZoomRatio() * maxZoom));
                Integer maxZoomRatio = zoomRatios.get((int) (maxZoom * autoFocusCameraView.opticalZoomRange.getMaxZoomRatio()));
                KotlinIntrinsics.checkNotNull(nearestZoomRatio);
                // These two checks clamp the nearest ratio between the min and max entries, and
                // maxZoomRatio ends up holding the result.
                if (nearestZoomRatio.intValue() < minZoomRatio.intValue()) {
                    nearestZoomRatio = minZoomRatio;
                }
                if (nearestZoomRatio.intValue() <= maxZoomRatio.intValue()) {
                    maxZoomRatio = nearestZoomRatio;
                }
                if (!KotlinIntrinsics.areEqual(maxZoomRatio, num)) {
                    int indexOf = zoomRatios.indexOf(maxZoomRatio);
                    PendingOperation zoomOperation = autoFocusCameraView.changeZoom(indexOf);
                    zoomOperation.callback = new ZoomApplyTask(autoFocusCameraView, camera, 2);
                    zoomOperation.start();
                    return;
                }
                return;
            } catch (RuntimeException unused) {
                autoFocusCameraView.logger.e("Camera", "getCameraParameters(). Could not work with camera parameters.");
            }
        }
    }
}
