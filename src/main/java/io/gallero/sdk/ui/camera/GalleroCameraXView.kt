package io.gallero.sdk.ui.camera

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaActionSound
import android.util.AttributeSet
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.camera3.CameraApi
import app.camera3.CameraTouchListener
import app.camera3.CameraViewAction
import app.camera3.CameraViewTask
import app.camera3.FullHdResolutionLimit
import app.camera3.ResolutionFilter
import camera.preview.CameraModule
import camera.preview.CameraOpenCallback
import camera.preview.ErrorCallback
import camera.preview.FrameFilter
import camera.preview.ImageCaptureListener
import camera.preview.LifecycleListener
import camera.preview.PictureCallback
import camera.preview.PreviewMode
import camerax.FrameHandlerDispatcher
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The SDK's CameraX camera view: a [PreviewView] with tap-to-focus, pinch zoom, flash and still
 * capture (JPEG to the picture callbacks), and an analyzer that hands NV21 preview frames to the
 * frame processors (frame handlers) with the finder's area. It binds to the lifecycle owner set
 * with [setLifecycleOwner], else to the one of its view tree, when it is attached to a window.
 */
class GalleroCameraXView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), CameraApi {

    @JvmField
    val logger: Logger = LoggerProvider.logger

    @JvmField
    val previewView = PreviewView(context)

    /** Shows the last preview image while the camera is switched, then fades out. */
    @JvmField
    val overlayImageView = ImageView(context)

    @JvmField
    var cameraProvider: ProcessCameraProvider? = null

    @JvmField
    var cameraBinding: Camera? = null

    @JvmField
    var preview: Preview? = null

    @JvmField
    var imageCapture: ImageCapture? = null

    @JvmField
    var imageAnalysis: ImageAnalysis? = null

    @JvmField
    val takePictureExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    val frameExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmField
    val dispatcher = FrameHandlerDispatcher(this)

    @JvmField
    var captureCallback: ImageCaptureListener? = null

    @JvmField
    var cameraOpenCallback: CameraOpenCallback = CameraOpenCallback.NO_OP

    @JvmField
    var cameraModule = CameraModule.BACK

    @JvmField
    var previewMode = PreviewMode.FILL_IN

    @JvmField
    var autoFocusOnTouch = true

    @JvmField
    val pinchToZoomEnabled = AtomicBoolean(true)

    @JvmField
    var scaleGestureDetector: ScaleGestureDetector? = null

    @JvmField
    val focusPaint = Paint()

    @JvmField
    var focusRect: Rect? = null

    /** The zoom ratio asked for; applied again once the camera is bound. */
    @JvmField
    var pendingZoom = 1f

    @JvmField
    var zoomRange = ZoomRange()

    @JvmField
    var previewResumed = false

    /** The finder's corners of the last frame, in 0..1 frame coordinates; empty without a finder. */
    @JvmField
    @Volatile
    var finderPolygon: List<PointF> = emptyList()

    @JvmField
    var finderInnerThresholdPx = 0

    @JvmField
    var finderOuterThresholdPx = 0

    /** Id of the finder view among this view's siblings; View.NO_ID for none. */
    @JvmField
    var finderViewId = View.NO_ID

    private var delayAfterFocusCompleteMs = 0L
    private var lifecycleOwner: LifecycleOwner? = null
    private var flashEnabled = false
    private var shutterSound = true
    private var forceMaxSnappingQuality = false
    private var forceMaxSnappingSize = false
    private val pictureCallbacks = LinkedHashSet<PictureCallback>()
    private val lifecycleListeners = LinkedHashSet<LifecycleListener>()
    private val errorCallbacks = LinkedHashSet<ErrorCallback>()
    private val shutter by lazy { MediaActionSound() }

