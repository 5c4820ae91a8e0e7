package io.gallero.sdk.ui

import app.resources.attrs.StyleableAttrs
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.View
import io.gallero.sdk.util.bitmap.BitmapUtils
import viewsupport.MagnifierHelper
import io.gallero.demo.documentscanner.R

/**
 * Custom view to show an image preview magnifier.
 */
class MagnifierView
/**
 * Create MagnifierView
 *
 * @param context Calling context, i.e. your Activity
 * @param attrs   Layout attributes
 */
    (context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val helper = MagnifierHelper(this)

    /** Magnifier overlay bitmap, drawn on top of the magnified image  */
    internal var magnifierBitmap: Bitmap? = null

    /** Magnifier resource id (drawable)  */
    private val magnifierResId: Int

    /** Radius of the magnifier circle  */
    internal val radius: Float

    /** MagnifierView offsets  */
    internal val margin: Float

    /** States if MagnifierView position can move left and right depending on
     * where the touch point is
     */
    internal var enableBounding: Boolean

    /** Last touch point  */
    internal var touchPoint: PointF? = null

    init {
        val attrArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.MAGNIFIER_ATTRS, 0, 0
        )

        // The values are assigned inside try. The finally still recycles the TypedArray if a
        // getter throws.
        try {
            magnifierResId =
                attrArray.getResourceId(1, R.drawable.bg_magnifier)

            radius = attrArray.getDimension(
                3,
                resources.getDimension(R.dimen.mg_view_default_radius)
            )

            margin = attrArray.getDimension(
                2,
                resources.getDimension(R.dimen.mg_view_default_margin)
            )

            // Bounding is enabled by default.
            enableBounding = attrArray.getBoolean(0, true)

        } finally {
            attrArray.recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Without a touch point nothing is magnified.
        touchPoint?.let {
            helper.onDrawFromView(it, canvas)
        } ?: run {
            canvas.drawColor(Color.TRANSPARENT)
        }
    }

    /**
     * Init magnifier drawable bitmap
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.ARGB_8888
        }

        // decodeResource returns null for resources that are not bitmap files, such as vector or
        // shape drawables. That null is what triggers the fallback below.
        magnifierBitmap = BitmapFactory.decodeResource(resources, magnifierResId, options)

        // Fall back to loading the resource as a drawable
        if (magnifierBitmap == null) {
            val drawable = ResourcesCompat.getDrawable(resources, magnifierResId, null)
            // Throws IllegalStateException with this message when the resource cannot be loaded
            // either way.
            checkNotNull(drawable) {
                "Magnifier drawable not found"
            }

            magnifierBitmap = BitmapUtils.drawableToBitmap(drawable)
        }
    }

    /**
     * Configure magnifier with what it needs to render
     */
    fun setupMagnifier(
        polygonImageView: EditPolygonImageView
    ) {
        val bitmap = BitmapUtils.drawableToBitmap(polygonImageView.getDrawable())
        val degrees = polygonImageView.rotation

        helper.apply {
            // Nothing is set up for an invalid bitmap, but the magnifier is still handed to the
            // image view.
            if (BitmapUtils.isBitmapValid(bitmap)) {
                // Releases the previous shader before a new source bitmap and shader replace it.
                if (shader != null) release()
                sourceBitmap = bitmap?.also {
                    // This draws into the bitmap itself, which needs a mutable bitmap. A stroke
                    // width of 0 is a one-pixel hairline. The rectangle ends at width - 1 and
                    // height - 1, so a 100x80 bitmap gets its border on pixels 0..99 and 0..79.
                    Canvas(it).apply {
                        val paint = Paint().apply {
                            color = Color.BLACK
                            style = Paint.Style.STROKE
                            strokeWidth = 0F
                        }
                        drawRect(0F, 0F, (it.width - 1F), (it.height - 1F), paint)
                    }

                    // DECAL leaves everything outside the bitmap transparent, while CLAMP repeats
                    // the edge pixels outward. DECAL exists only from API level S, so older
                    // devices get CLAMP.
                    shader = BitmapShader(
                        it,
                        /*
                        * Use DECAL instead of CLAMP on Android 12+ devices
                        */
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Shader.TileMode.DECAL else Shader.TileMode.CLAMP,
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) Shader.TileMode.DECAL else Shader.TileMode.CLAMP
                    )

                    shaderPaint = Paint().apply {
                        shader = helper.shader
                    }
                }

                backgroundPaint = Paint().apply {
                    color = Color.BLACK
                    style = Paint.Style.FILL
                }

                // Align rotation with image
                rotation = degrees
                // The magnifier is sized to the content area. For example, a 200 px wide view with
                // 10 px padding on each side gives 180.
                updateSize(
                    width = width - paddingLeft - paddingRight,
                    height = height - paddingTop - paddingBottom
                )
            }
        }

        polygonImageView.setMagnifier(this@MagnifierView)
    }

    /**
     * Reset all resources when view detaches from window
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Set to null after recycling, so the next attach decodes the resource again.
        magnifierBitmap?.recycle()
        magnifierBitmap = null

        helper.release()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // width() is right - left of the laid-out bounds, and the padding is subtracted as in
        // setupMagnifier.
        with(Rect(left, top, right, bottom)) {
            helper.updateSize(
                width = width() - paddingLeft - paddingRight,
                height = height() - paddingTop - paddingBottom
            )
        }
    }

    fun setEnableBounding(enableBounding: Boolean) {
        this.enableBounding = enableBounding
    }

    /**
     * Set magnifier rotation
     *
     * @param rotation The degrees to rotate the EditPolygonImageView.
     */
    fun setImageRotation(rotation: Float) {
        helper.rotation = rotation
        invalidate()
    }

    fun setTouchPoint(touchPoint: PointF?) {
        this.touchPoint = touchPoint
    }
}
