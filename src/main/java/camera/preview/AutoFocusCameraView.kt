/*
 * Adds touch-to-focus, pinch zoom and a drawn focus indicator to CameraView for the legacy
 * android.hardware.Camera API. A tap sets focusRect, which dispatchDraw strokes with focusPaint.
 * When onPreviewStarted applies parameters, focusAreas turns the same rectangle into the camera's
 * focus and metering areas. Zoom arrives either as a normalized optical level, scaled by the
 * camera's maxZoom, or as an absolute ratio looked up in the supported zoom ratios. The zoom
 * setters only store the value and post a task, and the companion functions read it back to drive
 * the camera. onAutoFocus posts its result as a task rather than handling it inline, and
 * onAutoFocusComplete updates the indicator, clears focusPending and notifies autofocusCallback.
 */
package camera.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Paint
import android.graphics.Rect
import android.hardware.Camera
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import actions.PreviewSizeTask
import annotations.CameraApi
import app.camera2.CameraOrientationListener
import app.camera2.CameraView
import app.camera2.ProcessImageTask
import focus.FocusState
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.exceptions.camera.CameraParametersException
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.snap.Utils
import tasks.AutoFocusResultTask
import tasks.ShutterSoundTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * Covers the deprecated Camera API and Resources.getColor calls used throughout the class.
 */
@Suppress("DEPRECATION")
class AutoFocusCameraView(context: Context) : CameraView(context) {

    private val snapLog = LoggerProvider.logger
    /**
     * Defaults to NoOpListener so it is never null; setAutofocusCallback maps a null argument back
     * to it.
     */
    private var autofocusCallback: AutoFocusListener = NoOpListener
    private var cameraOpenCallback: CameraOpenCallback = CameraOpenCallback.NO_OP
    private var finderViewId: Int = -1
    /**
     * Checked on attach to create or drop the ScaleGestureDetector, and on every touch to route
     * multi-finger events to it.
     */
    protected val isPinchZoomEnabled = AtomicBoolean(true)
    /**
     * -1 means no optical level was requested; otherwise it is a fraction of maxZoom, e.g. 0.5
     * with maxZoom 30 gives zoom index 15.
     */
    private var opticalZoomLevel = -1f
    /**
     * Requested zoom ratio such as 2.5 for 2.5x; UNDEFINED_ZOOM (-1) makes applySmoothZoom return
     * at once.
     */
    private var absoluteZoomValue = -1f
    private var opticalZoomRange = ZoomRange(0.0f, 0.0f)
    /**
     * Set in onSurfaceCreated; every zoom path does nothing while it is null.
     */
    private var camera: Camera? = null
    /**
     * Time of the last successful autofocus, set back to 0 after a failed one.
     */
    var lastFocusTimeMillis: Long = 0L
    /**
     * While true, a new tap cannot start focusing; onAutoFocusComplete updates the indicator only
     * when it is set.
     */
    var focusPending: Boolean = false
    /**
     * onPreviewStarted applies nothing unless this is set.
     */
    var previewRequested = false
    /**
     * View-pixel rectangle of the last tap; null means no indicator is drawn and focusAreas falls
     * back to the centre area.
     */
    var focusRect: Rect? = null
    private var scaleDetector: ScaleGestureDetector? = null
    /**
     * Kept as one instance so removeCallbacks in resetTouchFocus and onAutoFocusComplete can
     * cancel the run scheduled by onPreviewStarted.
     */
    private val resetFocusTask = ShowPreviewTask(this, 0)
    var focusState = FocusState.DEFAULT
    private var autoFocusOnTouch = true
    private val focusPaint = Paint()
    private val frameProcessor = PreviewFrameProcessor(this)
    val focusInnerSizePx: Int
    val focusOuterSizePx: Int

    /**
     * Resets the inherited camera state fields, then creates the orientation listener and styles
     * focusPaint as an antialiased white outline.
     */
    init {
        activeCamera = null
        inPreview = false
        previewHolder = null
        orientationListener = null
        cameraId = -1
        displayOrientation = -1
        outputOrientation = -1
        pendingPictureRequest = null
        isAutoFocusing = false
        isDetectingFaces = false
        isCapturing = false
        orientationListener = CameraOrientationListener(this, context)
        focusPaint.color = resources.getColor(android.R.color.white)
        focusPaint.style = Paint.Style.STROKE
        focusPaint.strokeWidth = resources.getDimension(R.dimen.camera_framing_stroke_width)
        focusPaint.isAntiAlias = true

        // Indicator sizes in pixels, read once from dimension resources.
        focusInnerSizePx = context.resources
                .getDimensionPixelSize(R.dimen.bsdk_indicator_focus_size)
        focusOuterSizePx = context.resources
                .getDimensionPixelSize(R.dimen.bsdk_indicator_focus_outer_size)
    }

