/*
 * Attaches a preview target to the open camera of a CameraView and then configures the preview for
 * the given size, as a posted Runnable. The action code says whether surface is a SurfaceTexture
 * or a SurfaceHolder.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.annotation.IntDef;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A {@link Runnable} task that provides a preview surface to the camera.
 */
public final class PreviewSurfaceTask implements Runnable {

    @Type
    public final int action;

    public final CameraView owner;

    public final Object surface;

    public final int width;
    public final int height;

    public PreviewSurfaceTask(CameraView owner, Object surface, int width, int height, @Type int type) {
        this.action = type;
        this.owner = owner;
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        switch (action) {
            case Type.TEXTURE:
                // Does nothing when the camera is not open or no surface was given.
                if (owner.camera != null && surface != null) {
                    try {
                        owner.camera.setPreviewTexture((SurfaceTexture) surface);
                        // configurePreview runs only after the target is set; an IOException from
                        // setting it skips configuration and is logged.
                        owner.configurePreview(width, height);
                    } catch (IOException e) {
                        Log.e(this.getClass().getSimpleName(), "Could not set Preview Texture.", e);
                    }
                }
                return;
            case Type.SURFACE:
            // Any code other than TEXTURE casts surface to SurfaceHolder, so the surface type must
            // match the code.
            default:
                // A holder is also skipped when its Surface is not yet available.
                if (owner.camera != null && surface != null && ((SurfaceHolder) surface).getSurface() != null) {
                    try {
                        owner.camera.setPreviewDisplay((SurfaceHolder) surface);
                        owner.configurePreview(width, height);
                    } catch (IOException e) {
                        Log.e(this.getClass().getSimpleName(), "Could not set Preview Display.", e);
                    }
                }
                return;
        }
    }

    @IntDef({
            Type.SURFACE,
            Type.TEXTURE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {

        int SURFACE = 1;
        int TEXTURE = 0;
    }
}
