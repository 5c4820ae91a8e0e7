/*
 * FrameLayout that implements CameraApi by delegating to a CameraApi supplied later through
 * setGalleroCameraView, and that also holds the lifecycle owner the camera runs under. By default
 * it owns a LifecycleOwnerImpl, which receives ON_DESTROY when the view leaves the window.
 * setLifecycleOwner swaps that for an outside owner and drops the built-in one. Of the forwarded
 * CameraApi calls, only the two focus-delay ones skip ensureCameraView; without a camera view they
 * read 0 or do nothing.
 */
package app.camera3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.KotlinIntrinsics;
import camera.preview.CameraModule;
import camera.preview.CameraOpenCallback;
import camera.preview.ErrorCallback;
import camera.preview.FrameFilter;
import camera.preview.ImageCaptureListener;
import camera.preview.LifecycleListener;
import camera.preview.PictureCallback;
import camera.preview.PreviewMode;
import io.gallero.sdk.camera.ZoomRange;

/**
 * View that forwards each CameraApi call to the camera view given to setGalleroCameraView. Nearly
 * every call runs ensureCameraView first, so it throws IllegalStateException until a camera view
 * is set rather than being ignored.
 */
public abstract class CameraViewWrapper extends FrameLayout implements CameraApi {

    /**
     * Kept from construction so it can be read back through getAttrs; the wrapper itself does not
     * read it.
     */
    public final AttributeSet attrs;
    /**
     * Target of every forwarded call; it is null until setGalleroCameraView is called, and setting
     * it back to null makes the checked calls throw again.
     */
    public CameraApi cameraView;

    /**
     * Created with the view, so a lifecycle owner exists before any other is supplied; it becomes
     * null once setLifecycleOwner is used.
     */
    public LifecycleOwnerImpl customCameraLifecycleOwner = new LifecycleOwnerImpl();

    /**
     * Null until setExternalLifecycleOwner or setLifecycleOwner supplies one; the wrapper only
     * stores it.
     */
    public LifecycleOwner externalLifecycleOwner;

    public CameraViewWrapper(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    @Override
    public final void addErrorCallback(ErrorCallback callback) {
        // No null check is made on the callback here, as also in addLifecycleListener and
        // setCaptureCallback; it is forwarded as given.
        this.ensureCameraView();
        // Each forwarding method reads the field into a local once after the check and calls
        // through that local.
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.addErrorCallback(callback);
        }

    }

