/*
 * A FrameLayout implementation of CameraApi built on the legacy android.hardware.Camera API. It
 * stacks an AutoFocusCameraView preview under a SnapFlashView overlay, passes settings to that
 * view and to a CameraHostImpl, and posts preview and capture work to CameraView.cameraHandler. A
 * capture goes through setFocusSettings: it either marks PENDING_SHOOT and posts a
 * ShowPreviewTask, or calls shoot directly, which marks SHOOTING and posts the request.
 * previewActive gates most operations, and a capture that is interrupted or fails notifies
 * takePictureListeners. Options this API lacks only log an error.
 */
package camera.preview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Camera
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.attributes.CameraAttributes
import camera.preview.LifecycleListener
import app.callbacks.TakePictureCallback
import app.camera2.CameraActionTask
import app.camera2.CameraView
import app.camera3.CameraApi
import app.capture.CaptureRequest2
import app.featurecheck.FeatureChecker
import app.features.Feature
import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.snap.Utils

/**
 * Only a Context constructor exists, so this view is created in code rather than inflated from
 * layout XML, and the lint warning about that is suppressed.
 */
@SuppressLint("ViewConstructor")
class Camera1View(context: Context) : FrameLayout(context, null), CameraApi {

    /**
     * Public and never assigned inside this class. While false, focus, flash and preview
     * start/stop return early, and addErrorCallback replays onPause instead of onResume.
     */
    var previewActive = false
    /**
     * Exposed to Java as a plain field; setCaptureCallback writes it, and nothing in this class
     * reads it.
     */
    @JvmField
    var captureCallback: ImageCaptureListener? = null

    /**
     * Read only by the finderViewId getter, where -1 means no finder view id was supplied.
     */
    private val attributes = CameraAttributes(context, null)
    /**
     * Moves from IDLE to PENDING_SHOOT or SHOOTING during a capture; setFocusSettings treats any
     * non-IDLE value as a capture to cancel.
     */
    var captureState = CameraState.IDLE

    /**
     * Insertion-ordered sets keep registration order and ignore a listener added twice.
     */
    private val stateListeners = LinkedHashSet<LifecycleListener>()
    private val takePictureListeners = LinkedHashSet<ErrorCallback>()
    private val logger: Logger = LoggerProvider.logger
    /**
     * Defaults to 20 ms; this class only stores and returns it, without validation, so zero or
     * negative values are kept.
     */
    private var delayAfterFocusCompleteMs: Long = 20

    /**
     * Init blocks and property initializers run in declaration order, so this check runs before
     * the child views below exist; its result is ignored here.
     */
    init {
        FeatureChecker.getInstance().checkFeature(Feature.NoSdkFeature)
    }

    private val snapAnimationView = SnapFlashView(context, null)
    private val cameraView = AutoFocusCameraView(context)
    private val cameraHost = CameraHostImpl(context)

    init {
        // Must come before addFocusCallback below, which casts getCameraHost() to CameraHostImpl
        // and would throw without this host.
        cameraView.setCameraHost(cameraHost)
        cameraView.setAutofocusCallback(AutoFocusListener(this))
        // finderViewId is a getter over attributes, which is already initialized, so reading it
        // here before its declaration is valid.
        cameraView.finderViewId = finderViewId
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            gravity = Gravity.CENTER
        }
        // The preview must stay at index 0: onLayout starts its loop at 1 and positions every
        // later child over this view's surface.
        addView(cameraView, 0, params)
        addView(snapAnimationView, 1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Wraps this view in an adapter and registers it in the host's picture callback list.
        addFocusCallback(PictureCallbackAdapter(this))
        cameraView.setCaptureCallback(AutoFocusListener(this))
    }

    val finderViewId: Int
        get() {
            val fvi: Int = attributes.finderViewId
            // For example, -1 falls back to R.id.finder_view; any other value is returned
            // unchanged.
            return if (fvi == -1) R.id.finder_view else fvi
        }

    val previewBuffer: PreviewBufferBase
        get() = cameraView.getPreviewBuffer()

