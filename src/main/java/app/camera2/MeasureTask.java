/*
 * Runs one of two measuring steps for a CameraView as a posted Runnable. RE_MEASURE just
 * configures the preview for the stored width and height. MEASURE asks the camera host for a
 * preview size and reconfigures the preview when that size has changed.
 */
package app.camera2;

import camera.preview.CameraHostImpl;

import handlers.ActionRunnable;

import android.annotation.SuppressLint;
import android.hardware.Camera;
import android.util.Log;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class MeasureTask implements Runnable {

    @Type
    public final int action;

    public final CameraView owner;

    public final int width;
    public final int height;

    public MeasureTask(CameraView owner, int width, int height, @Type int type) {
        this.action = type;
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    @SuppressLint("LogNotTimber")
    public final void run() {
        switch (action) {
            case Type.RE_MEASURE:
                owner.configurePreview(width, height);
                return;
            case Type.MEASURE:
            default:
                // Skipped entirely when there is no camera or no parameters, and in that case
                // nothing is posted.
                if (owner.camera != null && owner.getCameraParameters() != null) {
                    Camera.Size s = null;

                    try {
                        // getClass throws if the host is null; the catch turns that into a verbose
                        // log entry and leaves the size null.
                        owner.getCameraHost().getClass();
                        AutoFocusListener cameraHost = owner.getCameraHost();
                        owner.getDisplayOrientation();
                        s = ((CameraHostImpl) cameraHost).getPreviewSize(owner.getCameraParameters());
                    } catch (Exception e) {
                        Log.v(this.getClass().getSimpleName(), "onMeasure(). Could not work with camera parameters.");
                    }

                    // The first size is only stored. A later, different size stops any running
                    // preview, stores the new size and reconfigures. An equal size changes
                    // nothing.
                    if (s != null) {
                        if (owner.previewSize == null) {
                            owner.previewSize = s;
                        }
                        else if (owner.previewSize.width != s.width || owner.previewSize.height != s.height) {
                            if (owner.previewing) {
                                owner.stopPreview();
                            }
                            owner.previewSize = s;
                            owner.configurePreview(width, height);
                        }
                    }

                    // Posted whenever a camera and parameters exist, even when no size was found.
                    owner.post(new ActionRunnable(15, this));
                }
                return;
        }
    }

    @IntDef({
            Type.MEASURE,
            Type.RE_MEASURE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

        int MEASURE = 1;
        int RE_MEASURE = 0;
    }
}
