/*
 * Draws a tinted overlay over a camera preview with a stroked, rounded cut-out (the finder), can
 * trace auto-snap progress along the finder outline, and sizes placeholder child views to the
 * bands around the cut-out. Most setters store a value and then post computeFinderLayout. That
 * method turns the measured size, preview mode and size, finder and safe-area insets, and either a
 * fixed finder size or the first required aspect ratio into four overlay paddings. It then posts
 * placeholder resizes and calls updateFinderGeometry, which builds finderRect, finderPath and
 * overlayRect from those paddings for dispatchDraw. onLayout clears the rects so the next draw
 * rebuilds them from the new size.
 */
package io.gallero.sdk.ui.camera

import app.resources.attrs.StyleableAttrs
import camera.preview.PreviewMode
import autosnap.AutoSnapCallback
import androidx.core.graphics.Insets
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import io.gallero.sdk.common.AspectRatio
import app.camera3.AutoSnapUpdateListener
import app.camera3.FinderAnimationListener
import app.dialog.KotlinIntrinsics
import camera.preview.AutoSnapListener
import viewsupport.AutoSnapProgressRunnable
import io.gallero.demo.documentscanner.R
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Also receives auto-snap callbacks; each one posts its work to the view's message queue, so it is
 * applied on the UI thread.
 */
