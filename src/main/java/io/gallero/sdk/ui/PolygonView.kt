/*
 * Draws a four-cornered outline, optionally filled, over a camera preview, plus a white progress
 * stroke that traces the outline as auto-snapping proceeds. Detection results and auto-snap
 * callbacks arrive through the companion handlers and the AutoSnapCallback overrides, and each of
 * them posts its work to the view's message queue. An endlessly repeating pulse animator and two
 * snap animators feed into updateProgressPath. That method rebuilds polygonPath and progressPath
 * from a corner array, and onDraw only paints those two paths. The paints are set up by initPaints
 * from defaults and from layout attributes, and the public setters can change them later.
 */
package io.gallero.sdk.ui

import app.resources.attrs.StyleableAttrs
import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import autosnap.AutoSnapCallback
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.SpringAnimation
import uitasks.SetVisibilityRunnable
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.util.view.PolygonViewHelper
import viewsupport.AutoSnapProgressRunnable
import camera.preview.CameraPreviewMarker
import viewsupport.CornerProperty
import viewsupport.PolygonAnimationListener
import viewsupport.SnapRunnable
import tasks.TaskRunnable
import io.gallero.demo.documentscanner.R

open class PolygonView : View, CameraPreviewMarker, AutoSnapCallback {

    companion object {
        internal const val DEFAULT_VALUE = 0x0

        /**
         * Ignores anything that is not a DetectionSuccess, and ignores every result while snapping
         * is set. The value is cast with as, so a non-null value of another type throws
         * ClassCastException.
         */
        internal fun handleDetectionResult(
            receiver: PolygonView,
            detectionResult: DetectionResult
        ): Unit = receiver.run {
            if (detectionResult !is DetectionSuccess || snapping) {
                return@run
            }

            val detectedFrame = detectionResult.value as DocumentScannerFrameHandler.DetectedFrame?

            post(TaskRunnable(18, receiver, detectedFrame))
        }

        internal fun onPulseUpdate(
            receiver: PolygonView,
            animator: ValueAnimator
        ) = receiver.run {
            // A hidden view or disabled progress skips the rebuild. This handler never calls
            // invalidate, so the rebuilt paths only show on the next draw that something else
            // triggers.
            if (visibility != VISIBLE || !autoSnapProgressEnabled) {
                return@run
            }

            // The pulse leaves the auto-snap progress to the snap animators and only rebuilds the
            // outline from it.
            updateProgressPath(autoSnapProgress, normalizedCorners)
        }

        /**
         * Shared by snapAnimator and finishAnimator. The animated Int becomes autoSnapProgress, so
         * progress climbs to 900 during the snap and from 900 to 1000 during the finish, and each
         * frame redraws.
         */
        internal fun onSnapProgressUpdate(
            receiver: PolygonView,
            animator: ValueAnimator
        ) = receiver.run {
            if (visibility != VISIBLE || !autoSnapProgressEnabled) {
                return@run
            }

            autoSnapProgress = animator.animatedValue as Int
            updateProgressPath(autoSnapProgress, normalizedCorners)
            invalidate()
        }
    }

    /**
     * Normalized corners.
     */
    internal val normalizedCorners: FloatArray = floatArrayOf(
        0F, 0F,
        1F, 0F,
        1F, 1F,
        0F, 1F
    )

    /**
     * Initial normalized corners, used as spring animation targets.
     */
    internal val initialCorners: FloatArray = floatArrayOf(
        0F, 0F,
        1F, 0F,
        1F, 1F,
        0F, 1F
    )

    /**
     * Set of Spring animations for corners
     */
    var animators: List<SpringAnimation>

    init {
        animators = List(8) {
            SpringAnimation(
                this,
                CornerProperty(it),
                initialCorners[it % initialCorners.size]
            ).apply {
                spring.apply {
                    stiffness = 300F
                    dampingRatio = 0.9F
                }
            }
        }
    }

    /**
     * Must be assigned before visible is set to true, because onDraw reads both paints whenever
     * visible is set, and reading an unassigned lateinit throws.
     */
    internal lateinit var currentFillPaint: Paint
    internal lateinit var currentStrokePaint: Paint

    private val polygonPath = Path()
    private val progressPath = Path()

    internal val viewHelper = PolygonViewHelper()
    internal var visible: Boolean = false
    internal var fillVisible: Boolean = false
    internal var snapping: Boolean = false