    @Override
    public final void addPhotoCallback(PictureCallback callback) {
        // The argument check comes before ensureCameraView, so it runs even when no camera view is
        // set.
        KotlinIntrinsics.checkNotNullParameter("cameraTakePictureCallback", callback);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.addPhotoCallback(callback);
        }

    }

    @Override
    public final void addFocusCallback(PictureCallback callback) {
        // Focus callbacks share the PictureCallback type with photo callbacks but go through a
        // separate registration call.
        KotlinIntrinsics.checkNotNullParameter("pictureCallback", callback);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.addFocusCallback(callback);
        }
    }

    @Override
    public final void continuousFocus() {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.continuousFocus();
        }
    }

    @Override
    public final void addPhotoListener(LifecycleListener callback) {
        // Takes a LifecycleListener, the same type that addLifecycleListener accepts, but forwards
        // it to addPhotoListener.
        KotlinIntrinsics.checkNotNullParameter("cameraStateCallback", callback);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.addPhotoListener(callback);
        }

    }

    @Override
    public final void addLifecycleListener(LifecycleListener listener) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.addLifecycleListener(listener);
        }

    }

    @Override
    public final void addFrameProcessor(FrameFilter frameHandler) {
        KotlinIntrinsics.checkNotNullParameter("frameHandler", frameHandler);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.addFrameProcessor(frameHandler);
        }

    }

    @Override
    public long getDelayAfterFocusCompleteMs() {
        CameraApi camera = this.cameraView;
        // Returns 0 when no camera view is set instead of throwing.
        return camera != null ? camera.getDelayAfterFocusCompleteMs() : 0L;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    public final LifecycleOwnerImpl getCustomCameraLifecycleOwner() {
        return this.customCameraLifecycleOwner;
    }

    public final LifecycleOwner getExternalLifecycleOwner() {
        return this.externalLifecycleOwner;
    }

    public final CameraApi getGalleroCameraView() {
        return this.cameraView;
    }

    @Override
    public final void onDetachedFromWindow() {
        // This check runs before the lifecycle step, so detaching a wrapper that never got a
        // camera view throws, and super.onDetachedFromWindow is not reached.
        this.ensureCameraView();
        LifecycleOwnerImpl lifecycleOwner = this.customCameraLifecycleOwner;
        // Null after setLifecycleOwner; in that case the outside owner's lifecycle is left
        // untouched.
        if (lifecycleOwner != null) {
            // Moves the built-in owner's registry to DESTROYED, and observers registered on it
            // receive ON_DESTROY.
            lifecycleOwner.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        // Comes last, so ON_DESTROY is dispatched before FrameLayout runs its own detach handling.
        super.onDetachedFromWindow();
    }

    @Override
    public final void release() {
        // release also requires a camera view, so it cannot serve as a no-op cleanup before one is
        // set.
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.release();
        }

    }

    @Override
    public final void removeFocusCallback(PictureCallback callback) {
        KotlinIntrinsics.checkNotNullParameter("pictureCallback", callback);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.removeFocusCallback(callback);
        }

    }

    @Override
    public final void removeFrameProcessor(FrameFilter frameHandler) {
        KotlinIntrinsics.checkNotNullParameter("frameHandler", frameHandler);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.removeFrameProcessor(frameHandler);
        }

    }

    @Override
    public final void autoFocus() {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.autoFocus();
        }

    }

    @Override
    public final void restartPreview() {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.restartPreview();
        }

    }

    /**
     * Not final, unlike the preview and capture calls, so a subclass may override it.
     */
    @Override
    public void setAutoFocusOnTouch(boolean enabled) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setAutoFocusOnTouch(enabled);
        }

    }

    @Override
    public void setCameraModule(CameraModule cameraModule) {
        KotlinIntrinsics.checkNotNullParameter("cameraModule", cameraModule);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setCameraModule(cameraModule);
        }

    }

    @Override
    public void setCameraOpenCallback(CameraOpenCallback cameraOpenCallback) {
        KotlinIntrinsics.checkNotNullParameter("cameraOpenCallback", cameraOpenCallback);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setCameraOpenCallback(cameraOpenCallback);
        }

    }

    // The second argument is always passed on as true.
    @Override
    public final void setFocusSettings(boolean enabled, boolean flag) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setFocusSettings(enabled, true);
        }

    }

    @Override
    public void setCaptureCallback(ImageCaptureListener listener) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setCaptureCallback(listener);
        }
    }

    /**
     * Accepts null, in which case onDetachedFromWindow skips the ON_DESTROY step.
     */
    public final void setCustomCameraLifecycleOwner(LifecycleOwnerImpl lifecycleOwner) {
        this.customCameraLifecycleOwner = lifecycleOwner;
    }

    @Override
    public void setDelayAfterFocusCompleteMs(long delayMs) {
        // No ensureCameraView here: without a camera view the delay is dropped, and it is not kept
        // for a view set later.
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setDelayAfterFocusCompleteMs(delayMs);
        }

    }

    public final void setExternalLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.externalLifecycleOwner = lifecycleOwner;
    }

    @Override
    public void setForceMaxSnappingQuality(boolean enabled) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setForceMaxSnappingQuality(enabled);
        }

    }

    @Override
    public void setForceMaxSnappingSize(boolean enabled) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setForceMaxSnappingSize(enabled);
        }

    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        KotlinIntrinsics.checkNotNullParameter("lifecycleOwner", lifecycleOwner);
        // Dropping the built-in owner means a later detach no longer destroys it.
        this.customCameraLifecycleOwner = null;
        this.externalLifecycleOwner = lifecycleOwner;
    }

    @Override
    public void setPhysicalZoom(float zoom) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            // The zoom value is forwarded unchanged, with no range check in the wrapper.
            camera.setPhysicalZoom(zoom);
        }

    }

    @Override
    public void setPhysicalZoomRange(ZoomRange zoomRange) {
        KotlinIntrinsics.checkNotNullParameter("zoomRange", zoomRange);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setPhysicalZoomRange(zoomRange);
        }

    }

    @Override
    public void setPreviewMode(PreviewMode mode) {
        KotlinIntrinsics.checkNotNullParameter("mode", mode);
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setPreviewMode(mode);
        }

    }

    /**
     * No null check and no lifecycle work; calls made before this point have already thrown rather
     * than being queued.
     */
    public final void setGalleroCameraView(CameraApi cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public void setShutterSound(boolean enabled) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setShutterSound(enabled);
        }

    }

    @Override
    public void setSnappingAutoAdjustment(boolean enabled) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.setSnappingAutoAdjustment(enabled);
        }

    }

    @Override
    public final void startPreview() {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.startPreview();
        }

    }

    @Override
    public final void stopPreview() {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.stopPreview();
        }

    }

    @Override
    public final void takePicture(boolean acquireFocus) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.takePicture(acquireFocus);
        }

    }

    @Override
    public final void lockMinFocusDistance(boolean lock) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.lockMinFocusDistance(lock);
        }

    }

    public final void ensureCameraView() {
        // The only guard against a missing camera view; it makes forwarded calls throw instead of
        // silently doing nothing.
        if (this.cameraView == null) {
            throw new IllegalStateException("CameraView is not set");
        }
    }

    @Override
    public final void useFlash(boolean enabled) {
        this.ensureCameraView();
        CameraApi camera = this.cameraView;
        if (camera != null) {
            camera.useFlash(enabled);
        }
    }
}