    override fun onSurfaceCreated(camera: Camera) {
        snapLog.logMethod()
        super.onSurfaceCreated(camera)
        this.camera = camera
        post(ShowPreviewTask(this, 2))
    }

    override fun onPreviewStarted() {
        snapLog.logMethod()
        // Each requested preview start clears the previous tap, its rectangle and the pending flag
        // before parameters are rebuilt.
        if (previewRequested) {
            focusState = FocusState.DEFAULT
            focusRect = null
            focusPending = false
            val cameraParameters = cameraParameters
            if (cameraParameters != null) {
                // Picture settings, areas and zoom are all written into the same Parameters object
                // before setCameraParametersSync applies it; a CameraParametersException is logged
                // and the preview still starts.
                try {
                    applyPictureSettings(cameraParameters)
                    applyFocusAndMeteringAreas(cameraParameters)
                    setOpticalZoomIfNeeded(cameraParameters)
                    applySmoothZoom(cameraParameters) //zooming behaviour
                    setCameraParametersSync(cameraParameters)
                    val previewSize = previewSize
                    if (previewSize != null) {
                        frameProcessor.setPreviewSize(previewSize.width, previewSize.height)
                        post(PreviewSizeTask(15, this, previewSize))
                    }
                } catch (e: CameraParametersException) {
                    snapLog.logException(e)
                }

                startPreviewSync()
            }
            // Scheduled one second after every requested preview start, even when no parameters
            // were available.
            postDelayed(resetFocusTask, 1000)
        }
    }

    /**
     * Hands out the frame processor through its PreviewBuffer type.
     */
    fun getPreviewBuffer(): PreviewBuffer {
        return frameProcessor
    }

    /**
     * Sets the callback notified when autofocus has finished.
     */
    fun setAutofocusCallback(callback: AutoFocusListener?) {
        snapLog.logMethod()
        autofocusCallback = callback ?: NoOpListener
    }

    /**
     * Sets the callback to be called when the camera has opened.
     */
    fun setCameraOpenCallback(callback: CameraOpenCallback?) {
        snapLog.logMethod()
        cameraOpenCallback = callback ?: CameraOpenCallback.NO_OP
    }

    /**
     * The cast throws ClassCastException if cameraHost is not a CameraHostImpl.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        (cameraHost as CameraHostImpl).cameraModule = cameraModule
    }

    fun setCaptureCallback(captureCallback: ImageCaptureListener) {
        snapLog.logMethod()
        (cameraHost as CameraHostImpl).captureCallback = { captureCallback.onImageCaptured() }
    }

    fun setShutterSound(enabled: Boolean) {
        snapLog.logMethod()
        // View.getHandler is null while the view is detached, and then the request is dropped.
        handler?.post(ShutterSoundTask(2, this, enabled))
    }

    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        this.autoFocusOnTouch = autoFocusOnTouch
    }

    /**
     * Only posts an AutoFocusResultTask; the result is handled later on the view's queue.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera) {
        snapLog.logMethod()
        post(AutoFocusResultTask(this, camera, success, 2))
    }

    /**
     * Sets the id of the finder view.
     */
    fun setFinderViewId(finderViewId: Int) {
        this.finderViewId = finderViewId
    }