open class FinderOverlayView(
    context: Context,
    attr: AttributeSet?
) : FrameLayout(context, attr), AutoSnapListener, AutoSnapCallback {

    /**
     * Each of the five updateLayoutFrom helpers only calls computeFinderLayout, so which one a
     * setter posts does not change the result.
     */
    companion object {
        const val DEFAULT_PADDING = 0

        private fun updateLayoutFromFixedHeight(finderOverlayView: FinderOverlayView) {
            finderOverlayView.computeFinderLayout()
        }

        private fun updateLayoutFromMinPadding(finderOverlayView: FinderOverlayView) {
            finderOverlayView.computeFinderLayout()
        }

        private fun updateLayoutFromAspectRatios(finderOverlayView: FinderOverlayView) {
            finderOverlayView.computeFinderLayout()
        }

        private fun updateLayoutFromCameraParameters(finderOverlayView: FinderOverlayView) {
            finderOverlayView.computeFinderLayout()
        }

        /**
         * A null argument is skipped by attachPlaceholderView, so callers can pass only the one
         * placeholder they replace. Top and bottom bands are pinned to their edges and centred
         * horizontally; the finder placeholder is positioned by margins alone.
         */
        private fun attachPlaceholders(
            finderOverlayView: FinderOverlayView,
            topPlaceholder: View? = null,
            bottomPlaceholder: View? = null,
            finderPlaceholder: View? = null
        ) {
            finderOverlayView.attachPlaceholderView(topPlaceholder, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            finderOverlayView.attachPlaceholderView(bottomPlaceholder, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            finderOverlayView.attachPlaceholderView(finderPlaceholder, Gravity.NO_GRAVITY)

            // Recompute the finder once the placeholders are attached
            finderOverlayView.post { finderOverlayView.computeFinderLayout() }
        }

        private fun updateLayoutFromFixedWidth(finderOverlayView: FinderOverlayView) {
            finderOverlayView.computeFinderLayout()
        }
    }

    /**
     * -1 means no cap; computeFinderLayout only applies targetMaxWidth and targetMaxHeight when
     * they are greater than zero.
     */
    private var targetMaxHeight: Int = -1
    private var targetMaxWidth: Int = -1
    /**
     * In pixels at scale 1; dispatchDraw divides it by scaleX so the on-screen rounding stays the
     * same when the view is scaled.
     */
    private var cornerRadius = 0f
    /**
     * Extra margin between the available area and the finder, added on every side on top of the
     * safe-area or letterbox offset.
     */
    private var finderInsets = Insets.of(0, 0, 0, 0)
    /**
     * Only the part of each side that exceeds the letterbox band of the preview shrinks the
     * finder; see computeFinderLayout.
     */
    private var safeAreaInsets = Insets.of(0, 0, 0, 0)

    /**
     * Zero means the preview size is unknown; FIT_IN then falls back to the view's own aspect
     * ratio.
     */
    private var initialPreviewWidth = 0
    private var initialPreviewHeight = 0

    private var initialPreviewMode = PreviewMode.FILL_IN

    private var requiredAspectRatios: List<AspectRatio>? = null

    private var topPlaceholder: View? = null
    private var bottomPlaceholder: View? = null
    private var finderPlaceholder: View? = null

    /**
     * Distances from each view edge to the finder, written by computeFinderLayout and read by
     * updateFinderGeometry and by the placeholder sizing it posts.
     */
    private var overlayLeftPadding = 0
    private var overlayTopPadding = 0
    private var overlayRightPadding = 0
    private var overlayBottomPadding = 0

    private var overlayColor = Color.WHITE
    private var strokeColor = Color.WHITE
    private var strokeWidth = Color.WHITE.toFloat()

    /**
     * clearPaint gets a SRC_OUT transfer mode in init, so drawing with it erases the overlay
     * inside the finder.
     */
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint()

    /**
     * Null until updateFinderGeometry runs and reset to null by onLayout; dispatchDraw rebuilds it
     * lazily.
     */
    private var finderRect: RectF? = null
    /**
     * Closed rectangle through the four finder corners, without the corner rounding that
     * dispatchDraw applies.
     */
    var finderPath: Path? = null

    private var overlayRect: RectF? = null

    /**
     * -1 means not set; the fixed-size layout is used only when both values are positive and no
     * aspect ratio is required.
     */
    private var fixedFinderWidthInPx = -1
    private var fixedFinderHeightInPx = -1

    /**
     * Drawn only while autoSnapProgressEnabled is true and this value is above zero. The animators
     * below use a 0 to 1000 scale: autoSnapAnimator ends at 900 and autoSnapFinishAnimator runs
     * from 900 to 1000.
     */
    var autoSnapProgress = 0
    private var autoSnapProgressEnabled = false
    /**
     * The update and end listeners receive this view plus a 0 or 1 selector; the finish animator
     * passes the opposite selectors.
     */
    val autoSnapAnimator: ValueAnimator = ValueAnimator.ofInt(900).apply {
        interpolator = AccelerateDecelerateInterpolator()

        addUpdateListener(AutoSnapUpdateListener(this@FinderOverlayView, 0))
        addListener(FinderAnimationListener(this@FinderOverlayView, 1))
    }

    val autoSnapFinishAnimator = ValueAnimator.ofInt(900, 1000).apply {
        interpolator = DecelerateInterpolator()
        duration = 3000

        addUpdateListener(AutoSnapUpdateListener(this@FinderOverlayView, 1))
        addListener(FinderAnimationListener(this@FinderOverlayView, 0))
    }

    /**
     * Green square-capped stroke drawn over the finder outline; its dash comes from
     * applyDashEffect.
     */
    private val autoSnappingProgressPaint = Paint().apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(2131165586)
        isAntiAlias = true
        strokeCap = Paint.Cap.SQUARE
    }

    /**
     * A zero-radius corner effect composed after the dash, so corners of the dashed path stay
     * sharp.
     */
    private val cornerPathEffect = CornerPathEffect(0f)

    /**
     * Attributes are read by index. Each dimension uses -1 as "not provided" and falls back to a
     * resource dimension or to the field's current value.
     */
    init {
        foregroundGravity = Gravity.CENTER_VERTICAL
        val styledAttributes = context.theme.obtainStyledAttributes(
            attr,
            StyleableAttrs.FinderOverlayViewAttrs,
            0,
            0
        )

        try {
            overlayColor = styledAttributes.getColor(
                5,
                Color.WHITE
            )
            // White is treated as "not set", so a layout that explicitly asks for a white overlay
            // also gets the resource colour.
            if (overlayColor == Color.WHITE) {
                overlayColor = KotlinIntrinsics.getColor(context, 2131099700)
            }

            strokeColor = styledAttributes.getColor(
                6,
                -1
            )
            // Color.WHITE is the int -1, so an explicit white stroke likewise falls back to the
            // resource colour.
            if (strokeColor == -1) {
                strokeColor = KotlinIntrinsics.getColor(context, 2131099701)
            }

            strokeWidth = styledAttributes.getDimensionPixelSize(
                8,
                -1
            ).let {
                if (it != -1 ) it else resources.getDimensionPixelSize(2131165285)
            }.toFloat()

            cornerRadius = styledAttributes.getDimensionPixelSize(
                7,
                -1
            ).let {
                if (it != -1) it else resources.getDimensionPixelSize(2131165282)
            }.toFloat()

            val padding = styledAttributes.getDimensionPixelSize(
                4,
                -1
            ).let {
                if (it != -1) it else resources.getDimensionPixelSize(2131165286)
            }
            // setFinderInsets also posts a layout pass, which runs after the view has been
            // measured.
            setFinderInsets(Insets.of(padding, padding, padding, padding))

            // Without the attribute the field stays -1, which keeps the fixed-size layout off.
            fixedFinderWidthInPx = styledAttributes.getDimensionPixelSize(1, -1).let {
                if (it != -1) it else fixedFinderWidthInPx
            }
            fixedFinderHeightInPx = styledAttributes.getDimensionPixelSize(0, -1).let {
                if (it != -1) it else fixedFinderHeightInPx
            }

            // With no attribute, the getter supplies the current value (-1 unless a subclass
            // overrides it), so the cap stays off.
            setTargetMaxWidth(
                styledAttributes.getDimensionPixelSize(
                    3,
                    -1
                ).let {
                    if (it == -1) getTargetMaxWidth() else it
                }
            )
            setTargetMaxHeight(
                styledAttributes.getDimensionPixelSize(
                    2,
                    -1
                ).let {
                    if (it == -1) getTargetMaxHeight() else it
                }
            )

        } finally {
            // Recycled in finally so the typed array is released even if a read throws.
            styledAttributes.recycle()
        }

        clearPaint.apply {
            color = Color.TRANSPARENT
            // With SRC_OUT the result is source times (1 minus destination alpha); a transparent
            // source therefore leaves transparent pixels wherever the round rect is drawn inside
            // the saved layer.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        }
    }

    /**
     * Draws [dashDuration] per mille of [path] as the auto-snapping progress outline.
     */
    fun applyDashEffect(path: Path, dashDuration: Int) {
        // forceClosed is false, so the measured length is only what the path itself traces.
        val pathMeasure = PathMeasure(path, false)

        val length = pathMeasure.length
        // dashDuration is per mille: 450 on a 2000 px path gives a 900 px visible dash followed by
        // a 2000 px gap, so only the first 45% shows. A value of zero or below leaves the previous
        // path effect in place.
        val percentage = dashDuration / 1000.0f
        if (dashDuration > 0) {
            autoSnappingProgressPaint.pathEffect = ComposePathEffect(
                DashPathEffect(
                    floatArrayOf(length * percentage, length), 0f
                ), cornerPathEffect
            )
        }
    }

    fun attachPlaceholderView(placeholder: View?, gravity: Int) {
        // A null placeholder does nothing.
        placeholder?.let {
            // Removing first lets a view that is already a child of this layout be added again
            // without the "already has a parent" error.
            removeView(it)
            // Clearing the layout transition stops add and remove changes from being animated.
            layoutTransition = null
            it.isClickable = false
            addView(it)

            // Height starts at 0; the padding-based heights and margins are set later by the post
            // in computeFinderLayout.
            it.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                0
            ).apply {
                this.gravity = gravity
            }
            it.requestLayout()
        }
    }

    fun getFinderInsets(): Insets {
        return finderInsets
    }

    fun getInitialPreviewMode(): PreviewMode {
        return initialPreviewMode
    }

    fun getSafeAreaInsets(): Insets {
        return safeAreaInsets
    }

    /**
     * Returns the value of the [requiredAspectRatios] field.
     */
    fun getRequiredAspectRatios(): List<AspectRatio>? {
        return requiredAspectRatios
    }

    /**
     * Returns the value of the [targetMaxWidth] field.
     */
    open fun getTargetMaxWidth(): Int {
        return targetMaxWidth
    }

    /**
     * Returns the value of the [targetMaxHeight] field.
     */
    open fun getTargetMaxHeight(): Int {
        return targetMaxHeight
    }

    /**
     * Per-side sum of finder and safe-area insets, for example left 16 plus left 24 gives 40.
     */
    public fun getSumInsets(): Insets {
        val finderInsets = finderInsets
        val safeAreaInsets = safeAreaInsets

        return Insets.of(
            finderInsets.left + safeAreaInsets.left,
            finderInsets.top + safeAreaInsets.top,
            finderInsets.right + safeAreaInsets.right,
            finderInsets.bottom + safeAreaInsets.bottom
        )
    }

    /**
     * Builds geometry from the current overlay paddings and size, so computeFinderLayout must have
     * run for new inputs to show. Before the first layout, width and height are 0 and the
     * rectangle is degenerate.
     */
    fun updateFinderGeometry() {
        strokePaint.apply {
            color = strokeColor
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            // Divided by scaleX so the stroke keeps its on-screen width when the view is scaled.
            strokeWidth = this@FinderOverlayView.strokeWidth / scaleX
        }

        overlayPaint.apply {
            color = overlayColor
        }

        // The rectangle is inset by half the stroke so the outer edge of the stroke lands on the
        // padding line. With left padding 40 and stroke 4, finderX is 42.
        val halfStrokeWidth = strokeWidth.div(2f)

        val finderX = overlayLeftPadding + halfStrokeWidth
        // finderW and finderH are offsets from the right and bottom edges, not sizes.
        val finderW = overlayRightPadding + halfStrokeWidth
        val finderY = overlayTopPadding + halfStrokeWidth
        val finderH = overlayBottomPadding + halfStrokeWidth

        finderRect = RectF(finderX, finderY, width - finderW, height - finderH)
        val finderPath = Path().apply {
            moveTo(finderX, finderY)
            lineTo(width - finderW, finderY)
            lineTo(width - finderW, height - finderH)
            lineTo(finderX, height - finderH)
            lineTo(finderX, finderY)
            close()
        }
        this.finderPath = finderPath

        // The overlay covers the whole view and is the bounds of the layer saved in dispatchDraw.
        overlayRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
    }

    /**
     * Computes the overlay paddings around the finder from the preview size, the insets
     * and either the fixed finder size or the required aspect ratio.
     */
    fun computeFinderLayout() {
        // First finds the area the preview actually covers. In FIT_IN, a 1080x1920 view (0.5625)
        // with a 3:4 preview (0.75) takes the first branch and gives 1080x1440; a wider view is
        // limited by its height instead. Other modes use the whole measured view.
        val (realFinderWidth, realFinderHeight) = if (initialPreviewMode == PreviewMode.FIT_IN) {
            val actualRatio = if (initialPreviewWidth != 0 && initialPreviewHeight != 0) {
                initialPreviewWidth.toDouble() / initialPreviewHeight.toDouble()
            } else {
                measuredWidth.toDouble() / measuredHeight.toDouble()
            }

            val ratio = measuredWidth.toDouble() / measuredHeight.toDouble()
            if (ratio < actualRatio) {
                measuredWidth to (measuredWidth / actualRatio).toInt()
            } else {
                (measuredHeight * actualRatio).toInt() to measuredHeight
            }
        } else {
            measuredWidth to measuredHeight
        }

        // finalWidthPadding is half the unused height (the top and bottom letterbox band),
        // finalHeightPadding half the unused width. In the example above they are (1920-1440)/2 =
        // 240 and 0.
        val finalWidthPadding: Int = (measuredHeight - realFinderHeight) / 2
        val finalHeightPadding: Int = (measuredWidth - realFinderWidth) / 2

        // Only the part of a safe-area inset beyond the letterbox band shrinks the available area.
        // A top inset of 100 against a 240 band counts as 0; a left inset of 30 against a 0 band
        // counts fully.
        val lr = finderInsets.left + finderInsets.right + max(safeAreaInsets.left - finalHeightPadding, 0) + max(safeAreaInsets.right - finalHeightPadding, 0)
        val topBottom = finderInsets.top + finderInsets.bottom + max(safeAreaInsets.top - finalWidthPadding, 0) + max(safeAreaInsets.bottom - finalWidthPadding, 0)

        // Area left for the finder after the insets; everything below is centred inside it.
        val maxWidth = realFinderWidth - lr
        val maxHeight = realFinderHeight - topBottom
        val aspectRatios = requiredAspectRatios
        // Fixed-size mode centres the fixed finder and gives each side half the leftover. With
        // maxHeight 1400 and a fixed height of 1000, top and bottom each get 200 plus their inset.
        // A fixed size larger than the available area makes the half difference negative, so the
        // paddings drop below the insets.
        val finderInsetsComputed = if (fixedFinderWidthInPx > 0 && fixedFinderHeightInPx > 0 && (aspectRatios == null || aspectRatios.isEmpty())) {
            val top = finderInsets.top + ((maxHeight - fixedFinderHeightInPx) / 2)
            val bottom = finderInsets.bottom + ((maxHeight - fixedFinderHeightInPx) / 2)
            val left = finderInsets.left + ((maxWidth - fixedFinderWidthInPx) / 2)
            val right = finderInsets.right + ((maxWidth - fixedFinderWidthInPx) / 2)

            // Padding is measured from the view edge, so the larger of the safe-area inset and the
            // letterbox band is added back.
            Insets.of(
                left + max(safeAreaInsets.left, finalHeightPadding),
                top + max(safeAreaInsets.top, finalWidthPadding),
                right + max(safeAreaInsets.right, finalHeightPadding),
                bottom + max(safeAreaInsets.bottom, finalWidthPadding)
            )
        } else {
            // Only the first required ratio is used. With none, the available area's own ratio is
            // used, so the finder fills that area.
            val ratio = maxWidth.toDouble() / maxHeight.toDouble()
            val aspectRatio = if (aspectRatios != null && aspectRatios.isNotEmpty()) {
                aspectRatios[0].let { it.width.toDouble() / it.height.toDouble() }
            } else {
                ratio
            }

            // For portrait ratios the height comes first: start from the available height (capped
            // by targetMaxHeight), derive the width, then clamp to maxWidth and targetMaxWidth.
            // With maxWidth 1000, maxHeight 1400 and ratio 0.7071, the width is 990, which fits,
            // giving 990x1400.
            val (aspectWidth, aspectHeight) = if (aspectRatio < 1) {
                val maxViewHeight = getTargetMaxHeight().takeIf { it > 0 }
                val desiredHeight = min(maxHeight, maxViewHeight ?: maxHeight)
                var aspectWidth = (desiredHeight * aspectRatio).roundToInt()
                var aspectHeight: Int

                if (aspectWidth > maxWidth) {
                    aspectWidth = maxWidth
                    aspectHeight = (maxWidth.toDouble() / aspectRatio).roundToInt()
                } else {
                    aspectHeight = desiredHeight
                }

                if (aspectWidth > getTargetMaxWidth() && getTargetMaxWidth() > 0) {
                    aspectWidth = getTargetMaxWidth()
                    aspectHeight = (aspectWidth / aspectRatio).roundToInt()
                }

                aspectWidth to aspectHeight
            } else {
                val maxViewWidth: Int? = getTargetMaxWidth().takeIf { it > 0 }
                val desiredWidth = min(maxWidth, maxViewWidth ?: maxWidth)
                var aspectHeight = (desiredWidth.toDouble() / aspectRatio).roundToInt()
                var aspectWidth: Int

                if (aspectHeight > maxHeight) {
                    aspectHeight = maxHeight
                    aspectWidth = (maxHeight.toDouble() * aspectRatio).roundToInt()
                } else {
                    aspectWidth = desiredWidth
                }

                if (aspectHeight > getTargetMaxHeight() && getTargetMaxHeight() > 0) {
                    aspectHeight = getTargetMaxHeight()
                    aspectWidth = (aspectHeight * aspectRatio).roundToInt()
                }

                aspectWidth to aspectHeight
            }

            // Centres the finder in the available area. Integer division drops an odd pixel, which
            // goes to neither side.
            val widthDiff = (maxWidth - aspectWidth) / 2
            val heightDiff = (maxHeight - aspectHeight) / 2

            Insets.of(
                widthDiff + finderInsets.left + max(safeAreaInsets.left, finalHeightPadding),
                heightDiff + finderInsets.top + max(safeAreaInsets.top, finalWidthPadding),
                widthDiff + finderInsets.right + max(safeAreaInsets.right, finalHeightPadding),
                heightDiff + finderInsets.bottom + max(safeAreaInsets.bottom, finalWidthPadding)
            )
        }

        overlayTopPadding = finderInsetsComputed.top
        overlayBottomPadding = finderInsetsComputed.bottom
        overlayLeftPadding = finderInsetsComputed.left
        overlayRightPadding = finderInsetsComputed.right

        // Placeholder sizes are posted to the message queue. The top and bottom bands take the top
        // and bottom paddings. The finder placeholder gets margins equal to the finder paddings
        // and a height of the view's height at run time minus those two paddings.
        post {
            topPlaceholder?.layoutParams?.height = overlayTopPadding
            bottomPlaceholder?.layoutParams?.height = overlayBottomPadding
            (finderPlaceholder?.layoutParams as? LayoutParams)?.let {
                it.setMargins(overlayLeftPadding, overlayTopPadding, overlayRightPadding, overlayBottomPadding)
                it.height = height - overlayTopPadding - overlayBottomPadding
            }
            topPlaceholder?.requestLayout()
            bottomPlaceholder?.requestLayout()
            finderPlaceholder?.requestLayout()
        }

        // Geometry is rebuilt right away from the new paddings, and invalidate schedules the
        // redraw.
        updateFinderGeometry()

        invalidate()
    }

    public fun setCameraParameters(width: Int, height: Int, cameraPreviewMode: PreviewMode) {
        // Called by onSizeChanged with the view's own size and FILL_IN when the view is first
        // sized.
        initialPreviewWidth = width
        initialPreviewHeight = height
        initialPreviewMode = cameraPreviewMode

        post {
            updateLayoutFromAspectRatios(this)
        }
    }

    /**
     * A null side keeps its current value; the result goes through setFinderInsets, which posts a
     * layout pass.
     */
    public fun updateFinderInsets(left: Int?, top: Int?, right: Int?, bottom: Int? ) {
        setFinderInsets(
            Insets.of(left ?: finderInsets.left,
                top ?: finderInsets.top,
                right ?: finderInsets.right,
                bottom ?: finderInsets.bottom)
        )
    }

    /**
     * A null side keeps its current value; setSafeAreaInsets posts a layout pass only if the
     * merged insets differ.
     */
    public fun updateSafeAreaInsets(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        setSafeAreaInsets(
            Insets.of(left ?: safeAreaInsets.left,
                top ?: safeAreaInsets.top,
                right ?: safeAreaInsets.right,
                bottom ?: safeAreaInsets.bottom)
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Placeholders set through setters take precedence; otherwise the children with these ids
        // from the inflated layout are used.
        topPlaceholder = topPlaceholder ?: findViewById(R.id.finderTopPlaceholder)
        bottomPlaceholder = bottomPlaceholder ?: findViewById(R.id.finderBottomPlaceholder)
        finderPlaceholder = finderPlaceholder ?: findViewById(R.id.finderPlaceholder)

        // Re-adds the placeholders with fresh layout params; their sizes come from the posted
        // layout pass.
        attachPlaceholders(
            this,
            topPlaceholder,
            bottomPlaceholder,
            finderPlaceholder
        )
    }

    /**
     * Resets the progress colour to the finder stroke colour as it is when the posted block runs.
     */
    override fun onAutoSnappingCanceled() {
        post {
            setAutoSnappingProgressStrokeColor(strokeColor)
        }
    }

    override fun onAutoSnappingFinished() {
        post {
            setAutoSnappingProgressStrokeColor(strokeColor)
        }
    }

    fun setFinderInsets(value: Insets) {
        // Unlike setSafeAreaInsets, this posts a layout pass even when the value is unchanged.
        finderInsets = value

        post {
            updateLayoutFromMinPadding(this)
        }
    }

    public fun setInitialPreviewMode(mode: PreviewMode) {
        initialPreviewMode = mode
    }

    public fun setSafeAreaInsets(value: Insets) {
        if (safeAreaInsets != value) {
            safeAreaInsets = value

            post {
                updateLayoutFromCameraParameters(this)
            }
        }
    }

    public fun setStrokeWidth(strokeWidth: Float) {
        // Only stores the value; it takes effect the next time updateFinderGeometry runs, unlike
        // the Int overload below.
        this.strokeWidth = strokeWidth
    }

    fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth.toFloat()

        updateFinderGeometry()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // After onLayout clears the rects, the geometry is rebuilt here from the current size and
        // paddings.
        if (overlayRect == null || finderRect == null) {
            updateFinderGeometry()
        }

        finderRect?.let { finder ->
            overlayRect?.let { overlay ->
                canvas.saveLayer(overlay, null)

                canvas.drawRect(overlay, overlayPaint)
                canvas.drawRoundRect(
                    finder,
                    cornerRadius / scaleX,
                    cornerRadius / scaleX,
                    clearPaint
                )

                canvas.drawRoundRect(
                    finder,
                    cornerRadius / scaleX,
                    cornerRadius / scaleX,
                    strokePaint
                )

                // Progress uses the same rounded rectangle; its dash path effect limits how much
                // of the outline is visible.
                if (autoSnapProgressEnabled && autoSnapProgress > 0) {
                    canvas.drawRoundRect(
                        finder,
                        cornerRadius / scaleX,
                        cornerRadius / scaleX,
                        autoSnappingProgressPaint
                    )
                }

                // Compositing the layer here puts the overlay with its hole on the canvas;
                // super.dispatchDraw then draws the children on top.
                canvas.restore()
            }
        }

        super.dispatchDraw(canvas)
    }

    /**
     * Returns the value of the [autoSnapProgressEnabled] field.
     */
    public fun getAutoSnapProgressEnabled(): Boolean {
        return autoSnapProgressEnabled
    }

    /**
     * Returns the value of the [bottomPlaceholder] field.
     */
    public fun getBottomPlaceholderView(): View? {
        return bottomPlaceholder
    }

    /**
     * Returns the value of the [finderPlaceholder] field.
     */
    public fun getFinderPlaceholderView(): View? {
        return finderPlaceholder
    }

    /**
     * Returns the value of the [fixedFinderHeightInPx] field.
     */
    public fun getFixedFinderHeightInPx(): Int {
        return fixedFinderHeightInPx
    }

    /**
     * Returns the value of the [fixedFinderWidthInPx] field.
     */
    public fun getFixedFinderWidthInPx(): Int {
        return fixedFinderWidthInPx
    }

    /**
     * Returns the value of the [initialPreviewHeight] field.
     */
    public fun getInitialPreviewHeight(): Int {
        return initialPreviewHeight
    }

    /**
     * Returns the value of the [initialPreviewWidth] field.
     */
    public fun getInitialPreviewWidth(): Int {
        return initialPreviewWidth
    }

    /**
     * Returns the value of the [overlayBottomPadding] field.
     */
    public fun getOverlayBottomPadding(): Int {
        return overlayBottomPadding
    }

    /**
     * Returns the value of the [overlayLeftPadding] field.
     */
    public fun getOverlayLeftPadding(): Int {
        return overlayLeftPadding
    }

    /**
     * Returns the value of the [overlayRightPadding] field.
     */
    public fun getOverlayRightPadding(): Int {
        return overlayRightPadding
    }

    /**
     * Returns the value of the [overlayTopPadding] field.
     */
    public fun getOverlayTopPadding(): Int {
        return overlayTopPadding
    }

    /**
     * Returns the value of the [requiredAspectRatios] field.
     */
    fun getRequiredAspectRatiosInternal(): List<AspectRatio>? {
        return requiredAspectRatios
    }

    /**
     * Returns the value of the [strokeWidth] field.
     */
    public fun getStrokeWidth(): Float {
        return strokeWidth
    }

    /**
     * Returns the value of the [topPlaceholder] field.
     */
    public fun getTopPlaceholderView(): View? {
        return topPlaceholder
    }

    override fun onAutoSnappingIn(progress: Long) {
        // The progress value goes to a posted runnable along with this view, so it is handled on
        // the UI thread.
        post(AutoSnapProgressRunnable(this, progress, 1))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Clearing the rects makes the next dispatchDraw rebuild them for the new bounds; the
        // paddings are not recomputed here.
        overlayRect = null
        finderRect = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The first sizing (old size 0) goes through setCameraParameters, which also resets the
        // preview mode to FILL_IN and posts a layout pass. Later size changes recompute directly.
        // In a layout editor preview, the first sizing computes nothing.
        if (oldh != 0 && oldw != 0) {
            computeFinderLayout()
        } else {
            if (!isInEditMode) {
                setCameraParameters(w, h, PreviewMode.FILL_IN)
            }
        }
    }

    /**
     * Sets the value of the [autoSnapProgressEnabled] field.
     */
    public fun setAutoSnapProgressEnabled(autoSnapProgressEnabled: Boolean) {
        // Disabling cancels both progress animators before the flag is cleared.
        if (!autoSnapProgressEnabled) {
            autoSnapAnimator.cancel()
            autoSnapFinishAnimator.cancel()
        }

        this.autoSnapProgressEnabled = autoSnapProgressEnabled
    }

    /**
     * Sets the stroke color of [autoSnappingProgressPaint].
     */
    public fun setAutoSnappingProgressStrokeColor(strokeColor: Int) {
        autoSnappingProgressPaint.color = strokeColor
        // postInvalidate can be called off the UI thread.
        postInvalidate()
    }

    /**
     * Sets the stroke width of [autoSnappingProgressPaint].
     */
    public fun setAutoSnappingProgressStrokeWidth(strokeWidth: Int) {
        autoSnappingProgressPaint.strokeWidth = strokeWidth.toFloat()
        postInvalidate()
    }

    /**
     * Sets the value of the [bottomPlaceholder] field.
     */
    public fun setBottomPlaceholder(view: View) {
        // The old bottom view is removed and the new one attached; the recompute posted by
        // attachPlaceholders gives it its height.
        bottomPlaceholder?.let {
            removeView(it)
        }

        bottomPlaceholder = view

        attachPlaceholders(
            this,
            bottomPlaceholder = view
        )
    }

    /**
     * Sets the value of the [bottomPlaceholder] field.
     */
    public fun setBottomPlaceholderView(bottomPlaceholder: View?) {
        // Only stores the reference; the view is neither attached nor resized until something else
        // attaches it.
        this.bottomPlaceholder = bottomPlaceholder
    }

    /**
     * Sets the value of the [cornerRadius] field.
     */
    public fun setCornerRadius(cornerRadius: Int) {
        // Corner radius is read at draw time; the geometry rebuild and invalidate make the change
        // visible right away.
        this.cornerRadius = cornerRadius.toFloat()

        updateFinderGeometry()
        invalidate()
    }

    /**
     * Sets the value of the [finderInsets] field.
     */
    public fun setFinderMinPadding(minPadding: Int) {
        // One padding value for all four sides. setFinderInsets already posts a layout pass, and
        // this posts a second.
        setFinderInsets(
            Insets.of(
                minPadding,
                minPadding,
                minPadding,
                minPadding
            )
        )

        post {
            updateLayoutFromFixedHeight(this)
        }
    }

    /**
     * Sets the value of the [finderPlaceholder] field.
     */
    public fun setFinderPlaceholder(view: View) {
        finderPlaceholder?.let {
            removeView(it)
        }

        finderPlaceholder = view

        attachPlaceholders(
            this,
            finderPlaceholder = view
        )
    }

    /**
     * Sets the value of the [finderPlaceholder] field.
     */
    public fun setFinderPlaceholderView(finderPlaceholder: View?) {
        this.finderPlaceholder = finderPlaceholder
    }

    /**
     * Sets the value of the [fixedFinderHeightInPx] field.
     */
    public fun setFixedFinderHeight(fixedFinderHeight: Int) {
        // Posts a layout pass. Fixed-size mode only applies when the fixed width is also positive
        // and no aspect ratio is set.
        this.fixedFinderHeightInPx = fixedFinderHeight

        post {
            updateLayoutFromMinPadding(this)
        }
    }

    /**
     * Sets the value of the [fixedFinderHeightInPx] field.
     */
    public fun setFixedFinderHeightInPx(fixedFinderHeightInPx: Int) {
        // Only stores; no layout pass is posted.
        this.fixedFinderHeightInPx = fixedFinderHeightInPx
    }

    /**
     * Sets the value of the [fixedFinderWidthInPx] field.
     */
    public fun setFixedFinderWidth(fixedFinderWidth: Int) {
        this.fixedFinderWidthInPx = fixedFinderWidth

        post {
            updateLayoutFromFixedWidth(this)
        }
    }

    /**
     * Sets the value of the [fixedFinderWidthInPx] field.
     */
    public fun setFixedFinderWidthInPx(fixedFinderWidthInPx: Int) {
        // Only stores; no layout pass is posted.
        this.fixedFinderWidthInPx = fixedFinderWidthInPx
    }

    /**
     * Sets the value of the [initialPreviewHeight] field.
     */
    public fun setInitialPreviewHeight(initialPreviewHeight: Int) {
        // Only stores; the FIT_IN ratio changes only at the next computeFinderLayout.
        this.initialPreviewHeight = initialPreviewHeight
    }

    /**
     * Sets the value of the [initialPreviewWidth] field.
     */
    public fun setInitialPreviewWidth(initialPreviewWidth: Int) {
        // Only stores; the FIT_IN ratio changes only at the next computeFinderLayout.
        this.initialPreviewWidth = initialPreviewWidth
    }

    /**
     * Sets the value of the [overlayBottomPadding] field.
     */
    public fun setOverlayBottomPadding(overlayBottomPadding: Int) {
        // Overwritten by the next computeFinderLayout, and drawn only after updateFinderGeometry
        // runs again.
        this.overlayBottomPadding = overlayBottomPadding
    }

    /**
     * Sets the value of the [overlayColor] field.
     */
    public fun setOverlayColor(overlayColor: Int) {
        // The overlay paint takes the new colour in updateFinderGeometry.
        this.overlayColor = overlayColor

        updateFinderGeometry()
        invalidate()
    }

    /**
     * Sets the value of the [overlayLeftPadding] field.
     */
    public fun setOverlayLeftPadding(overlayLeftPadding: Int) {
        this.overlayLeftPadding = overlayLeftPadding
    }

    /**
     * Sets the value of the [overlayRightPadding] field.
     */
    public fun setOverlayRightPadding(overlayRightPadding: Int) {
        this.overlayRightPadding = overlayRightPadding
    }

    /**
     * Sets the value of the [overlayTopPadding] field.
     */
    public fun setOverlayTopPadding(overlayTopPadding: Int) {
        this.overlayTopPadding = overlayTopPadding
    }

    /**
     * Sets the value of the [requiredAspectRatios] field.
     */
    public fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>) {
        // Only the first element is read by computeFinderLayout; a non-empty list also turns off
        // fixed-size mode.
        this.requiredAspectRatios = requiredAspectRatios

        post {
            updateLayoutFromCameraParameters(this)
        }
    }

    /**
     * Sets the value of the [requiredAspectRatios] field.
     */
    fun setRequiredAspectRatiosInternal(requiredAspectRatios: List<AspectRatio>?) {
        // Accepts null and posts no layout pass.
        this.requiredAspectRatios = requiredAspectRatios
    }

    override fun setScaleX(scaleX: Float) {
        super.setScaleX(scaleX)

        // Stroke width and corner radius are divided by scaleX, so they are rebuilt for the new
        // scale.
        updateFinderGeometry()
        invalidate()
    }

    override fun setScaleY(scaleY: Float) {
        super.setScaleY(scaleY)

        // The geometry does not read scaleY, but it is rebuilt and redrawn the same way as for
        // scaleX.
        updateFinderGeometry()
        invalidate()
    }

    /**
     * Sets the value of the [strokeColor] field.
     */
    public fun setStrokeColor(strokeColor: Int) {
        // Also the colour the progress paint is reset to in the auto-snap cancel and finish
        // callbacks.
        this.strokeColor = strokeColor

        updateFinderGeometry()
        invalidate()
    }

    /**
     * Sets the value of the [targetMaxHeight] field.
     */
    public open fun setTargetMaxHeight(targetMaxHeight: Int) {
        // Caps the finder height only when positive; the cap is applied in computeFinderLayout,
        // which is posted here.
        this.targetMaxHeight = targetMaxHeight

        post {
            updateLayoutFromCameraParameters(this)
        }
    }

    /**
     * Sets the value of the [targetMaxWidth] field.
     */
    public open fun setTargetMaxWidth(targetMaxWidth: Int) {
        // Caps the finder width only when positive; the cap is applied in computeFinderLayout,
        // which is posted here.
        this.targetMaxWidth = targetMaxWidth

        post {
            updateLayoutFromAspectRatios(this)
        }
    }

    /**
     * Sets the value of the [topPlaceholder] field.
     */
    public fun setTopPlaceholder(view: View) {
        topPlaceholder?.let {
            removeView(it)
        }

        topPlaceholder = view
        // Only the top placeholder is passed, so the other placeholders are left as they are.
        attachPlaceholders(this, topPlaceholder = view)
    }

    /**
     * Sets the value of the [topPlaceholder] field.
     */
    public fun setTopPlaceholderView(topPlaceholder: View?) {
        // Only stores the reference; the view is neither attached nor resized.
        this.topPlaceholder = topPlaceholder
    }
}
