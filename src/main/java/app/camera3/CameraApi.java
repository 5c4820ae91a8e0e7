/*
 * Declares what a camera implementation offers its callers. That covers registering and removing
 * error, focus and photo callbacks, frame filters and lifecycle listeners; starting, stopping and
 * restarting the preview; focusing, capture, flash, zoom and output-size settings; and closing or
 * releasing the camera. The interface holds no state and fixes no call order, so each
 * implementation decides both. A registered frame filter can be fetched again by class through the
 * generic getFrameProcessor, which returns it typed as the requested FrameFilter subclass.
 */
package app.camera3;

import camera.preview.CameraModule;
import camera.preview.CameraOpenCallback;
import camera.preview.ErrorCallback;
import camera.preview.FrameFilter;
import camera.preview.ImageCaptureListener;
import camera.preview.LifecycleListener;
import camera.preview.PictureCallback;
import camera.preview.PreviewMode;

import io.gallero.sdk.camera.ZoomRange;

public interface CameraApi {
    void addErrorCallback(ErrorCallback errorCallback);

    void addFocusCallback(PictureCallback pictureCallback);

    void addFrameProcessor(FrameFilter frameFilter);

    void addLifecycleListener(LifecycleListener lifecycleListener);

    void addPhotoCallback(PictureCallback cameraTakePictureCallback);

    void addPhotoListener(LifecycleListener cameraStateCallback);

    void autoFocus();

    void close();

    void continuousFocus();

    long getDelayAfterFocusCompleteMs();

    <T extends FrameFilter> T getFrameProcessor(Class<T> processorClass);

    void lockMinFocusDistance(boolean lock);

    void release();

    void removeFocusCallback(PictureCallback pictureCallback);

    void removeFrameProcessor(FrameFilter frameFilter);

    void restartPreview();

    void setAutoFocusOnTouch(boolean enabled);

    void setCameraModule(CameraModule cameraModule);

    void setCameraOpenCallback(CameraOpenCallback cameraOpenCallback);

    void setCaptureCallback(ImageCaptureListener imageCaptureListener);

    void setDelayAfterFocusCompleteMs(long delayMs);

    void setFocusSettings(boolean first, boolean second);

    void setForceMaxSnappingQuality(boolean force);

    void setForceMaxSnappingSize(boolean force);

    void setPhysicalZoom(float zoom);

    void setPhysicalZoomRange(ZoomRange zoomRange);

    void setPreviewMode(PreviewMode previewMode);

    void setShutterSound(boolean enabled);

    void setSnappingAutoAdjustment(boolean enabled);

    void startPreview();

    void stopPreview();

    void takePicture(boolean acquireFocus);

    void useFlash(boolean enabled);
}
