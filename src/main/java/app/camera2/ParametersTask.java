/*
 * Writes a preview or picture size into the camera parameters of a CameraView and applies them
 * synchronously, as a posted Runnable.
 */
package app.camera2;

import handlers.ActionRunnable;

import android.hardware.Camera;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class ParametersTask implements Runnable {

    @Type
    public final int action;
    public final Camera.Size size;

    public final CameraView owner;

    public ParametersTask(@NonNull CameraView owner, Camera.Size size, @Type int type) {
        this.action = type;
        this.size = size;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case Type.PREVIEW_SIZE:
                Camera.Parameters params = owner.getCameraParameters();
                if (params != null) {
                    // size must be non-null whenever parameters exist, because its fields are read
                    // here.
                    params.setPreviewSize(size.width, size.height);
                }
                owner.setCameraParametersSync(params);
                // Only the preview-size action posts a follow-up ActionRunnable with code 14 and
                // this task; the picture-size action ends after applying the parameters.
                owner.post(new ActionRunnable(14, this));
                return;
            case Type.PICTURE_SIZE:
            // Unknown codes are treated as a picture-size change.
            default:
                params = owner.getCameraParameters();
                if (params != null) {
                    params.setPictureSize(size.width, size.height);
                }
                owner.setCameraParametersSync(params);
        }
    }

    @IntDef({
            Type.PICTURE_SIZE,
            Type.PREVIEW_SIZE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

        int PICTURE_SIZE = 1;
        int PREVIEW_SIZE = 0;
    }
}
