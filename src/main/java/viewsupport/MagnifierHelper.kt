package viewsupport

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import io.gallero.sdk.ui.MagnifierView

/**
 * Draws a MagnifierView: a circle showing the source image around the touch point at the image's
 * own resolution, turned like the image on screen, under the magnifier's ring drawable. With
 * bounding on, the circle sits in the top left corner and moves to the top right while the touch
 * point is under it.
 */
class MagnifierHelper(private val view: MagnifierView) {

    var sourceBitmap: Bitmap? = null
    var shader: BitmapShader? = null
    var shaderPaint: Paint? = null
    var backgroundPaint: Paint? = null
    var rotation: Float = 0f

    private var areaWidth = 0
    private var areaHeight = 0
    private val shaderMatrix = Matrix()

    /** Sets the size of the view's content area the magnifier is drawn in. */
    fun updateSize(width: Int, height: Int) {
        areaWidth = width
        areaHeight = height
    }

    /** Draws the magnifier for [touchPoint], given in 0..1 of the image's width and height. */
    fun onDrawFromView(touchPoint: PointF, canvas: Canvas) {
        val bitmap = sourceBitmap ?: return
        val paint = shaderPaint ?: return
        val radius = view.radius
        val left = view.paddingLeft + view.margin
        val top = view.paddingTop + view.margin
        var centerX = left + radius
        val centerY = top + radius
        // The touch point in the view's own coordinates, as the image fills the content area.
        val touchX = view.paddingLeft + touchPoint.x * areaWidth
        if (view.enableBounding && touchX <= left + 2 * radius + view.margin) {
            centerX = view.paddingLeft + areaWidth - view.margin - radius
        }

        // Puts the touched image pixel at the circle's centre, turned like the image.
        shaderMatrix.reset()
        shaderMatrix.postTranslate(-touchPoint.x * bitmap.width, -touchPoint.y * bitmap.height)
        shaderMatrix.postRotate(rotation)
        shaderMatrix.postTranslate(centerX, centerY)
        shader?.setLocalMatrix(shaderMatrix)

        backgroundPaint?.let { canvas.drawCircle(centerX, centerY, radius, it) }
        canvas.drawCircle(centerX, centerY, radius, paint)
        view.magnifierBitmap?.let {
            canvas.drawBitmap(it, null, RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius), null)
        }
    }

    /** Drops the shader and recycles the source image (the magnifier's own copy). */
    fun release() {
        shaderPaint?.shader = null
        shader = null
        shaderPaint = null
        sourceBitmap?.recycle()
        sourceBitmap = null
    }
}
