/*
 * Lambda with no arguments whose invoke performs one of three view actions chosen by index. Index
 * 0 fades out the overlay. Index 1 unbinds all use cases and then starts camera selection. Any
 * other index only starts camera selection. Every branch returns Unit.
 */
package app.camera3;

import io.gallero.sdk.ui.camera.GalleroCameraXView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraViewAction extends Lambda implements Function0 {
    final public GalleroCameraXView view;
    final public int index;

    public CameraViewAction(GalleroCameraXView view, int index) {
        super(0);
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                GalleroCameraXView.fadeOutOverlay(view);
                return unit;
            case 1:
                int[] rotationDegrees = GalleroCameraXView.ROTATION_DEGREES;
                GalleroCameraXView cameraView = view;
                // Unbinding first means the new camera selection starts with no use cases still
                // bound.
                cameraView.unbindAllUseCases();
                view.startCameraSelection();
                return unit;
            default:
                int[] rotationDegrees2 = GalleroCameraXView.ROTATION_DEGREES;
                GalleroCameraXView cameraView2 = view;
                cameraView2.startCameraSelection();
                return unit;
        }
    }
}
