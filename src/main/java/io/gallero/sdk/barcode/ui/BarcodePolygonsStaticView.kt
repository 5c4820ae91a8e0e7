/*
 * Draws barcode outlines over a camera preview and can place one child view on each barcode.
 * frameHandler records each preview frame's size, orientation and finder rect, and
 * barcodesResultHandler uses those values to turn every detected quad into points normalized to
 * the rotated frame size. It hands those points to polygonHelper to fill each element's
 * pointsArray, then posts updatePolygon to the UI thread. updatePolygon reattaches pooled views,
 * resolves styles and paints, rebuilds each Path, binds views and invalidates, so onDraw can fill
 * and stroke every path. Results are dropped until a frame with non-zero width and height has been
 * seen.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.barcode.BarcodeCounterFrameHandler
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.demo.documentscanner.R
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.util.view.PolygonViewHelper
import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.CameraPreviewMarker

class BarcodePolygonsStaticView : FrameLayout, CameraPreviewMarker {

    /**
     * Replaced as a whole on each detection result or clear, and read by updatePolygon and onDraw.
     */
    private var barcodeElements: List<BarcodeElement> = listOf()
    /**
     * Item views from the factory, reused across results by index. The shown code only adds to
     * this list.
     */
    private val viewsPool = arrayListOf<View?>()
    private val polygonHelper = PolygonViewHelper()
    /**
     * Written by frameHandler on each preview frame and read by handleBarcodesResult when it
     * normalizes quads.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    private var orientation = 0
    private var finderRect: Rect = Rect()

    companion object {
        // Centers the view on the polygon bounds first, then gives the position handler the final
        // say.
        private fun applyPathPosition(v: View, rect: RectF, staticView: BarcodePolygonsStaticView, points: List<PointF>) {
            v.x = rect.centerX() - (v.measuredWidth / 2)
            v.y = rect.centerY() - (v.measuredHeight / 2)
            staticView.barcodeItemViewPositionHandler?.adjustPosition(v, points, rect)
        }

        // Builds a new BarcodeElement for every barcode, so acceptance state and paints from
        // earlier results are not carried over. Returns false on every path.
        private fun handleBarcodesResult(staticView: BarcodePolygonsStaticView, result: DetectionResult ): Boolean {
            // Without a frame size, dividing by the rotated width or height would give infinite or
            // NaN coordinates.
            if (staticView.frameWidth == 0 || staticView.frameHeight == 0) {
                return false
            }
            if (result is DetectionSuccess) {
                val results = result.value as BarcodeScannerResult?
                val barcodes = results?.barcodes
                // A null result or null barcode list yields an empty list, so the next draw shows
                // no polygons.
                staticView.barcodeElements = if (results == null || barcodes == null) {
                    listOf()
                } else {
                    barcodes.map { barcode ->
                        val element = BarcodeElement(barcode, staticView.defaultPolygonStyle)
                        // Normalize the quad points (shifted by the finder rect) to the rotated frame size
                        val points = barcode.quad.mapIndexed { index, point ->
                            val screenRect = RectF(0f, 0f, staticView.frameWidth.toFloat(), staticView.frameHeight.toFloat())
                            // Rotating the frame rect about the origin and taking its mapped
                            // bounds swaps width and height for 90 or 270 degrees. For example,
                            // 1920x1080 at 90 degrees gives width 1080 and height 1920.
                            val rotatedScreenRect = RectF()
                            val m = Matrix()
                            m.setRotate(staticView.orientation.toFloat(), 0f, 0f)
                            m.mapRect(rotatedScreenRect, screenRect)

                            val top: Int = staticView.finderRect.top
                            val left: Int = staticView.finderRect.left

                            // Example: with the frame rotated to 1080x1920, finder left 40 and top
                            // 100, the point (500, 860) becomes (540/1080, 960/1920) = (0.5, 0.5).
                            PointF((point.x + left) / rotatedScreenRect.width(), (point.y + top) / rotatedScreenRect.height())
                        }
                        // pointsF keeps the normalized points, and pointsArray receives what
                        // polygonHelper produces from them for drawing.
                        element.apply {
                            pointsF = points
                            staticView.polygonHelper.polygonToPoints(points, pointsArray)
                        }
                    }
                }
                // Posting runs updatePolygon on the view's thread, because it adds and removes
                // child views.
                staticView.post { requestUpdatePolygon(staticView) }
            }
            return false
        }

        private fun requestUpdatePolygon(staticView: BarcodePolygonsStaticView) {
            staticView.updatePolygon()
        }

        // Multiplies the style's fill alpha, so a fully opaque fill color (alpha 255) is drawn at
        // alpha 51.
        private const val defaultFillPaintAlpha: Double = 0.2
    }

    /**
     * Lets callers replace the default style for each barcode. A null delegate means
     * defaultPolygonStyle is used.
     */
    interface BarcodeAppearanceDelegate {
        fun getPolygonStyle(defaultStyle: BarcodePolygonStyle, barcodeItem: BarcodeItem): BarcodePolygonStyle
    }

    /**
     * Decides whether a barcode is accepted, which selects the normal or the declined paints in
     * onDraw.
     */
    interface BarcodeAcceptanceDelegate {
        fun shouldAccept(barcodeItem: BarcodeItem): Boolean
    }

    interface BarcodeItemViewFactory {
        fun createView(): View?
    }

    interface BarcodeItemViewBinder {
        fun bindView(view: View, barcodeItem: BarcodeItem, isBarcodeAccepted: Boolean)
    }

    interface BarcodeItemViewPositionHandler {
        fun adjustPosition(view: View, path: List<PointF>, bounds: RectF)
    }

    var barcodeAppearanceDelegate: BarcodeAppearanceDelegate? = null
    var barcodeAcceptanceDelegate: BarcodeAcceptanceDelegate? = null
    /**
     * The default factory returns null, so no item views are created unless a caller supplies one.
     */
    var barcodeItemViewFactory: BarcodeItemViewFactory? = object : BarcodeItemViewFactory {
        override fun createView(): View? {
            return null
        } }
    /**
     * The default binder does nothing, but because it is non-null the acceptance delegate is still
     * consulted.
     */
    var barcodeItemViewBinder: BarcodeItemViewBinder? = object : BarcodeItemViewBinder {
        override fun bindView(view: View, barcodeItem: BarcodeItem, isBarcodeAccepted: Boolean) {
        }
    }
    /**
     * The default handler centers the view on the polygon bounds, the same as applyPathPosition
     * already does.
     */
    var barcodeItemViewPositionHandler: BarcodeItemViewPositionHandler? =
        object : BarcodeItemViewPositionHandler {
            override fun adjustPosition(
                view: View,
                path: List<PointF>,
                bounds: RectF
            ) {
                view.x = bounds.centerX() - (view.measuredWidth / 2)
                view.y = bounds.centerY() - (view.measuredHeight / 2)
            }
        }

    /**
     * Used when no XML attributes are given. loadAttributes replaces it when they are.
     */
    private var defaultPolygonStyle = BarcodePolygonStyle(
        drawPolygon = true,
        useFill = true,
        useFillDeclined = true,
        cornerRadius = 0f,
        strokeWidth = 2f,
        strokeColor = Color.WHITE,
        strokeDeclinedColor = Color.BLACK,
        fillColor = Color.WHITE,
        fillDeclinedColor = Color.BLACK,
        shouldDrawShadows = true
    )

    /**
     * Only records frame geometry. Returning false on every frame leaves the frame for other
     * handlers.
     */
    val frameHandler: FrameFilter = object : FrameFilter() {
        override fun handleFrame(previewFrame: FrameData): Boolean {
            frameWidth = previewFrame.width
            frameHeight = previewFrame.height
            orientation = previewFrame.frameOrientation
            finderRect = previewFrame.finderRect ?: Rect()
            return false
        }
    }

    /**
     * Routes scanner results into the companion's handler for this view.
     */
    val barcodesResultHandler = BarcodeCounterFrameHandler.ResultHandler { result -> handleBarcodesResult(this, result) }


    /**
     * drawPolygon is the only mutable property, and when false onDraw skips that barcode entirely.
     */
    data class BarcodePolygonStyle(
        var drawPolygon: Boolean,
        val useFill: Boolean,
        val useFillDeclined: Boolean,
        val cornerRadius: Float,
        val strokeWidth: Float,
        val strokeColor: Int,
        val strokeDeclinedColor: Int,
        val fillColor: Int,
        val fillDeclinedColor: Int,
        val shouldDrawShadows: Boolean
    )

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    /**
     * Per-barcode drawing state. Its four paints are configured in updatePolygon and used by
     * onDraw.
     */
    class BarcodeElement(
        val barcodeItem: BarcodeItem,
        var polygonStyle: BarcodePolygonStyle
    ) {
        var view: View? = null
        var pointsF: List<PointF> = emptyList()
        var accepted: Boolean = false
        var path = Path()
        /**
         * A unit square stays in place until polygonHelper overwrites it.
         */
        var pointsArray: FloatArray = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)

        val fillPaint = Paint()
        val strokeDeclinedPaint: Paint = Paint()
        val fillDeclinedPaint: Paint = Paint()
        val strokePaint: Paint = Paint()
    }

    /**
     * Builds a closed path from consecutive x,y pairs in pointsArray and computes its bounds for
     * positioning the item view.
     */
    private fun updatePath(barcode: BarcodeElement) {
        val path = barcode.path
        val pointsArray = barcode.pointsArray
        // rewind clears the previous outline but keeps the path's allocated storage for reuse.
        path.rewind()
        path.moveTo(pointsArray[0], pointsArray[1])
        val points = mutableListOf<PointF>()

        var i = 2
        while (i < pointsArray.size) {
            points.add(PointF(pointsArray[i], pointsArray[i + 1]))
            path.lineTo(pointsArray[i], pointsArray[i + 1])
            i += 2
        }
        // Inserting the first point at the front makes the points list follow the same order as
        // the path.
        points.add(0, PointF(pointsArray[0], pointsArray[1]))

        path.close()
        val rect = RectF()
        path.computeBounds(rect, true)

        // Posting lets the view be measured first, because positioning uses measuredWidth and
        // measuredHeight.
        barcode.view?.let { view ->
            view.post {
                applyPathPosition(view, rect, this, points)
            }
        }
    }

    private fun createView(): View? {
        return barcodeItemViewFactory?.createView()
    }

    /**
     * Fill for accepted barcodes: fillColor with its alpha scaled by defaultFillPaintAlpha.
     */
    private fun fillPaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        paint.color = Color.argb(
            (defaultFillPaintAlpha * Color.alpha(polygonStyle.fillColor)).toInt(),
            Color.red(polygonStyle.fillColor),
            Color.green(polygonStyle.fillColor),
            Color.blue(polygonStyle.fillColor))
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.style = Paint.Style.FILL
    }

    /**
     * Fill for barcodes that are not accepted, built the same way from fillDeclinedColor.
     */
    private fun highlightedFillPaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        paint.color = Color.argb(
            (defaultFillPaintAlpha * Color.alpha(polygonStyle.fillDeclinedColor)).toInt(),
            Color.red(polygonStyle.fillDeclinedColor),
            Color.green(polygonStyle.fillDeclinedColor),
            Color.blue(polygonStyle.fillDeclinedColor))
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.style = Paint.Style.FILL
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        // FrameLayout skips onDraw by default, and the polygons are drawn there.
        setWillNotDraw(false)
        if (attrs != null) {
            loadAttributes(context, attrs)
        }
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BarcodePolygonsStaticView)
        try {
            val fillColor = array.getColor(R.styleable.BarcodePolygonsStaticView_polygonFillColor, Color.TRANSPARENT)
            // A transparent or missing fill color turns filling off instead of drawing an
            // invisible fill.
            val fillPolygon = fillColor != Color.TRANSPARENT

            val strokeColor = array.getColor(R.styleable.BarcodePolygonsStaticView_polygonStrokeColor, Color.WHITE)
            val cornerRadius = array.getDimension(R.styleable.BarcodePolygonsStaticView_polygonRoundedCornersRadius, resources.getDimension(2131165587))
            val fillDeclinedColor = array.getColor(R.styleable.BarcodePolygonsStaticView_polygonFillDeclinedColor, Color.TRANSPARENT)
            val declinedFillPolygon = fillDeclinedColor != Color.TRANSPARENT
            val strokeDeclinedColor = array.getColor(R.styleable.BarcodePolygonsStaticView_polygonStrokeDeclinedColor, Color.GREEN)
            val strokeWidth = array.getDimension(R.styleable.BarcodePolygonsStaticView_polygonStrokeWidth, resources.getDimension(2131165588))
            val shouldDrawShadows = array.getBoolean(R.styleable.BarcodePolygonsStaticView_drawShadow, false)

            defaultPolygonStyle = BarcodePolygonStyle(
                drawPolygon = true,
                useFillDeclined = declinedFillPolygon,
                useFill = fillPolygon,
                cornerRadius = cornerRadius,
                strokeWidth = strokeWidth,
                strokeColor = strokeColor,
                strokeDeclinedColor = strokeDeclinedColor,
                fillColor = fillColor,
                fillDeclinedColor = fillDeclinedColor,
                shouldDrawShadows = shouldDrawShadows
            )
        }
        finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            array.recycle()
        }
    }

    /**
     * Stroke for barcodes that are not accepted, using strokeDeclinedColor.
     */
    private fun strokeHighLightedPaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        paint.color = polygonStyle.strokeDeclinedColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = polygonStyle.strokeWidth
        paint.isAntiAlias = true
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.strokeCap = Paint.Cap.SQUARE
    }

    private fun strokePaint(paint: Paint, polygonStyle: BarcodePolygonStyle) {
        paint.color = polygonStyle.strokeColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = polygonStyle.strokeWidth
        paint.isAntiAlias = true
        paint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
        paint.strokeCap = Paint.Cap.SQUARE
    }

    /**
     * Must run on the UI thread and be called after barcodeElements is replaced. It changes child
     * views, paints and paths, then redraws.
     */
    private fun updatePolygon() {
        // A local snapshot keeps the whole pass on one list even if a new result reassigns the
        // field.
        val barcodeElements = this.barcodeElements
        // Detaches every pooled view first, so only views matched to current elements are attached
        // again.
        viewsPool.forEach {
            if (it != null && indexOfChild(it) != -1) {
                removeView(it);

            }
        }
        // Tops up the pool from the factory. A null from the factory adds nothing, so later
        // elements may get no view.
        if (viewsPool.size < barcodeElements.size) {
            for (i in 0..(barcodeElements.size - viewsPool.size)) {
                createView()?.let {
                    viewsPool.add(it)
                }
            }
        }
        // Element at index i gets pooled view i. Elements past the pool's end keep a null view.
        barcodeElements.forEachIndexed { index, barcode ->
            viewsPool.getOrNull(index)?.let {
                addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                barcode.view = it
            }
        }
        // Resolved again on every update, so a delegate can change a barcode's style between
        // results.
        barcodeElements.forEachIndexed { index, barcode ->
            barcode.polygonStyle = barcodeAppearanceDelegate?.getPolygonStyle(defaultPolygonStyle, barcode.barcodeItem) ?: defaultPolygonStyle
            if (barcode.polygonStyle.drawPolygon) {
                strokePaint(barcode.strokePaint, barcode.polygonStyle)
                strokeHighLightedPaint(barcode.strokeDeclinedPaint, barcode.polygonStyle)
                fillPaint(barcode.fillPaint, barcode.polygonStyle)
                highlightedFillPaint(barcode.fillDeclinedPaint, barcode.polygonStyle)
                // The glow applies only to strokes whose matching fill is off.
                updateShadows(barcode.polygonStyle.shouldDrawShadows, barcode.strokePaint, barcode.polygonStyle.useFill)
                updateShadows(barcode.polygonStyle.shouldDrawShadows, barcode.strokeDeclinedPaint, barcode.polygonStyle.useFillDeclined)
            }
            updatePath(barcode)

            // With a null binder, accepted stays false for these new elements, so they are drawn
            // with the declined paints.
            barcodeItemViewBinder?.also { binder ->
                val shouldAccept = barcodeAcceptanceDelegate?.shouldAccept(barcodeElements[index].barcodeItem) ?: false
                barcode.accepted = shouldAccept
                barcode.view?.let { binder.bindView(it, barcode.barcodeItem, shouldAccept) }
            }
        }
        // Hidden views are not invalidated. Their state is still updated for the next draw.
        if (this.visibility == View.VISIBLE)
            postInvalidate()
    }

    /**
     * setShadowLayer is used only on API 26 (O) and later. Otherwise, or when a fill is used or
     * shadows are off, any shadow is cleared.
     */
    private fun updateShadows(drawShadows: Boolean, paint: Paint, useFill: Boolean) {
        val apiAllowsShadowLayer: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        if (!useFill && drawShadows && apiAllowsShadowLayer) {
            // Glow
            paint.setShadowLayer(35.0f, 0.0f, 0.0f, Color.BLACK)
        } else
            paint.clearShadowLayer()
    }

    /**
     * Empties the element list and detaches pooled views. The pool is kept for reuse.
     */
    fun clearBarcodes() {
        barcodeElements = listOf()
        viewsPool.forEach {
            if (it != null && indexOfChild(it) != -1) {
                removeView(it);
            }
        }
        postInvalidate()
    }

    /**
     * For each barcode whose style allows drawing, accepted ones use the normal paints and the
     * rest use the declined paints. The fill is drawn before the stroke, so the outline stays on
     * top.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        barcodeElements.forEach {
            val path: Path = it.path
            if (it.polygonStyle.drawPolygon) {
                if (!it.accepted) {
                    if (it.polygonStyle.useFillDeclined)
                        canvas.drawPath(path, it.fillDeclinedPaint)
                    canvas.drawPath(path, it.strokeDeclinedPaint)
                } else {
                    if (it.polygonStyle.useFill)
                        canvas.drawPath(path, it.fillPaint)
                    canvas.drawPath(path, it.strokePaint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Gives polygonHelper the view's current size, which it uses when filling pointsArray from
        // normalized points.
        polygonHelper.setLayout(0, 0, w, h)
    }

}