    override fun onDetachedFromWindow() {
        snapLog.logMethod()
        super.onDetachedFromWindow()
        // Shuts down the frame processor's executor when the view leaves the window.
        frameProcessor.executor.shutdown()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Keeps the detector in step with isPinchZoomEnabled: it is dropped when pinch zoom is
        // disabled and created once when enabled.
        if (!isPinchZoomEnabled.get()) {
            scaleDetector = null
        } else if (scaleDetector == null) {
            val listener = PinchZoomListener(this, 0)
            scaleDetector = ScaleGestureDetector(context, listener)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any multi-finger event cancels a tap focus and goes to the scale detector; the event is
        // consumed even if the detector is null.
        if (isPinchZoomEnabled.get() && event.pointerCount > 1) {
            resetTouchFocus()
            val scaleDetector = scaleDetector
            scaleDetector?.onTouchEvent(event)
            return true
        }

        if (event.action == MotionEvent.ACTION_DOWN) {
            snapLog.logMethod()
            // A tap starts focusing only while preview runs, no focus is pending, tap focus is
            // enabled and exactly one finger is down.
            if (inPreview && !focusPending && autoFocusOnTouch && event.pointerCount == 1) {
                // Paint.setColor also resets alpha, so this makes an indicator hidden by
                // updateFocusIndicator visible and white again.
                focusPaint.color = resources.getColor(android.R.color.white)
                val x = event.x
                val y = event.y
                focusRect = focusRectangle(x, y)
                invalidate()
                snapLog.logMethod()
                post(ShowPreviewTask(this, 1))
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Square of twice FOCUS_AREA_HALF_SIZE centred on the tap, e.g. (100, 200) gives Rect(25, 125,
     * 175, 275); it may extend past the view edges, which toFocusCoordinate later clamps.
     */
    private fun focusRectangle(x: Float, y: Float): Rect {
        val halfSize = FOCUS_AREA_HALF_SIZE
        return Rect(
            (x - halfSize).toInt(),
            (y - halfSize).toInt(),
            (x + halfSize).toInt(),
            (y + halfSize).toInt()
        )
    }

    /**
     * Only a still-white indicator turns green on success or red on failure and schedules a
     * follow-up task one second later; an indicator already recoloured is hidden instead by
     * zeroing its alpha.
     */
    fun updateFocusIndicator(success: Boolean) {
        if (focusRect != null) {
            if (focusPaint.color != Color.WHITE) {
                focusPaint.alpha = 0
                invalidate()
                return
            }

            with(focusPaint) {
                val color = if (success) {
                    android.R.color.holo_green_light
                } else {
                    android.R.color.holo_red_light
                }

                this.color = context.getColor(color)
                invalidate()
            }

            postDelayed(ShowPreviewTask(this, 6), 1000)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The indicator is drawn after the children so it stays on top of them.
        super.dispatchDraw(canvas)
        val drawRect = focusRect
        if (drawRect != null) {
            canvas.drawRect(drawRect, focusPaint)
        }
    }

    /**
     * Returns a zoom index, not a ratio: 0 at or below min, maxZoom at or above max. With ratios
     * [100, 150, 200, 250, 300] and value 2.2, zoomRatio 220 first falls below 250 at index 3,
     * giving index 2. The absoluteZoomValue field, not zoomRatio, is tested against min and max.
     */
    fun findZoomIndex(
        min: Int,
        max: Int,
        parameters: Camera.Parameters,
        zoomRatios: List<Int>,
        zoomRatio: Float
    ): Int {
        val absoluteZoomValue = absoluteZoomValue
        return when {
            absoluteZoomValue <= min -> 0
            absoluteZoomValue >= max -> parameters.maxZoom
            // index of the last zoom ratio not above the requested one
            else -> zoomRatios.indexOfFirst { it > zoomRatio } - 1
        }
    }

    /**
     * Uses the host's chosen picture size or else the largest supported one, requests JPEG at
     * quality 100, and selects the "text" scene mode when the camera lists it.
     */
    fun applyPictureSettings(parameters: Camera.Parameters) {
        val cameraHost = cameraHost as CameraHostImpl
        cameraHost.logger.logMethod()
        val pictureSize = cameraHost.pictureSize ?: Utils.getLargestPictureSize(parameters)
        parameters.setPictureSize(pictureSize.width, pictureSize.height)
        parameters.pictureFormat = ImageFormat.JPEG
        parameters.jpegQuality = 100

        val supportedSceneModes = parameters.supportedSceneModes
        if (supportedSceneModes != null && supportedSceneModes.contains("text")) {
            parameters.sceneMode = "text"
        }
    }

    /**
     * Focus and metering share the same single area; each is set only if the camera supports at
     * least one area of that kind.
     */
    fun applyFocusAndMeteringAreas(parameters: Camera.Parameters) {
        if (parameters.maxNumFocusAreas > 0) {
            parameters.focusAreas = focusAreas
        }
        if (parameters.maxNumMeteringAreas > 0) {
            parameters.meteringAreas = focusAreas
        }
    }

    /**
     * Smooth zoom is started on the camera at once; otherwise the index is written into
     * parameters, which onPreviewStarted applies afterwards.
     */
    fun applySmoothZoom(parameters: Camera.Parameters) {
        if (absoluteZoomValue == UNDEFINED_ZOOM) {
            return
        }

        camera?.let {
            try {
                val supportedZoomRatios = parameters.zoomRatios
                val curZoomValue = parameters.zoom
                // zoomRatios are in hundredths and the division is integer, so 400 becomes 4 and
                // 350 becomes 3; the request is multiplied by 100 to compare on the ratio scale.
                val max = supportedZoomRatios[parameters.maxZoom] / 100
                val min = supportedZoomRatios[0] / 100
                val applyZoom =
                    findZoomIndex(min, max, parameters, supportedZoomRatios, absoluteZoomValue * 100)
                if (applyZoom != curZoomValue && parameters.isZoomSupported) {
                    if (parameters.isSmoothZoomSupported) {
                        it.startSmoothZoom(applyZoom)
                    } else {
                        parameters.zoom = applyZoom
                    }
                }

            } catch (e: RuntimeException) {
                // A RuntimeException while reading parameters is logged and the zoom is left as it
                // was.
                snapLog.e("Camera", "getCameraParameters(). Could not work with camera parameters.")
            }
        }
    }

    /**
     * Runs when a pinch starts: clears the pending tap, cancels the scheduled reset and posts a
     * new ShowPreviewTask after the ProcessImageTask.
     */
    fun resetTouchFocus() {
        snapLog.logMethod()
        CameraView.mainHandler.post(ProcessImageTask(this, 0))
        focusPending = false
        removeCallbacks(resetFocusTask)
        post(ShowPreviewTask(this, 5))
    }

    /**
     * Passes the value straight through; it is not clamped to opticalZoomRange.
     */
    fun setNormalizedZoomValue(normalizedZoomValue: Float) {
        setOpticalZoomLevel(normalizedZoomValue)
    }

    /**
     * Clamps the stored level into the new range; the initial level of -1 moves up to the minimum
     * of any range whose minimum is above -1.
     */
    fun setOpticalZoomRange(zoomRange: ZoomRange) {
        opticalZoomRange = zoomRange
        if(opticalZoomLevel < zoomRange.minZoomRatio) {
            setOpticalZoomLevel(zoomRange.minZoomRatio)
        }
        if(opticalZoomLevel > zoomRange.maxZoomRatio) {
            setOpticalZoomLevel(zoomRange.maxZoomRatio)
        }
    }

    /**
     * The level is stored even when the view has no handler, so setOptionalZoomIfNeeded can still
     * apply it at the next preview start.
     */
    @CameraApi
    fun setOpticalZoomLevel(normalizedZoomLevel: Float) {
        opticalZoomLevel = normalizedZoomLevel
        handler?.post(ShowPreviewTask(this, 3))
    }

    fun setAbsoluteZoomValue(absoluteZoomValue: Float) {
        // Stored before posting, so the posted task and applySmoothZoom both read the new value.
        this.absoluteZoomValue = absoluteZoomValue
        handler?.post(ShowPreviewTask(this, 4))
    }

    /**
     * Called after focusing is finished, with success (true) or fail (false)
     */
    fun onAutoFocusComplete(success: Boolean, camera: Camera) {
        // The indicator, the reset cancel and the pending flag change only for a focus started by
        // a tap; the timestamp and autofocusCallback run for every result.
        if (focusPending) {
            updateFocusIndicator(success)
            removeCallbacks(resetFocusTask)
            focusPending = false
            // Calls the base class's onAutoFocus, not this class's override, which would only post
            // another result task.
            super.onAutoFocus(success, camera)
        }
        lastFocusTimeMillis = if (success) System.currentTimeMillis() else 0
        autofocusCallback.onAutoFocusFinished()
    }

    /**
     * Works on the parameters about to be applied in onPreviewStarted; e.g. maxZoom 30 and level
     * 0.55 give 16.5, which toInt truncates to 16.
     */
    private fun setOpticalZoomIfNeeded(params: Camera.Parameters) {
        if (opticalZoomLevel != -1f) {
            camera?.let {
                val currentZoomLevel = params.zoom
                val maxZoomValue = params.maxZoom
                val desiredZoomLevel = (maxZoomValue * opticalZoomLevel).toInt()
                if (desiredZoomLevel != currentZoomLevel) {
                    if (params.isZoomSupported) {
                        if (params.isSmoothZoomSupported) {
                            it.startSmoothZoom(desiredZoomLevel)
                        } else {
                            params.zoom = desiredZoomLevel
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts focusRect from view pixels to the camera's -1000..1000 space, e.g. left 25 in a
     * 1000-pixel-wide view gives -950. Without a tap it uses a 150-unit square at the centre.
     * Weight 1000 is the highest the Camera.Area API allows.
     */
    private val focusAreas: List<Camera.Area>
        get() {

            val rect = focusRect?.run {
                val left = toFocusCoordinate(this.left / width.toFloat())
                val top = toFocusCoordinate(this.top / height.toFloat())
                val right = toFocusCoordinate(this.right / width.toFloat())
                val bottom = toFocusCoordinate(this.bottom / height.toFloat())
                Rect(left, top, right, bottom)
            } ?: focusState.let { Rect(-75, -75, 75, 75) }


            return listOf(Camera.Area(rect, 1000))
        }

    /**
     * Holds the constants plus static zoom helpers that take the view as an argument and read its
     * private zoom state.
     */
    companion object IdFactory {

        val MODE_NONE = 0
        private const val FOCUS_AREA_HALF_SIZE = 75f
        private const val UNDEFINED_ZOOM = -1f

        /**
         * Applies the requested absolute zoom value to the opened camera.
         *
         * @param autofocusCameraView the camera to change the zoom value
         */
        fun applyAbsoluteZoom(autofocusCameraView: AutoFocusCameraView) {
            // Reads fresh parameters from the camera itself; a changed index starts a smooth zoom
            // or is written into parameters, then a frame task with a ZoomCallback runs.
            autofocusCameraView.camera?.let { camera ->
                try {
                    val parameters = camera.parameters
                    val supportedZoomRatios = parameters.zoomRatios
                    val curZoomValue = parameters.zoom
                    val max = supportedZoomRatios[parameters.maxZoom] / 100
                    val min = supportedZoomRatios[0] / 100
                    val applyZoom = autofocusCameraView.findZoomIndex(
                        min,
                        max,
                        parameters,
                        supportedZoomRatios,
                        autofocusCameraView.absoluteZoomValue * 100
                    )
                    if (applyZoom != curZoomValue
                        && parameters.isZoomSupported
                    ) {
                        if (parameters.isSmoothZoomSupported) {
                            camera.startSmoothZoom(applyZoom)
                        } else {
                            parameters.zoom = applyZoom
                        }
                        val task = autofocusCameraView.createFrameTask(applyZoom)
                        task.callback = ZoomCallback(autofocusCameraView, camera, 1)
                        task.execute()
                    }
                } catch (e: RuntimeException) {
                    autofocusCameraView.snapLog.e(
                        "Camera",
                        "getCameraParameters(). Could not work with camera parameters."
                    )
                }
            }
        }

        /**
         * Applies the requested optical zoom level to the opened camera.
         *
         * @param autofocusCameraView the camera to change the zoom value
         */
        fun applyOpticalZoom(autofocusCameraView: AutoFocusCameraView) {
            // Unlike applyAbsoluteZoom, it does not change the camera directly; it only runs a
            // frame task for the desired index when that index differs from the current one.
            autofocusCameraView.camera?.let { camera ->
                try {
                    val parameters = camera.parameters
                    val currentZoomLevel = parameters.zoom
                    val maxZoomValue = parameters.maxZoom
                    val desiredZoomLevel = (maxZoomValue * autofocusCameraView.opticalZoomLevel).toInt()
                    if (desiredZoomLevel != currentZoomLevel) {
                        val task = autofocusCameraView.createFrameTask(desiredZoomLevel)
                        task.callback = ZoomCallback(autofocusCameraView, camera, 0)
                        task.execute()
                    }
                } catch (e: RuntimeException) {
                    autofocusCameraView.snapLog.e(
                        "Camera",
                        "getCameraParameters(). Could not work with camera parameters."
                    )
                }
            }
        }
        /**
         * Maps a position relative to the view size (0..1) to the camera's
         * focus coordinate range [-1000, 1000].
         *
         * @param surfaceRatio position relative to the view size
         * @return converted value with focus coordinate
         */
        fun toFocusCoordinate(surfaceRatio: Float): Int {
            // 0.25 maps to 0.25 * 2000 - 1000 = -500 and 0.5 maps to 0; ratios outside 0..1 end up
            // clamped to -1000 or 1000.
            return (surfaceRatio * 1000 * 2 + -1000).roundToInt()
                .coerceAtMost(1000)
                .coerceAtLeast(-1000)
        }
    }
}
