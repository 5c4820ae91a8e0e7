/*
 * Ties a Camera1View controller to an Android lifecycle on the main thread: ON_START brings the
 * camera view up and ON_STOP tears it down. Start work runs only while the controller's isStarted
 * flag is false, and stop work only while it is true. Each handler sets the controller state to
 * IDLE and posts a CameraActionTask to the camera thread's handler. It then notifies each
 * registered LifecycleListener: onResume after start, onPause after stop.
 */
package app.camera3;

import app.camera2.CameraActionTask;
import app.camera2.CameraThread;
import app.dialog.KotlinIntrinsics;

import camera.preview.AutoFocusCameraView;
import camera.preview.Camera1View;
import camera.preview.CameraState;
import camera.preview.LifecycleListener;
import camera.preview.PreviewFrameProcessor;

import features.Feature;

import license.LicenseChecker;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import io.gallero.sdk.util.thread.ExecutionUtils;

import android.view.OrientationEventListener;
import android.view.ViewGroup;

import java.util.Iterator;

public final class CameraLifecycleObserver implements LifecycleObserver {
    public final Camera1View controller;

    public CameraLifecycleObserver(Camera1View controller) {
        this.controller = controller;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart(LifecycleOwner lifecycleOwner) {
        KotlinIntrinsics.checkNotNullParameter("lifecycleOwner", lifecycleOwner);
        Camera1View controller = this.controller;
        ExecutionUtils.ensureMainThread();
        controller.logger.logMethod();
        if (!controller.isStarted) {
            // isStarted takes the license check result rather than true. When that feature is not
            // enabled, the flag stays false, so a later ON_START runs this block again and ON_STOP
            // skips its teardown.
            controller.isStarted = LicenseChecker.getInstance().isFeatureEnabled(Feature.NoSdkFeature);
            controller.state = CameraState.IDLE;
            AutoFocusCameraView cameraView = controller.cameraView;
            if (cameraView == null) {
                // The helper reports the unset cameraView property, and the throw null after it
                // makes sure control never continues with a null view.
                KotlinIntrinsics.throwUninitializedProperty("cameraView");
                throw null;
            }
            cameraView.logger.logMethod();
            cameraView.orientationDetector.lastRotation = -1;
            // A View can have only one parent, and addView throws if the preview is still attached
            // elsewhere. That old parent is cleared first, which removes all of its children, not
            // only the preview.
            ViewGroup parent = (ViewGroup) cameraView.preview.getView().getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            cameraView.addView(cameraView.preview.getView());
            // Work on the camera itself is posted to the camera thread instead of running here on
            // the main thread.
            CameraThread.handler.post(new CameraActionTask(cameraView, 5));
            cameraView.isActive = true;
            Iterator iterator = controller.lifecycleListeners.iterator();
            while (iterator.hasNext()) {
                ((LifecycleListener) iterator.next()).onResume();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop(LifecycleOwner lifecycleOwner) {
        KotlinIntrinsics.checkNotNullParameter("lifecycleOwner", lifecycleOwner);
        Camera1View controller = this.controller;
        ExecutionUtils.ensureMainThread();
        controller.logger.logMethod();
        if (controller.isStarted) {
            controller.isStarted = false;
            controller.state = CameraState.IDLE;
            AutoFocusCameraView cameraView = controller.cameraView;
            if (cameraView == null) {
                KotlinIntrinsics.throwUninitializedProperty("cameraView");
                throw null;
            }
            cameraView.logger.logMethod();
            // Focus work already posted on the view is dropped before teardown, so it does not run
            // after the stop.
            cameraView.removeCallbacks(cameraView.focusRunnable);
            CameraThread.handler.post(new CameraActionTask(cameraView, 1));
            if (cameraView.preview.getView() != null) {
                cameraView.removeView(cameraView.preview.getView());
            }
            cameraView.orientationDetector.disable();
            OrientationEventListener orientationListener = cameraView.orientationListener;
            if (orientationListener != null) {
                orientationListener.disable();
            }
            cameraView.isActive = false;
            PreviewFrameProcessor previewProcessor = cameraView.previewProcessor;
            // The frame callback is cleared while holding the processor's lock, so this is
            // serialized with any other block that synchronizes on the same processor.
            synchronized (previewProcessor) {
                previewProcessor.camera.setPreviewCallback(null);
            }
            Iterator iterator = controller.lifecycleListeners.iterator();
            while (iterator.hasNext()) {
                ((LifecycleListener) iterator.next()).onPause();
            }
        }
    }
}