    /**
     * Kotlin runs every property initializer and init block, including the paint fields declared
     * below, before a secondary constructor body runs, so initPaints always sees the paints
     * created.
     */
    @Suppress("CanBePrimaryConstructorProperty")
    constructor(context: Context) : super(context) {
        initPaints(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?)
            : super(context, attrs) {
        initPaints(context, attrs)
    }

    internal val strokePaint: Paint = Paint()

    internal val fillPaint: Paint = Paint()

    internal val strokePaintOK: Paint = Paint()

    internal val fillPaintOK: Paint = Paint()

    private val autoSnapProgressPaint: Paint = Paint()

    internal var hasFill = false

    internal var hasFillOK = false

    /**
     * Kept separately so that updateProgressPath can combine it with the dash effect, since that
     * step overwrites the progress paint's own path effect.
     */
    private var cornerEffect: CornerPathEffect = CornerPathEffect(0F)

    /** Current auto-snap progress   */
    internal var autoSnapProgress: Int = DEFAULT_VALUE

    private var drawShadows: Boolean = false

    @Suppress("MemberVisibilityCanBePrivate")
    fun setStrokeColor(color: Int) {
        strokePaint.color = color
        postInvalidate()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setStrokeColorOK(color: Int) {
        strokePaintOK.color = color
        postInvalidate()
    }

    /**
     * A paint gets a black glow of radius 35 with no offset only when its polygon has no fill,
     * shadows are requested, and the API level is 26 or higher. In every other case the glow is
     * removed, so calling this again after a fill change keeps the glow in step.
     */
    private fun updateShadows(enabled: Boolean) {
        val hasShadowSupport: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        // Updating shadows for strokePaint
        if (hasFill.not() && enabled && hasShadowSupport) {
            strokePaint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaint.clearShadowLayer()
        }

        // Updating shadows for strokePaintOK
        if (hasFillOK.not() && enabled && hasShadowSupport) {
            strokePaintOK.setShadowLayer(35f, 0f, 0f, Color.BLACK)
        } else {
            strokePaintOK.clearShadowLayer()
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setStrokeWidth(width: Int) {
        strokePaint.strokeWidth = width.toFloat()
        strokePaintOK.strokeWidth = width.toFloat()
        postInvalidate()
    }

    @Suppress("MemberVisibilityCanBePrivate", "SameParameterValue")
    fun setCornerRadius(radius: Int) {
        // A single CornerPathEffect instance is shared by all five paints and also stored in
        // cornerEffect, so the progress stroke's corners round the same way as the outline's.
        val pathEffect = CornerPathEffect(radius.toFloat())
        strokePaintOK.pathEffect = pathEffect
        fillPaintOK.pathEffect = pathEffect
        fillPaint.pathEffect = pathEffect
        strokePaint.pathEffect = pathEffect
        this.cornerEffect = pathEffect
        autoSnapProgressPaint.pathEffect = pathEffect
        postInvalidate()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setFillColor(color: Int) {
        // Any non-zero colour counts as a fill, even one that is fully transparent. The alpha is
        // cut to 20 percent: 0xFF00FF00 gives alpha 255 * 0.2 = 51, so the fill becomes argb(51,
        // 0, 255, 0) and the RGB channels stay the same.
        hasFill = color != 0
        val updatedTransparency = (color shr 24 and 0xff) * 0.2
        val fillColor = Color.argb(
            updatedTransparency.toInt(), color shr 16 and 0xff,
            color shr 8 and 0xff, color and 0xff
        )
        fillPaint.color = fillColor
        updateShadows(this.drawShadows)
        postInvalidate()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setFillColorOK(color: Int) {
        // Uses the same 20 percent alpha scaling as setFillColor, applied here to the fill used by
        // fillPaintOK.
        hasFillOK = color != 0
        val updatedTransparency = (color shr 24 and 0xff) * 0.2
        val fillColorOK = Color.argb(
            updatedTransparency.toInt(), color shr 16 and 0xff,
            color shr 8 and 0xff, color and 0xff
        )
        fillPaintOK.color = fillColorOK
        updateShadows(drawShadows)
        postInvalidate()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setDrawShadows(drawShadows: Boolean) {
        this.drawShadows = drawShadows
        updateShadows(drawShadows)
        postInvalidate()
    }

    val snapRunnable: SnapRunnable = SnapRunnable(this, 0)

    /**
     * Pulse animator, repeating endlessly.
     */
    private val pulseAnimator: ValueAnimator =
        ValueAnimator.ofInt(1000).apply {

            duration = 1000 * 1L
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener {
                onPulseUpdate(receiver = this@PolygonView, animator = it)
            }
        }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int) {
        autoSnapProgressPaint.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun setAutoSnappingProgressStrokeColor(strokeColor: Int) {
        autoSnapProgressPaint.color = strokeColor
        postInvalidate()
    }

    /**
     * Turning progress off cancels both snap animators before the flag is stored. Both update
     * handlers also check the flag, so no progress frame is applied after this point.
     */
    var autoSnapProgressEnabled: Boolean = true
        set(value) {
            if (!value) {
                snapAnimator.cancel()
                finishAnimator.cancel()
            }
            field = value
        }

    /**
     * Posting hands the progress start to the view's UI thread queue, with delayMillis passed to
     * the runnable.
     */
    final override fun onAutoSnappingIn(delayMillis: Long) {
        post(
            AutoSnapProgressRunnable(
                this@PolygonView,
                delayMillis,
                0
            )
        )
    }

    final override fun onAutoSnappingCanceled() = restartAutoSnap()

    final override fun onAutoSnappingFinished() = restartAutoSnap()

    @Suppress("MemberVisibilityCanBePrivate")
    fun restartAutoSnap() {
        post(SetVisibilityRunnable(7, this))
    }

    /**
     * Has no duration set, so it uses ValueAnimator's default length, and it eases in and out up
     * to 900.
     */
    internal val snapAnimator: ValueAnimator = ValueAnimator.ofInt(900).apply {

        interpolator =
            AccelerateDecelerateInterpolator()

        addUpdateListener {
            onSnapProgressUpdate(receiver = this@PolygonView, animator = it)
        }

        addListener(
            PolygonAnimationListener(
                this@PolygonView,
                3
            )
        )
    }

    /**
     * Moves the last tenth of progress, from 900 to 1000, over three seconds with a decelerating
     * curve.
     */
    internal val finishAnimator: ValueAnimator = ValueAnimator.ofInt(900, 1000).apply {
        interpolator =
            DecelerateInterpolator()
        val finishAnimDuration: Long = 3 * 1000L
        duration = finishAnimDuration

        addUpdateListener {
            onSnapProgressUpdate(receiver = this@PolygonView, animator = it)
        }

        addListener(
            PolygonAnimationListener(
                this@PolygonView,
                1
            )
        )
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pulseAnimator.start()
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        pulseAnimator.cancel()
    }

    /**
     * Expects an even-length array with at least two entries, read as x,y pairs. The path joins
     * the pairs in order and closes back to the first pair.
     */
    internal fun updateProgressPath(progress: Int, mCorners: FloatArray) {
        polygonPath.rewind()
        polygonPath.moveTo(mCorners[0], mCorners[1])

        var i = 2
        while (i < mCorners.size) {
            polygonPath.lineTo(mCorners[i], mCorners[i + 1])
            i += 2
        }
        polygonPath.close()

        val pathMeasure = PathMeasure(polygonPath, false)
        val pathLength: Float = pathMeasure.length

        progressPath.rewind()

        // The fraction of the outline to trace. On a path 2000 long with progress 450 the dash is
        // 900 drawn and 2000 blank, so only the first 45 percent of the outline, starting at the
        // first corner, is stroked.
        val zoomScaleFactor: Float = progress / 1000F
        // At zero or negative progress, progressPath stays empty after the rewind, so nothing is
        // traced.
        if (progress > 0) {
            progressPath.addPath(polygonPath)

            val dataInputPathEffect = DashPathEffect(
                floatArrayOf(
                    pathLength * zoomScaleFactor,
                    pathLength
                ), 0F
            )

            // ComposePathEffect applies the inner effect first, so the corners are rounded before
            // the dash is cut. This replaces any effect set earlier by setCornerRadius or
            // initPaints.
            autoSnapProgressPaint.pathEffect = ComposePathEffect(
                dataInputPathEffect,
                this.cornerEffect
            )
            progressPath.rLineTo(0F, 0F)
        }
    }

    final override fun onSizeChanged(
        width: Int,
        height: Int,
        oldWidth: Int,
        oldHeight: Int
    ) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Passes the full view bounds, without subtracting padding.
        viewHelper.setLayout(0, 0, width, height)
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Paints in order: the fill, then the outline stroke, then the progress stroke on top of
        // both.
        if (visible) {
            if (fillVisible) {
                canvas.drawPath(polygonPath, currentFillPaint)
            }

            canvas.drawPath(polygonPath, currentStrokePaint)
            canvas.drawPath(progressPath, autoSnapProgressPaint)
        }
    }

    private fun initPaints(context: Context, attrs: AttributeSet?) {
        // The paint defaults below apply even without attributes. The local effect and
        // this.cornerEffect are two separate instances with the same radius.
        val cornerEffect = CornerPathEffect(
            resources.getDimension(R.dimen.border_round)
        )

        this.cornerEffect = CornerPathEffect(
            resources.getDimension(R.dimen.border_round)
        )

        strokePaint.color = Color.WHITE
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = resources.getDimension(R.dimen.border_stroke_width)
        strokePaint.isAntiAlias = true
        strokePaint.pathEffect = cornerEffect
        strokePaint.strokeCap = Paint.Cap.SQUARE

        fillPaint.color = Color.GREEN
        fillPaint.style = Paint.Style.FILL

        strokePaintOK.color = Color.WHITE
        strokePaintOK.style = Paint.Style.STROKE
        strokePaintOK.strokeWidth = resources.getDimension(R.dimen.border_stroke_width)
        strokePaintOK.isAntiAlias = true
        strokePaintOK.strokeCap = Paint.Cap.SQUARE
        strokePaintOK.pathEffect = cornerEffect

        fillPaintOK.color = Color.GREEN
        fillPaintOK.style = Paint.Style.FILL
        fillPaintOK.pathEffect = cornerEffect

        autoSnapProgressPaint.color = Color.WHITE
        autoSnapProgressPaint.style = Paint.Style.STROKE
        autoSnapProgressPaint.strokeWidth = resources.getDimension(R.dimen.upload_progress_stroke_width)
        autoSnapProgressPaint.isAntiAlias = true
        autoSnapProgressPaint.strokeCap = Paint.Cap.SQUARE

        // Attribute values replace the defaults, and the colours are used exactly as read, with no
        // alpha scaling.
        if (attrs != null) {
            val attrArray: TypedArray =
                context.obtainStyledAttributes(attrs, StyleableAttrs.POLYGON_ATTRS)

            try {
                val fillColor = attrArray.getColor(
                    3,
                    Color.TRANSPARENT
                )
                // With the default Color.TRANSPARENT, hasFill stays false, which lets
                // updateShadows add the stroke glow.
                hasFill = fillColor != Color.TRANSPARENT
                fillPaint.color = fillColor

                val strokeColor = attrArray.getColor(
                    6,
                    Color.WHITE
                )
                strokePaint.color = strokeColor

                // If unset, this falls back to the colour just read for fillPaint. The same
                // fallback applies to the stroke colour below.
                val fillColorOK = attrArray.getColor(
                    4,
                    fillPaint.color
                )
                hasFillOK = fillColorOK != Color.TRANSPARENT
                fillPaintOK.color = fillColorOK

                val strokeColorOK = attrArray.getColor(
                    7,
                    strokePaint.color
                )
                strokePaintOK.color = strokeColorOK

                val cornerRadius = attrArray.getDimension(
                    5,
                    resources.getDimension(R.dimen.border_round)
                )

                val cornerEffect = CornerPathEffect(cornerRadius)
                strokePaintOK.pathEffect = cornerEffect
                fillPaintOK.pathEffect = cornerEffect
                fillPaint.pathEffect = cornerEffect
                strokePaint.pathEffect = cornerEffect

                this.cornerEffect = cornerEffect
                autoSnapProgressPaint.pathEffect = cornerEffect

                val autoSnapStrokeWidth = attrArray.getDimension(
                    1,
                    resources.getDimension(R.dimen.upload_progress_stroke_width)
                )

                val autoSnapStrokeColor = attrArray.getColor(
                    2,
                    autoSnapProgressPaint.color
                )

                autoSnapProgressPaint.strokeWidth = autoSnapStrokeWidth
                autoSnapProgressPaint.color = autoSnapStrokeColor

                val strokeWidth: Float = attrArray.getDimension(
                    8,
                    resources.getDimension(R.dimen.border_stroke_width)
                )

                strokePaint.strokeWidth = strokeWidth
                strokePaintOK.strokeWidth = strokeWidth
                drawShadows = attrArray.getBoolean(0, false)

                updateShadows(drawShadows)

            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                attrArray.recycle()
            }
        }
    }

}
