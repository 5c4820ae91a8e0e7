package io.gallero.sdk.textpattern.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import camera.preview.CameraPreviewMarker
import io.gallero.demo.documentscanner.R
import io.gallero.sdk.textpattern.WordBox

/**
 * View that draws individual boxes around words with different opacity based on
 * their recognition confidence (0-100 scale).
 */
class WordboxPreviewView : View, CameraPreviewMarker {

    private var wordboxes: List<WordBox> = emptyList()
    private var strokePaint: Paint
    private var cornerRadius = 0f

    /**
     * These rects are reused on every draw, so onDraw allocates nothing for them.
     */
    private val drawRect = RectF()
    private val resultRectF = RectF()

    private var finderRect: Rect? = null
    private var frameHeight = 0
    private var frameWidth = 0
    private var frameOrientation = 0

    /**
     * For confidence on the 0-100 scale, alpha grows with its square up to CONFIDENCE_MAX_ALPHA.
     * For example, 100 gives 50, 50 gives 2500 / 10000 * 50 = 12.5, truncated to 12, and 20 gives
     * 2. The math is done in Double, so only the final toInt truncates.
     */
    private fun calculateAlpha(confidence: Double): Int {
        return (confidence * confidence / CONFIDENCE_DIVIDER * CONFIDENCE_MAX_ALPHA).toInt()
    }

    constructor(context: Context) : super(context) {
        strokePaint = TextPaint()
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        strokePaint = TextPaint()
        initView()
    }

    private fun initView() {
        // The dimension resource is returned in pixels and is used for both corner radii.
        cornerRadius = resources.getDimension(R.dimen.sb_tessbox_cornerradius)

        strokePaint.color = Color.CYAN
        // FILL_AND_STROKE fills each box, so its low alpha gives a tinted area rather than just an
        // outline.
        strokePaint.style = Paint.Style.FILL_AND_STROKE
        strokePaint.isAntiAlias = true
    }

    /**
     * This returns the shared resultRectF, which the next call overwrites. Read it before calling
     * again. For orientations other than 0 and 180, frame width and height are swapped. A zero
     * frame size divides floats by zero and gives Infinity or NaN, not an exception.
     */
    private fun toRelativeRectF(resultRect: Rect, frameWidth: Int, frameHeight: Int, frameOrientation: Int): RectF {
        val frameW = if (PORTRAIT_ORIENTATION.contains(frameOrientation)) frameWidth else frameHeight
        val frameH = if (PORTRAIT_ORIENTATION.contains(frameOrientation)) frameHeight else frameWidth
        resultRectF.left = resultRect.left.toFloat() / frameW.toFloat()
        resultRectF.top = resultRect.top.toFloat() / frameH.toFloat()
        resultRectF.right = resultRect.right.toFloat() / frameW.toFloat()
        resultRectF.bottom = resultRect.bottom.toFloat() / frameH.toFloat()
        return resultRectF
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        wordboxes.forEach { wordBox ->

            val wordRelativeRect = finderRect?.let { finderRect ->
                val boundingRect = wordBox.boundingRect
                // Box coordinates are shifted by the finder's top-left corner before they are
                // divided by the frame size.
                val left = finderRect.left
                val top = finderRect.top
                Rect(
                    left + boundingRect.left, top + boundingRect.top,
                    left + boundingRect.right, top + boundingRect.bottom
                )
            } ?: wordBox.boundingRect

            toRelativeRectF(wordRelativeRect, frameWidth, frameHeight, frameOrientation).let { t ->
                strokePaint.alpha = calculateAlpha(wordBox.recognitionConfidence)
                // The relative 0-1 coordinates are scaled to this view's current size.
                drawRect.left = t.left * width
                drawRect.top = t.top * height
                drawRect.right = t.right * width
                drawRect.bottom = t.bottom * height
                canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, strokePaint)
            }
        }
    }

    fun setColor(strokeColor: Int) {
        strokePaint.color = strokeColor
        invalidate()
    }

    /**
     * Sets the list of wordboxes that you want to draw
     * @param list
     */
    fun updateCharacters(list: List<WordBox>) {
        // The list is replaced, not copied, and is drawn as it is at the next redraw.
        this.wordboxes = list
        invalidate()
    }

    /**
     * Frame height used for the calculation of boxes.
     */
    fun getFrameHeight(): Int {
        return frameHeight
    }

    /**
     * Frame height set for the calculation for boxes.
     * @param frameHeight
     */
    fun setFrameHeight(frameHeight: Int) {
        // This does not invalidate. The new value takes effect at the next draw.
        this.frameHeight = frameHeight
    }

    /**
     * Frame width used for the calculation of boxes.
     */
    fun getFrameWidth(): Int {
        return frameWidth
    }

    /**
     * Frame width set for the calculation for boxes.
     * @param frameWidth
     */
    fun setFrameWidth(frameWidth: Int) {
        this.frameWidth = frameWidth
    }

    /**
     * Frame orientation used for the calculation of boxes.
     */
    fun getFrameOrientation(): Int {
        return frameOrientation
    }

    /**
     * Frame orientation set for the calculation for boxes.
     * @param frameOrientation
     */
    fun setFrameOrientation(frameOrientation: Int) {
        this.frameOrientation = frameOrientation
    }

    /**
     * Current finder rect, or `null` if the preview is full screen.
     */
    fun getFinderRect(): Rect? {
        return finderRect
    }

    /**
     * Finder rect is the rectangle inside which the camera preview is fitted. Its top-left position is the offset for each box.
     *
     * The method should be called whenever the preview rect is changed.
     * @param finderRect finder rect to work with. Should be `null` if the preview is full screen.
     */
    fun setFinderRect(finderRect: Rect?) {
        // Like the frame setters, this does not invalidate, so the next draw applies the new
        // offset.
        this.finderRect = finderRect
    }

    // The alpha grows with the square of the confidence, so the relation is not linear.
    companion object {

        /**
         * Maximum opacity level. 0 = invisible; 255 = fully opaque
         */
        private const val CONFIDENCE_MAX_ALPHA = 50

        /**
         * Maximum of **(100 * 100) = 10000**
         */
        private const val CONFIDENCE_DIVIDER = 10000

        // Orientations for which frame width and height are used as they are.
        // Other orientations (90 or 270) swap width and height for the relative calculations.
        private val PORTRAIT_ORIENTATION = listOf(0, 180)
    }
}