    val supportedPictureSizes: List<Camera.Size>
        get() {
            logger.logMethod()
            // When getCameraParameters returns null, the result is an empty list rather than null.
            return cameraView.getCameraParameters()?.supportedPictureSizes ?: emptyList()
        }

    val supportedPreviewSizes: List<Camera.Size>
        get() {
            logger.logMethod()
            return cameraView.getCameraParameters()?.supportedPreviewSizes ?: emptyList()
        }

    override fun getDelayAfterFocusCompleteMs(): Long {
        return delayAfterFocusCompleteMs
    }

    override fun continuousFocus() {
        logger.logMethod()
        // Without an active preview the call does nothing, and touch focus is not reset.
        if (!previewActive) {
            return
        }
        cameraView.logger.logMethod()
        cameraView.resetTouchFocus()
        // A RuntimeException while reading or writing parameters is logged and swallowed, so the
        // caller cannot tell whether continuous focus was applied.
        try {
            val parameters: Camera.Parameters? = cameraView.getCameraParameters()
            Utils.enableContinuousFocus(parameters)
            cameraView.setCameraParameters(parameters)
        } catch (ex: RuntimeException) {
            cameraView.logger.logException(ex)
        }
    }

    override fun lockMinFocusDistance(enable: Boolean) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support min focus distance lock!")
    }

    /**
     * Returns the registered frame filter whose class is exactly [cls], or null.
     */
    override fun getFrameProcessor(cls: Class<out FrameFilter?>?): FrameFilter? {
        // The cast assumes the preview buffer is a PreviewBuffer and throws ClassCastException
        // otherwise.
        val buffer = cameraView.getPreviewBuffer() as PreviewBuffer
        buffer.cameraView.logger.logMethod()
        // Compares exact classes, so a subclass of cls does not match; the first match in list
        // order wins.
        return buffer.frameFilters.firstOrNull { it.javaClass == cls }
    }

    override fun addFocusCallback(callback: CameraTakePictureCallback) {
        logger.logMethod()
        cameraView.logger.logMethod()
        val host = cameraView.getCameraHost() as CameraHostImpl
        host.logger.logMethod()
        // Locks the host's list itself, the same monitor removeFocusCallback uses.
        synchronized(host.pictureCallbacks) {
            host.pictureCallbacks.add(callback)
        }
    }

    override fun addPhotoCallback(callback: ErrorCallback) {
        logger.logMethod()
        takePictureListeners.add(callback)
    }

    override fun removePhotoCallback(callback: TakePictureCallback) {
        logger.logMethod()
        takePictureListeners.remove(callback)
    }

    override fun addPhotoListener(listener: LifecycleListener) {
        logger.logMethod()
        stateListeners.add(listener)
    }

    override fun addErrorCallback(callback: CameraStateCallback) {
        logger.logMethod()
        // Reports the current preview state to the new callback at once, so it does not wait for
        // the next change; it then joins the same set as addPhotoListener entries.
        if (previewActive) {
            callback.onResume()
        } else {
            callback.onPause()
        }
        stateListeners.add(callback)
    }

    override fun addFrameProcessor(processor: FrameFilter) {
        val buffer = cameraView.getPreviewBuffer() as PreviewBuffer
        buffer.cameraView.logger.logMethod()
        // Add and remove share the list's monitor, so they cannot interleave.
        synchronized(buffer.frameFilters) {
            buffer.frameFilters.add(processor)
        }
    }

    override fun removeFrameProcessor(processor: FrameFilter) {
        val buffer = cameraView.getPreviewBuffer() as PreviewBuffer
        buffer.cameraView.logger.logMethod()
        synchronized(buffer.frameFilters) {
            buffer.frameFilters.remove(processor)
        }
    }

    override fun removeFocusCallback(callback: CameraTakePictureCallback) {
        logger.logMethod()
        cameraView.logger.logMethod()
        val host = cameraView.getCameraHost() as CameraHostImpl
        host.logger.logMethod()
        synchronized(host.pictureCallbacks) {
            host.pictureCallbacks.remove(callback)
        }
    }

    override fun restartPreview() {
        // Both calls return early when preview is inactive; otherwise the stop task is posted to
        // cameraHandler before the start task.
        stopPreview()
        startPreview()
    }

    override fun setAutoFocusOnTouch(enable: Boolean) {
        cameraView.setAutoFocusOnTouch(enable)
    }

    /**
     * Sets whether a sound is played for the auto focus event.
     */
    fun setAutoFocusSound(enable: Boolean) {
        logger.logMethod()
        cameraHost.useSoundOnAutofocus = enable
    }

    override fun setCameraOpenCallback(callback: CameraOpenCallback) {
        logger.logMethod()
        cameraView.setCameraOpenCallback(callback)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        logger.logMethod()
        cameraView.setCameraModule(cameraModule)
    }

    override fun setCaptureCallback(callback: ImageCaptureListener?) {
        captureCallback = callback
    }

    override fun setDelayAfterFocusCompleteMs(milliseconds: Long) {
        delayAfterFocusCompleteMs = milliseconds
    }

    override fun setForceMaxSnappingQuality(enable: Boolean) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support forced max snapping quality")
    }

    override fun setForceMaxSnappingSize(enable: Boolean) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support forced max snapping size")
    }

    fun setUiZoomLevel(level: Float) {
        setPhysicalZoom(level)
    }

    override fun setPhysicalZoom(level: Float) {
        logger.logMethod()
        // Forwards the value unchanged; any range checks are left to the camera view.
        cameraView.setAbsoluteZoomValue(level)
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support physical zoom range!")
    }

    fun setPictureSize(size: Camera.Size) {
        logger.logMethod()
        // The size is stored on the host and also set as the view's default.
        cameraHost.pictureSize = size
        cameraView.setDefaultPictureSize(size)
    }

    override fun setPreviewMode(previewMode: PreviewMode) {
        logger.logMethod()
        cameraHost.previewMode = previewMode
    }

    fun setPreviewSize(size: Camera.Size) {
        logger.logMethod()
        cameraHost.previewSize = size
        cameraView.setDefaultPreviewSize(size)
    }

    override fun setShutterSound(enabled: Boolean) {
        logger.logMethod()
        cameraView.setShutterSound(enabled)
    }

    override fun setSnappingAutoAdjustment(enable: Boolean) {
        logger.e("GalleroCameraView", "Camera 1 API doesn't support snapping auto adjustment")
    }

    /**
     * Starts the preview.
     */
    @Synchronized
    override fun startPreview() {
        logger.logMethod()
        if (!previewActive) {
            return
        }
        captureState = CameraState.IDLE
        cameraView.logger.logMethod()
        // Posts only when the camera is open and parameters can be read; otherwise the call just
        // resets captureState.
        if (cameraView.isOpen && cameraView.getCameraParameters() != null) {
            CameraView.cameraHandler.post(CameraActionTask(cameraView, 3))
        }
    }

    /**
     * Stops the preview.
     */
    @Synchronized
    override fun stopPreview() {
        logger.logMethod()
        if (!previewActive) {
            return
        }
        captureState = CameraState.IDLE
        cameraView.logger.logMethod()
        // Stopping needs only an open camera, not readable parameters.
        if (cameraView.isOpen) {
            CameraView.cameraHandler.post(CameraActionTask(cameraView, 4))
        }
    }

    /**
     * Sets the flash.
     */
    override fun useFlash(flash: Boolean) {
        logger.logMethod()
        if (!previewActive) {
            return
        }
        val supported = Utils.isFlashSupported(cameraView.getCameraParameters())
        // Torch mode keeps the flash lit continuously; when parameters report no flash support,
        // the call changes nothing.
        if (supported) {
            cameraView.setFlashMode(if (flash) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF)
        }
    }

    override fun takePicture(showPreview: Boolean) {
        // The argument becomes the autoFocus flag, and takePicture is false, so
        // needCaptureSuccessCallback is cleared.
        setFocusSettings(showPreview, false)
    }

    @Synchronized
    override fun setFocusSettings(autoFocus: Boolean, takePicture: Boolean) {
        logger.logMethod()
        // Set before the feature check, so the flag stays even when the method returns early on
        // the next line.
        cameraHost.needCaptureSuccessCallback = takePicture
        if (!FeatureChecker.getInstance().checkFeature(Feature.NoSdkFeature)) return
        // A capture already in progress is cancelled first. For example, SHOOTING with an active
        // preview and autoFocus true becomes IDLE, notifies listeners, then moves to
        // PENDING_SHOOT.
        if (captureState != CameraState.IDLE) {
            captureState = CameraState.IDLE
            notifyTakePictureCancelled()
            if (!previewActive) {
                return
            }
        }
        if (autoFocus) {
            captureState = CameraState.PENDING_SHOOT
            logger.logMethod()
            // The focus task is posted to the view's own message queue only while the preview is
            // active.
            if (previewActive) {
                cameraView.logger.logMethod()
                cameraView.post(ShowPreviewTask(cameraView, 1))
            }
        } else {
            shoot()
        }
    }

    override fun release() {
        logger.logMethod()
        // Only an Activity context has its orientation changed; the view flags are set in either
        // case.
        val activity = cameraView.context as? Activity
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        cameraView.orientationLocked = true
        cameraView.orientationChangeRequested = true
    }

    override fun close() {
        logger.logMethod()
        val activity = cameraView.context as? Activity
        // Same steps as release, but requests sensor-driven portrait instead of landscape.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        cameraView.orientationLocked = true
        cameraView.orientationChangeRequested = true
    }

    fun notifyTakePictureCancelled() {
        // Listeners are called once each, in registration order.
        for (takePictureListener in takePictureListeners) {
            takePictureListener.onTakePictureCancelled()
        }
    }

    fun shoot() {
        // Set before posting, so a capture started while this one is pending is seen as non-IDLE
        // and cancelled.
        captureState = CameraState.SHOOTING
        try {
            val parameters = cameraView.getCameraParameters()
            val flashMode: CaptureRequest2 =
                CaptureRequest2().apply {
                    host = cameraHost
                    needImage = true
                    needBytes = true
                }
            parameters?.flashMode

            synchronized(cameraView) {
                cameraView.logger.logMethod()
                CameraView.cameraHandler.post(androidx.appcompat.widget.h_2(10, cameraView, flashMode))
            }
        } catch (ex: IllegalStateException) {
            captureState = CameraState.IDLE
            notifyTakePictureCancelled()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The overlay's task is posted to its own queue rather than run during detach.
        snapAnimationView.post(SnapAnimationTask(snapAnimationView, 0))
    }

    // Places every overlay child exactly over the camera preview surface.
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        logger.logMethod()
        super.onLayout(changed, l, t, r, b)
        val cameraViewInstance = cameraView
        // Uses the bounds of the preview view's first child; if it has none, the overlays keep the
        // layout set by the superclass.
        val cameraViewInternallyAvailable: View = cameraViewInstance.getChildAt(0) ?: return
        val standardRectWidth = cameraViewInternallyAvailable.width
        val standardRectHeight = cameraViewInternallyAvailable.height
        // AT_MOST caps each overlay at the surface size, e.g. a 1080 by 1440 surface measures
        // overlays no larger than that, then lays them out on exactly that rectangle.
        val width: Int = MeasureSpec.makeMeasureSpec(standardRectWidth, MeasureSpec.AT_MOST)
        val height: Int = MeasureSpec.makeMeasureSpec(standardRectHeight, MeasureSpec.AT_MOST)
        val childCount = childCount
        // Starts at 1 to skip the preview at index 0, and also skips any other AutoFocusCameraView
        // child.
        for (i in 1 until childCount) {
            val child: View = getChildAt(i)
            if (child is AutoFocusCameraView) {
                continue
            }
            child.measure(width, height)
            child.layout(
                cameraViewInternallyAvailable.left, cameraViewInternallyAvailable.top, cameraViewInternallyAvailable.right, cameraViewInternallyAvailable.bottom,
            )
        }
    }

}
