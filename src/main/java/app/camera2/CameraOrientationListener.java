/*
 * Turns device orientation events into camera rotation updates for one of two owners, chosen by
 * the constructor that ran: mode 0 for a CameraView, mode 1 for a GalleroCameraXView. Each event
 * is snapped to a right angle using the owner's table of four angles, and only a change from
 * lastOrientation is acted on. In mode 0 the picture rotation is stored on the view and written to
 * the camera parameters. In mode 1 the angle is mapped to a Surface rotation and passed to the
 * image capture and image analysis use cases. enable and disable keep the enabled flag in step
 * with the platform listener.
 */
package app.camera2;

import cameras.CameraInternal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import camerax.ImageAnalysis;
import camerax.ImageCapture;

/**
 * Defines the camera orientation event listener.
 */
public final class CameraOrientationListener extends OrientationEventListener {

    /**
     * In mode 0 this is a CameraView and in mode 1 a GalleroCameraXView; the casts below rely on
     * mode matching the constructor used.
     */
    public final ViewGroup owner;
    /**
     * Either 0 or 1, fixed by the constructor; every switch in this class treats any value other
     * than 0 like 1.
     */
    public final int mode;

    /**
     * The last snapped angle that was applied; starts at -1 until the first change is handled.
     */
    public int lastOrientation = -1;
    public boolean enabled;

    /**
     * Constructor Camera listener for the specified camera.
     *
     * @param owner  to listen monitors orientation reported by sensors.
     * @param context  the application's context.
     */
    public CameraOrientationListener(@NonNull CameraView owner, @NonNull Context context) {
        // Passes 200000 as the sensor rate argument, where the GalleroCameraXView constructor
        // passes 0.
        super(context, 200000);
        mode = 0;
        this.owner = owner;
        enabled = false;
        // Starts disabled; disable also resets the enabled flag.
        disable();
    }

    public CameraOrientationListener(@NonNull GalleroCameraXView owner, @NonNull Context context) {
        super(context, 0);
        mode = 1;
        this.owner = owner;

        // Start disabled right after creation.
        disable();
    }

    /**
     * Makes this listener not listen to changes in screen orientation.
     */
    @SuppressLint("LogNotTimber")
    @Override
    public final void disable() {
        switch (mode) {
            case 0:
                enabled = false;
                super.disable();
                return;
            default:
                enabled = false;
                super.disable();
        }
    }

    /**
     * Defines a snapping range of a device to a right angle.
     *
     * @param angle holds device rotation in degrees.
     * @return angle substituted right angle.
     */
    @IntRange(from = 0, to = 360)
    public final int snapToRightAngle(@IntRange(from = 0, to = 360) int angle) {
        switch (mode) {
            case 0:
                // Returns the first table entry less than 45 degrees away, so table order decides
                // between candidates. If the table holds 90, an input of 100 gives a difference of
                // 10 and returns 90. An angle near 360 matches only an entry near 360, and an
                // input with no match gives 0.
                for (int i = 0; i < 4; i++) {
                    int a = CameraView.ORIENTATIONS[i];
                    if (Math.abs(angle - a) < 45) {
                        return a;
                    }
                }
                return 0;
            default:
                for (int i = 0; i < 4; i++) {
                    int a = GalleroCameraXView.u0[i];
                    if (Math.abs(angle - a) < 45) {
                        return a;
                    }
                }
                return 0;
        }
    }

    /**
     * Makes this listener start listening to changes in screen orientation.
     */
    @SuppressLint("LogNotTimber")
    @Override
    public final void enable() {
        switch (mode) {
            case 0:
                enabled = true;
                super.enable();
                return;
            default:
                enabled = true;
                super.enable();
        }
    }

    /**
     * Snaps the reported orientation to a right angle and passes a changed rotation on to the camera.
     */
    @SuppressLint("LogNotTimber")
    @Override
    public final void onOrientationChanged(int orientation) {
        switch (mode) {
            case 0:
                // Events are ignored until the camera is open and lastOrientation is left
                // unchanged, so the first event after opening is still applied.
                if (((CameraView) owner).camera == null) {
                    return;
                }

                // -1 is the value OrientationEventListener reports when the orientation is
                // unknown, for example while the device lies flat.
                if (canDetectOrientation() && orientation != -1) {
                    int newOrientation = snapToRightAngle(orientation);

                    if (newOrientation != lastOrientation) {
                        ((CameraView) owner).pictureRotation = ((CameraView) owner).getRotationForOrientation(newOrientation);

                        // setRotation sets the rotation recorded for captured pictures, and the
                        // changed parameters are written back synchronously.
                        Camera.Parameters params = ((CameraView) owner).getCameraParameters();
                        params.setRotation(((CameraView) owner).pictureRotation);
                        ((CameraView) owner).setCameraParametersSync(params);

                        lastOrientation = newOrientation;
                    }
                }
                return;
            default:
                if (((GalleroCameraXView) owner).a0 == null) {
                    return;
                }

                if (canDetectOrientation() && orientation != -1) {
                    int newOrientation = snapToRightAngle(orientation);

                    if (newOrientation != lastOrientation) {
                        int rotation;
                        // The device angle maps to the opposite Surface rotation: 90 gives
                        // ROTATION_270 and 270 gives ROTATION_90, while 0 and 180 keep their own;
                        // any other snapped value is treated as 0.
                        switch (newOrientation) {
                            case 90:
                                rotation = Surface.ROTATION_270;
                                break;

                            case 180:
                                rotation = Surface.ROTATION_180;
                                break;

                            case 270:
                                rotation = Surface.ROTATION_90;
                                break;

                            case 0:
                            default:
                                rotation = Surface.ROTATION_0;
                                break;
                        }

                        ((GalleroCameraXView) owner).B_3.d("GalleroCameraXView", "Rotation changed: " + rotation);

                        ImageCapture imageCapture = ((GalleroCameraXView) owner).S;
                        if (imageCapture != null) {
                            imageCapture.setTargetRotation(rotation);
                        }

                        ImageAnalysis imageAnalysis = ((GalleroCameraXView) owner).U;
                        // The analyzer's relative rotation is recomputed only when
                        // setTargetRotationInternal reports a change and the analysis has a
                        // camera.
                        if (imageAnalysis != null && imageAnalysis.setTargetRotationInternal(rotation)) {
                            CameraInternal camera = imageAnalysis.getCamera();
                            if (camera != null) {
                                imageAnalysis.analyzer.relativeRotation = imageAnalysis.getRelativeRotation(camera, false);
                            }
                        }

                        // Recorded even when neither use case exists yet, so the same angle is not
                        // applied again later.
                        lastOrientation = newOrientation;
                    }
                }
        }
    }
}