    /**
     * Scales the camera's zoom ratio by the pinch, within both the camera's and [zoomRange]'s
     * limits.
     */
    private val pinchZoomListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val camera = cameraBinding ?: return true
            val zoomState = camera.cameraInfo.zoomState.value
            val current = zoomState?.zoomRatio ?: 1f
            val factor = detector.scaleFactor
            if (factor == 1f || (current <= zoomRange.minZoomRatio && factor < 1f) || (current >= zoomRange.maxZoomRatio && factor > 1f)) {
                return true
            }
            val maxZoom = minOf(zoomState?.maxZoomRatio ?: 1f, zoomRange.maxZoomRatio)
            val minZoom = maxOf(zoomState?.minZoomRatio ?: 1f, zoomRange.minZoomRatio)
            camera.cameraControl.setZoomRatio((current * factor).coerceIn(minZoom, maxOf(minZoom, maxZoom)))
            return true
        }
    }

    private val streamStateObserver = Observer<PreviewView.StreamState> { state ->
        if (state == PreviewView.StreamState.STREAMING) onPreviewStreaming() else updatePreviewResumed(false)
    }

    init {
        addView(previewView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        overlayImageView.visibility = View.GONE
        overlayImageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(overlayImageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        focusPaint.color = Color.WHITE
        focusPaint.style = Paint.Style.STROKE
        focusPaint.strokeWidth = 2 * resources.displayMetrics.density
        focusPaint.isAntiAlias = true
        previewView.setOnTouchListener(CameraTouchListener(this))
        setWillNotDraw(false)
    }

    fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycleOwner = owner
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCamera()
    }

    override fun onDetachedFromWindow() {
        stopCamera()
        super.onDetachedFromWindow()
    }

    /**
     * Gets the camera provider once the preview is on a display and binds the use cases.
     */
    fun startCamera() {
        previewView.post(CameraViewTask(this, 3))
    }

    fun stopCamera() {
        unbindAllUseCases()
        updatePreviewResumed(false)
    }

    fun applyPreviewScaleType() {
        previewView.scaleType = if (previewMode == PreviewMode.FIT_IN) {
            PreviewView.ScaleType.FIT_CENTER
        } else {
            PreviewView.ScaleType.FILL_CENTER
        }
    }

    fun updateScaleGestureDetector() {
        scaleGestureDetector = if (pinchToZoomEnabled.get()) ScaleGestureDetector(context, pinchZoomListener) else null
    }

    /**
     * Binds preview, still capture and frame analysis of the chosen camera to the lifecycle owner.
     */
    fun startCameraSelection() {
        val provider = cameraProvider ?: return
        val owner = lifecycleOwner ?: findViewTreeLifecycleOwner()
        if (owner == null) {
            logger.e("GalleroCameraXView", "No LifecycleOwner to bind the camera to.")
            return
        }
        val selector = if (cameraModule == CameraModule.FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA
        val rotation = display?.rotation ?: 0
        val newPreview = Preview.Builder().setTargetRotation(rotation).build()
        newPreview.surfaceProvider = previewView.surfaceProvider
        val captureResolution = ResolutionSelector.Builder()
        if (forceMaxSnappingSize) {
            captureResolution.setResolutionStrategy(ResolutionStrategy.HIGHEST_AVAILABLE_STRATEGY)
        }
        val newCapture = ImageCapture.Builder()
            .setCaptureMode(if (forceMaxSnappingQuality) ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY else ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setFlashMode(ImageCapture.FLASH_MODE_OFF)
            .setTargetRotation(rotation)
            .setResolutionSelector(captureResolution.build())
            .build()
        val newAnalysis = ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .setOutputImageFormat(ImageAnalysis.OUTPUT_IMAGE_FORMAT_YUV_420_888)
            .setTargetRotation(rotation)
            .setResolutionSelector(
                ResolutionSelector.Builder()
                    .setResolutionFilter(ResolutionFilter(FullHdResolutionLimit.FULL_HD_LIMIT, 1))
                    .build()
            )
            .build()
        newAnalysis.setAnalyzer(frameExecutor, dispatcher)
        try {
            provider.unbindAll()
            cameraBinding = provider.bindToLifecycle(owner, selector, newPreview, newCapture, newAnalysis)
            preview = newPreview
            imageCapture = newCapture
            imageAnalysis = newAnalysis
            previewView.previewStreamState.observe(owner, streamStateObserver)
            cameraBinding?.cameraControl?.enableTorch(flashEnabled)
            setPhysicalZoom(pendingZoom)
        } catch (e: Exception) {
            logger.logException(e)
            errorCallbacks.forEach { it.onError(e) }
        }
    }

    fun unbindAllUseCases() {
        cameraProvider?.unbindAll()
        cameraBinding = null
        preview = null
        imageCapture = null
        imageAnalysis = null
    }

    /**
     * The preview streams: the camera counts as open (once per start).
     */
    fun onPreviewStreaming() {
        if (previewResumed) {
            return
        }
        updatePreviewResumed(true)
        cameraBinding?.cameraInfo?.zoomState?.value?.let {
            setPhysicalZoom(pendingZoom)
        }
        fadeOutOverlay(this)
        cameraOpenCallback.onCameraOpened()
        logger.d("GalleroCameraXView", "onCameraOpened called")
    }

    fun updatePreviewResumed(resumed: Boolean) {
        if (previewResumed == resumed) {
            return
        }
        previewResumed = resumed
        val listeners = synchronized(lifecycleListeners) { lifecycleListeners.toList() }
        listeners.forEach { if (resumed) it.onResume() else it.onPause() }
    }

    /**
     * A still image was captured (JPEG): the capture callback and the picture callbacks are told on
     * the main thread.
     */
    fun onPictureCaptured(jpeg: ByteArray, rotationDegrees: Int) {
        val finder = finderPolygon
        post {
            CameraViewTask(this, 7).run()
            val callbacks = synchronized(pictureCallbacks) { pictureCallbacks.toList() }
            callbacks.forEach { it.onPictureTakenInternal(jpeg, rotationDegrees, finder, false) }
        }
    }

    /**
     * A capture failed: the picture callbacks are told it was cancelled.
     */
    fun onCaptureFailed() {
        post {
            val callbacks = synchronized(pictureCallbacks) { pictureCallbacks.toList() }
            callbacks.forEach { it.onTakePictureCancelled() }
        }
    }

    fun showCaptureAnimation() {
        if (shutterSound) {
            shutter.play(MediaActionSound.SHUTTER_CLICK)
        }
        previewView.animate().alpha(0.2f).setDuration(CAPTURE_FLASH_MS).withEndAction {
            previewView.animate().alpha(1f).setDuration(CAPTURE_FLASH_MS).start()
        }.start()
    }

    /**
     * Draws the focus indicator green on success and red on failure, then hides it.
     */
    fun showFocusIndicator(success: Boolean) {
        if (focusRect == null) {
            return
        }
        focusPaint.color = if (success) Color.GREEN else Color.RED
        invalidate()
        postDelayed(CameraViewTask(this, 5), FOCUS_INDICATOR_MS)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        focusRect?.let { canvas.drawRect(it, focusPaint) }
    }

    override fun addErrorCallback(errorCallback: ErrorCallback) {
        errorCallbacks.add(errorCallback)
    }

    override fun addFocusCallback(pictureCallback: PictureCallback) {
        synchronized(pictureCallbacks) { pictureCallbacks.add(pictureCallback) }
    }

    override fun removeFocusCallback(pictureCallback: PictureCallback) {
        synchronized(pictureCallbacks) { pictureCallbacks.remove(pictureCallback) }
    }

    override fun addPhotoCallback(cameraTakePictureCallback: PictureCallback) {
        addFocusCallback(cameraTakePictureCallback)
    }

    override fun addPhotoListener(cameraStateCallback: LifecycleListener) {
        addLifecycleListener(cameraStateCallback)
    }

    /**
     * A listener added while the preview runs is told so first, then registered; one added while
     * it is stopped is told nothing until it starts (an auto-snapping controller adds itself while
     * it is being built).
     */
    override fun addLifecycleListener(lifecycleListener: LifecycleListener) {
        if (previewResumed) lifecycleListener.onResume()
        synchronized(lifecycleListeners) { lifecycleListeners.add(lifecycleListener) }
    }

    override fun addFrameProcessor(frameFilter: FrameFilter) {
        synchronized(dispatcher.frameProcessors) { dispatcher.frameProcessors.add(frameFilter) }
    }

    override fun removeFrameProcessor(frameFilter: FrameFilter) {
        synchronized(dispatcher.frameProcessors) { dispatcher.frameProcessors.remove(frameFilter) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : FrameFilter?> getFrameProcessor(processorClass: Class<T>): T? {
        return synchronized(dispatcher.frameProcessors) {
            dispatcher.frameProcessors.firstOrNull { it.javaClass == processorClass } as T?
        }
    }

    override fun autoFocus() {
        val control = cameraBinding?.cameraControl ?: return
        val point = previewView.meteringPointFactory.createPoint(previewView.width / 2f, previewView.height / 2f)
        control.startFocusAndMetering(FocusMeteringAction.Builder(point).setAutoCancelDuration(5, TimeUnit.SECONDS).build())
    }

    override fun continuousFocus() {
        cameraBinding?.cameraControl?.cancelFocusAndMetering()
    }

    override fun getDelayAfterFocusCompleteMs(): Long = delayAfterFocusCompleteMs

    override fun setDelayAfterFocusCompleteMs(delayMs: Long) {
        delayAfterFocusCompleteMs = delayMs
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        logger.e("GalleroCameraXView", "Min focus distance lock is not supported by this camera view")
    }

    /** Locks the screen to landscape. */
    override fun release() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    /** Locks the screen to portrait. */
    override fun close() {
        (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }

    override fun restartPreview() {
        CameraViewAction(this, 1).invoke()
    }

    override fun startPreview() {
        CameraViewAction(this, 2).invoke()
    }

    override fun stopPreview() {
        unbindAllUseCases()
    }

    override fun setAutoFocusOnTouch(enabled: Boolean) {
        autoFocusOnTouch = enabled
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        if (this.cameraModule != cameraModule) {
            this.cameraModule = cameraModule
            if (cameraBinding != null) {
                overlayImageView.setImageBitmap(previewView.bitmap)
                overlayImageView.alpha = 1f
                overlayImageView.visibility = View.VISIBLE
                restartPreview()
            }
        }
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        this.cameraOpenCallback = cameraOpenCallback
    }

    override fun setCaptureCallback(imageCaptureListener: ImageCaptureListener?) {
        captureCallback = imageCaptureListener
    }

    /**
     * Takes a picture, after focusing when [first] is true.
     */
    override fun setFocusSettings(first: Boolean, second: Boolean) {
        takePicture(first)
    }

    override fun setForceMaxSnappingQuality(force: Boolean) {
        forceMaxSnappingQuality = force
    }

    override fun setForceMaxSnappingSize(force: Boolean) {
        forceMaxSnappingSize = force
    }

    override fun setPhysicalZoom(zoom: Float) {
        pendingZoom = zoom
        val zoomState = cameraBinding?.cameraInfo?.zoomState?.value
        val minZoom = maxOf(zoomState?.minZoomRatio ?: zoomRange.minZoomRatio, zoomRange.minZoomRatio)
        val maxZoom = minOf(zoomState?.maxZoomRatio ?: zoomRange.maxZoomRatio, zoomRange.maxZoomRatio)
        cameraBinding?.cameraControl?.setZoomRatio(zoom.coerceIn(minZoom, maxOf(minZoom, maxZoom)))
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        this.zoomRange = zoomRange
        setPhysicalZoom(pendingZoom)
    }

    override fun setPreviewMode(previewMode: PreviewMode) {
        this.previewMode = previewMode
        applyPreviewScaleType()
    }

    override fun setShutterSound(enabled: Boolean) {
        shutterSound = enabled
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        logger.e("GalleroCameraXView", "Snapping auto adjustment is not supported by this camera view")
    }

    /**
     * Takes a still picture; with [acquireFocus] the camera focuses on the centre first and the
     * capture follows delayAfterFocusCompleteMs after the focus ends.
     */
    override fun takePicture(acquireFocus: Boolean) {
        post(CameraViewTask(this, 0))
        val control = cameraBinding?.cameraControl
        if (!acquireFocus || control == null) {
            post(CameraViewTask(this, 6))
            return
        }
        val point = previewView.meteringPointFactory.createPoint(previewView.width / 2f, previewView.height / 2f)
        val focus = control.startFocusAndMetering(FocusMeteringAction.Builder(point).build())
        focus.addListener({
            try {
                focus.get()
            } catch (e: Exception) {
                logger.logException(e)
            }
            postDelayed(CameraViewTask(this, 6), delayAfterFocusCompleteMs)
        }, takePictureExecutor)
    }

    override fun useFlash(enabled: Boolean) {
        flashEnabled = enabled
        cameraBinding?.cameraControl?.enableTorch(enabled)
    }

    companion object {
        /** Surface rotation constants to degrees. */
        @JvmField
        val ROTATION_DEGREES = intArrayOf(0, 90, 180, 270)

        private const val CAPTURE_FLASH_MS = 100L
        private const val FOCUS_INDICATOR_MS = 1000L

        @JvmStatic
        fun clamp01(value: Float): Float = value.coerceIn(0f, 1f)

        @JvmStatic
        fun fadeOutOverlay(view: GalleroCameraXView) {
            if (view.overlayImageView.visibility == View.VISIBLE) {
                view.overlayImageView.animate().alpha(0f).withEndAction {
                    view.overlayImageView.visibility = View.GONE
                }.start()
            }
        }

        /**
         * The visible finder's area (without its padding) in 0..1 fractions of a frame of
         * [width] x [height] shown in [view] with [mode]; null without a visible finder.
         */
        @JvmStatic
        fun finderRectFor(view: GalleroCameraXView, width: Int, height: Int, mode: PreviewMode): RectF? {
            val container = view.parent as? ViewGroup ?: return null
            if (view.finderViewId == View.NO_ID) return null
            val finder = container.findViewById<View>(view.finderViewId) ?: return null
            if (finder.visibility != View.VISIBLE || width <= 0 || height <= 0) return null
            val bounds = Rect()
            finder.getDrawingRect(bounds)
            container.offsetDescendantRectToMyCoords(finder, bounds)
            val viewLeft = view.left
            val viewTop = view.top
            val area = Rect(
                bounds.left + finder.paddingLeft - viewLeft, bounds.top + finder.paddingTop - viewTop,
                bounds.right - finder.paddingRight - viewLeft, bounds.bottom - finder.paddingBottom - viewTop
            )
            val viewWidth = view.measuredWidth
            val viewHeight = view.measuredHeight
            if (viewWidth <= 0 || viewHeight <= 0) return null
            val heightRatio = viewHeight / height.toDouble()
            val widthRatio = viewWidth / width.toDouble()
            // FILL_IN scales the frame to cover the view, FIT_IN to fit inside it.
            val scale = if (mode == PreviewMode.FILL_IN) maxOf(heightRatio, widthRatio) else minOf(heightRatio, widthRatio)
            val scaledWidth = width * scale
            val scaledHeight = height * scale
            val xShift = (scaledWidth - viewWidth) / 2
            val yShift = (scaledHeight - viewHeight) / 2
            return RectF(
                clamp01(((area.left + xShift) / scaledWidth).toFloat()),
                clamp01(((area.top + yShift) / scaledHeight).toFloat()),
                clamp01(((area.right + xShift) / scaledWidth).toFloat()),
                clamp01(((area.bottom + yShift) / scaledHeight).toFloat())
            )
        }
    }
}
