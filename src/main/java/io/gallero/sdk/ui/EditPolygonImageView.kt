/*
 * Shows an image with a four-corner polygon drawn over it, and lets the user reshape the polygon
 * by dragging corners or whole edges. The polygon is kept in its own coordinates, while
 * PolygonViewHelper converts it into drawingPoints in view pixels, measured from the
 * offsetX/offsetY margin around the fitted image; getPolygon converts back. ACTION_DOWN picks a
 * corner or an edge handle, ACTION_MOVE moves it (re-sorting corners, or sliding an edge along its
 * neighbouring sides and snapping it to nearby lines), and ACTION_UP or ACTION_CANCEL ends the
 * drag. dispatchDraw paints edges and handles above the child image, and rotation is applied to
 * the whole view together with a scale that keeps the rotated image fitted.
 */
package io.gallero.sdk.ui

import editpolygon.EditPolygonAnimationEndListener
import editpolygon.EditPolygonDragListener
import editpolygon.EditPolygonDragStateListener
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import io.gallero.sdk.Initializable
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.bitmap.BitmapUtils
import io.gallero.sdk.util.view.PolygonViewHelper
import io.gallero.demo.documentscanner.R
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import java.util.ArrayList
import java.util.PriorityQueue
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * This view displays an image with a scanned polygon above that may be used to manually edit the polygon borders.
 */
class EditPolygonImageView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Child that displays the bitmap; it gets the same attrs as this layout, and init clears its
     * padding.
     */
    private val imageView: AppCompatImageView = AppCompatImageView(context, attrs)
    
    private var pointDrawable: Drawable? = null
    private var edgeDrawable: Drawable? = null
    /**
     * An edge whose handle lies closer than this to a detected line is snapped to it and drawn
     * with edgeLinePaint.
     */
    private var snapDistance: Float = 0f
    
    private val edgePaint = Paint()
    private val edgeLinePaint = Paint()
    private val anchorPaint = Paint()
    
    private var dragStateListener: EditPolygonDragStateListener? = null
    
    /**
     * Starts at -1 so the first drawable always differs and makes dispatchDraw call
     * updateImageScale.
     */
    private var lastDrawableWidth = -1
    private var lastDrawableHeight = -1
    /**
     * After updateImageScale, scaleFactorX is 1 and scaleFactorY is the ratio of the 90° fit scale
     * to the 0° fit scale; getScaleForRotation picks one of them.
     */
    private var scaleFactorX = 1f
    private var scaleFactorY = 1f
    /**
     * Margin between the view edge and the centered image; drawingPoints are relative to it, so
     * touches subtract it and drawing translates by it.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    
    /**
     * Mean of the four drawing points, recomputed during a corner drag before sortQueue compares
     * points against it.
     */
    private var centerX = 0f
    private var centerY = 0f
    
    /**
     * Built from the drawables in onAttachedToWindow; drawHandle skips drawing while they are
     * null.
     */
    private var pointBitmap: Bitmap? = null
    private var edgeBitmap: Bitmap? = null
    
    /**
     * At most one of these is set during a gesture; draggedPoint is one of the drawingPoints
     * objects, so moving it moves the corner and every edge that shares it.
     */
    private var draggedPoint: PointF? = null
    private var draggedEdge: PolygonViewHelper.Edge? = null
    
    /**
     * Endpoint copies taken before each edge move, so they can be restored when an intersection
     * comes out as NaN.
     */
    private val originalPointA = PointF()
    private val originalPointB = PointF()
    
    private var magnifier: MagnifierView? = null
    
    private val matrixValues = FloatArray(9)
    /**
     * Square of side touchRadius around the touch, in drawing coordinates, used to hit-test
     * handles on ACTION_DOWN.
     */
    private val touchRect = RectF()
    /**
     * The running rotation animation, cancelled before any new rotation is applied and cleared
     * when it ends.
     */
    private var rotationAnimator: ViewPropertyAnimator? = null
    
    /**
     * When false, onTouchEvent consumes every event without moving anything.
     */
    var pointsDraggable: Boolean = true
    
    private var edgeWidth = 0f
    private var touchRadius = 0
    
    /**
     * Index-matched with horizontalLines/verticalLines: findNearestLine measures distance with the
     * Line at index i but returns the segment at the same index.
     */
    private val horizontalEdgeHandles = ArrayList<LineSegmentFloat>()
    private val verticalEdgeHandles = ArrayList<LineSegmentFloat>()
    private val horizontalLines = ArrayList<PolygonViewHelper.Line>()
    private val verticalLines = ArrayList<PolygonViewHelper.Line>()
    
    /**
     * Unsnapped position of the dragged edge's handle, built from touch deltas, so snapping never
     * loses where the finger actually is.
     */
    private val touchPoint = PointF()
    /**
     * Copy of the last non-empty polygon passed in; while it is empty, dispatchDraw draws no
     * overlay.
     */
    private var polygon: List<PointF> = emptyList()
    /**
     * Always four PointF objects, created in init and updated in place; edges hold references to
     * these same objects.
     */
    private val drawingPoints = ArrayList<PointF>()
    /**
     * Edge i runs from corner i to corner i+1, and its far points are the two remaining corners;
     * see rebuildEdges.
     */
    private val edges = ArrayList<PolygonViewHelper.Edge>()
    
    // Orders the corner points around the polygon's center
    private val sortQueue = PriorityQueue<PointF>(4) { a: PointF, b: PointF ->
        ((b.x - centerX) * (a.y - centerY) - (b.y - centerY) * (a.x - centerX)).roundToInt()
    }
    
    /**
     * True when every corner of PolygonHelper.getFullPolygon() matches some corner of getPolygon()
     * within 0.01 on both axes.
     */
    var fullPolygonSelected = false

    private val polygonViewHelper = PolygonViewHelper()

    /**
     * The image is added as the only child first, so the overlay drawn after super.dispatchDraw
     * appears on top of it.
     */
    init {
        addView(imageView)
        
        // Skipped in the layout editor preview, where the SDK cannot be initialized.
        if (!isInEditMode) {
            // The initializer companion comes from the document SDK or, failing that, from the barcode scanner SDK
            val initializerClass: Class<*> = try {
                Class.forName("io.gallero.sdk.GalleroSDKInitializer")
            } catch (e: ClassNotFoundException) {
                Class.forName("io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer")
            }
            // Reads the static Companion field by reflection (hence get(null)) and casts it, so
            // construction throws if the SDK reports it is not initialized.
            val initializer = initializerClass.getDeclaredField("Companion").get(null) as Initializable
            if (!initializer.isInitialized()) {
                throw IllegalStateException("Gallero SDK is not initialized. Please use GalleroSDKInitializer for the first SDK initialization.")
            }
        }
        
        // Attributes are read by their index in the styleable array.
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.EditPolygonImageView, 0, 0)
        val accentColor: Int
        val anchorTint: Int?
        val snapColor: Int
        try {
            // Accent colour defaults to 0 when absent, and the snapped-edge colour falls back to
            // the accent colour.
            accentColor = typedArray.getColor(2, 0)
            // Left null when the attribute is absent, so no colour filter is set and the anchor
            // drawable keeps its own colours.
            anchorTint = if (typedArray.hasValue(0))
                typedArray.getColor(0, 0)
            else null
            snapColor = typedArray.getColor(3, accentColor)
            
            // Each drawable and dimension has a fallback resource used when the attribute is not
            // set.
            val anchorResId = typedArray.getResourceId(1, 2131230948)
            pointDrawable = ResourcesCompat.getDrawable(resources, anchorResId, null)
            
            val edgeResId = typedArray.getResourceId(4, 2131230949)
            edgeDrawable = ResourcesCompat.getDrawable(resources, edgeResId, null)
            
            snapDistance = typedArray.getDimension(7,
                resources.getDimension(2131165352))
            
            edgeWidth = typedArray.getDimension(6,
                resources.getDimension(2131165588))
            
            touchRadius = typedArray.getDimensionPixelSize(5,
                resources.getDimensionPixelSize(2131165337))
        } finally {
            // Recycled in finally so the typed array is released even if a read throws.
            typedArray.recycle()
        }
        
        edgePaint.apply {
            color = accentColor
            style = Paint.Style.STROKE
            strokeWidth = edgeWidth
            isAntiAlias = true
            // SQUARE caps extend each line by half its stroke past the endpoints, so adjacent
            // edges meet at the corners without gaps.
            strokeCap = Paint.Cap.SQUARE
        }
        
        edgeLinePaint.apply {
            color = snapColor
            style = Paint.Style.STROKE
            strokeWidth = edgeWidth
            isAntiAlias = true
            strokeCap = Paint.Cap.SQUARE
        }
        
        anchorPaint.apply {
            isAntiAlias = true
            isFilterBitmap = true
        }
        // MULTIPLY tints the anchor bitmap, darkening it by the given colour.
        anchorTint?.let { anchorPaint.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.MULTIPLY) }
        
        // The four corners must exist before rebuildEdges links edges to them.
        for (i in 0 until 4) {
            drawingPoints.add(PointF())
        }
        
        rebuildEdges()
        imageView.setPadding(0, 0, 0, 0)
    }
    
    /**
     * Converts a drawing-coordinate point into a view-coordinate square of side touchRadius,
     * clamped to the view; e.g. touchRadius 48, point (100, 50) and offsets (0, 20) give the rect
     * 76, 46, 124, 94.
     */
    private fun toHandleRect(point: PointF): Rect {
        val halfWidth = touchRadius / 2
        return Rect(
            (point.x - halfWidth + offsetX).toInt().coerceIn(0, width),
            (point.y - halfWidth + offsetY).toInt().coerceIn(0, height),
            (point.x + halfWidth + offsetX).toInt().coerceIn(0, width),
            (point.y + halfWidth + offsetY).toInt().coerceIn(0, height)
        )
    }
    
    /**
     * Searches the horizontal or the vertical candidate list according to the edge's orientation
     * and returns the closest segment with its distance, or (null, Double.MAX_VALUE) when that
     * list is empty.
     */
    private fun findNearestLine(edge: PolygonViewHelper.Edge, point: PointF): Pair<LineSegmentFloat?, Double> {
        val isHorizontal = edge.isHorizontal()
        var bestLine: LineSegmentFloat? = null
        var minDistance = Double.MAX_VALUE
        
        val distanceLines = if (isHorizontal) horizontalLines else verticalLines
        val handleLines = if (isHorizontal) horizontalEdgeHandles else verticalEdgeHandles
        
        for (i in distanceLines.indices) {
            val distance = distanceLines[i].getDistanceToPoint(point)
            if (distance < minDistance) {
                bestLine = handleLines[i]
                minDistance = distance
            }
        }
        
        return Pair(bestLine, minDistance)
    }
    
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        
        val drawable = imageView.drawable
        // Comparing intrinsic sizes catches a replaced image even when no new measure pass
        // follows.
        if (drawable != null && (drawable.intrinsicWidth != lastDrawableWidth || drawable.intrinsicHeight != lastDrawableHeight)) {
            lastDrawableWidth = drawable.intrinsicWidth
            lastDrawableHeight = drawable.intrinsicHeight
            updateImageScale()
        }
        
        if (polygon.isNotEmpty()) {
            canvas.save()
            // Shifts drawing coordinates into the image area so edges and handles line up with the
            // picture.
            canvas.translate(offsetX, offsetY)
            
            for (edge in edges) {
                val paint = if (edge.isDetectedLine) edgeLinePaint else edgePaint
                canvas.drawLine(edge.pointA.x, edge.pointA.y, edge.pointB.x, edge.pointB.y, paint)
            }
            
            // While a corner is dragged, only that corner's handle is drawn, and the magnifier is
            // told where it is.
            val dragged = draggedPoint
            if (dragged != null) {
                drawHandle(canvas, dragged, pointBitmap, 0f)
                
                canvas.save()
                canvas.translate(-offsetX, -offsetY)
                
                // The magnifier gets the corner as a fraction of the image area; e.g. width 1080,
                // offsetX 40 and x 500 give 500 / 1000 = 0.5.
                magnifier?.let { mag ->
                    mag.touchPoint = PointF(
                        dragged.x / (width - 2 * offsetX),
                        dragged.y / (height - 2 * offsetY)
                    )
                    mag.invalidate()
                }
                
                canvas.restore()
            } else {
                val draggedEdgeVal = draggedEdge
                if (draggedEdgeVal != null) {
                    // While an edge is dragged, only its handle is drawn; otherwise every edge
                    // handle and corner handle is drawn.
                    drawHandle(canvas, draggedEdgeVal.handle, edgeBitmap, draggedEdgeVal.angleInDegrees)
                } else {
                    for (edge in edges) {
                        drawHandle(canvas, edge.handle, edgeBitmap, edge.angleInDegrees)
                    }
                    for (point in drawingPoints) {
                        drawHandle(canvas, point, pointBitmap, 0f)
                    }
                }
            }
            
            canvas.restore()
        }
    }
    
    /**
     * Kotlin's % keeps the sign, so 450 becomes 90 and -90 stays -90; the scale is chosen for the
     * target angle, since the current rotation plus the delta equals normalizedRotation.
     */
    private fun applyRotation(rotation: Float, animated: Boolean) {
        val normalizedRotation = rotation % 360f
        val scale = getScaleForRotation(this.rotation, normalizedRotation - this.rotation)
        
        rotationAnimator?.cancel()
        
        if (animated) {
            // The current angle is shifted by 360 first so the animation takes the short way; e.g.
            // at 270 with a request of 360, the view jumps to -90 and animates +90 to 0 instead of
            // -270.
            if (rotation >= 360f) {
                super.setRotation(this.rotation - 360f)
            }
            if (rotation <= -360f) {
                super.setRotation(this.rotation + 360f)
            }
            
            magnifier?.setImageRotation(normalizedRotation)
            rotationAnimator = animate()
                .rotation(normalizedRotation)
                .scaleX(scale)
                .scaleY(scale)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        this@EditPolygonImageView.rotationAnimator = null
                        invalidate()
                    }
                })
                .also { it.start() }
        } else {
            // Without animation, scale and rotation are set at once and the magnifier is kept in
            // step.
            magnifier?.setImageRotation(normalizedRotation)
            this.scaleX = scale
            this.scaleY = scale
            invalidate()
            super.setRotation(normalizedRotation)
        }
    }
    
    /**
     * Centers the bitmap on the point (shr 1 halves its size), optionally rotates it around the
     * point, and scales it by the inverse of the view's rotation scale, so handles keep their
     * on-screen size.
     */
    private fun drawHandle(canvas: Canvas, point: PointF, bitmap: Bitmap?, angle: Float) {
        if (bitmap != null) {
            canvas.save()
            if (angle != 0f) {
                canvas.rotate(angle, point.x, point.y)
            }
            val scaleInv = 1f / getScaleForRotation(rotation, 0f)
            canvas.scale(scaleInv, scaleInv, point.x, point.y)
            canvas.drawBitmap(bitmap, point.x - (bitmap.width shr 1), point.y - (bitmap.height shr 1), anchorPaint)
            canvas.restore()
        }
    }
    
    /**
     * On API 29 and above, marks the handles of non-horizontal edges and all corners as system
     * gesture exclusion zones, so edge swipes near the screen sides reach this view.
     */
    private fun updateGestureExclusion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val exclusionZones = edges.filter { !it.isHorizontal() }
                .map { toHandleRect(it.handle) } + drawingPoints.map { toHandleRect(it) }
            systemGestureExclusionRects = exclusionZones
        }
    }
    
    /**
     * Keeps a point inside the image area; e.g. width 1080 and offsetX 40 limit x to 0..1000.
     */
    private fun clampPoint(point: PointF) {
        point.set(
            point.x.coerceIn(0f, width - offsetX * 2),
            point.y.coerceIn(0f, height - offsetY * 2)
        )
    }
    
    private fun updateFullPolygonSelected() {
        val polygon = PolygonHelper.getFullPolygon()
        val isFullPolygonSelected = polygon.all { c1 ->
            getPolygon().any { c2 ->
                abs(c1.x - c2.x) < 0.01 && abs(c1.y - c2.y) < 0.01
            }
        }
        
        // The field is written only when the result changes.
        if (fullPolygonSelected != isFullPolygonSelected) {
            fullPolygonSelected = isFullPolygonSelected
        }
    }
    
    /**
     * Computes how the image fits the view at 0° and 90°, centers it with offsets, tells the
     * helper the scaled image size, and re-projects the polygon into drawingPoints.
     */
    private fun updateImageScale() {
        imageView.drawable?.let { image ->
            offsetX = 0f
            offsetY = 0f
            
            val imageMatrix = imageView.imageMatrix
            imageMatrix.getValues(matrixValues)
            
            val imageWidth: Int
            val imageHeight: Int
            
            imageWidth = image.intrinsicWidth
            imageHeight = image.intrinsicHeight
            
            // The image size is multiplied by the view's current scale before fitting, and the
            // results are multiplied by it again.
            val imageRect = RectF(0f, 0f, imageWidth * scaleX, imageHeight * scaleY)
            
            val scaleX0 = calculateScale(this, 0f, imageRect)
            scaleFactorX = scaleX0 * scaleX
            val scaleY0 = calculateScale(this, 90f, imageRect)
            scaleFactorY = scaleY0 * scaleY
            
            // Centers horizontally; e.g. width 1080 with a scaled image width of 900 gives offsetX
            // (1080 - 900) shr 1 = 90.
            if (imageWidth * scaleFactorX < width) {
                offsetX = ((width - (imageWidth * scaleFactorX).toInt()) shr 1).toFloat()
            }
            
            // Centers vertically in the same way, using the fit scale for the image height.
            if (imageHeight * scaleFactorX < height) {
                offsetY = ((height - (imageHeight * scaleFactorX).toInt()) shr 1).toFloat()
            }
            
            // Rounded up so the helper's image size covers the partial last pixel.
            val scaledWidth = ceil(imageWidth.toDouble() * scaleFactorX).toInt()
            val scaledHeight = ceil(imageHeight.toDouble() * scaleFactorX).toInt()
            
            polygonViewHelper.setImageSize(scaledWidth, scaledHeight)
            
            // Normalised so the 0° scale is 1; e.g. fit scales of 0.5 at 0° and 0.8 at 90° become
            // 1 and 1.6.
            scaleFactorY /= scaleFactorX
            scaleFactorX = 1f
            
            // Only for a rotation such as 90 or 270, where rotation / 90 % 2 equals 1, is the view
            // scale re-applied from the new ratio.
            if (rotation / 90 % 2 == 1f) {
                this.scaleX = scaleFactorY
                this.scaleY = scaleFactorY
            }
            
            if (polygon.isNotEmpty()) {
                polygonViewHelper.getDrawingPolygon(polygon, drawingPoints)
            }
        }
    }
    
    /**
     * Only flags edges whose handle is within snapDistance of a candidate line, which changes
     * their paint; no point is moved.
     */
    private fun updateDetectedLines() {
        for (edge in edges) {
            val resultPair = findNearestLine(edge, edge.handle)
            val line = resultPair.first
            val dist = resultPair.second
            edge.isDetectedLine = line != null && dist < snapDistance
        }
    }
    
    /**
     * Creates fresh Edge objects; e.g. edge 0 gets A = p0, B = p1, farA = p3 and farB = p2, so
     * each far point is the other end of the side leaving that endpoint.
     */
    private fun rebuildEdges() {
        edges.clear()
        val points = drawingPoints
        for (i in points.indices) {
            val edge = PolygonViewHelper.Edge()
            edge.pointA = points[i]
            edge.pointB = points[(i + 1) % 4]
            edge.pointFarA = points[(i + 3) % 4]
            edge.pointFarB = points[(i + 2) % 4]
            edges.add(edge)
        }
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true still consumes the gesture even though nothing can be dragged.
        if (!pointsDraggable) {
            return true
        }
        
        val edges = edges
        val points = drawingPoints
        val toPoint = touchPoint
        
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val halfRadius = touchRadius shr 1
                touchRect.set(event.x - offsetX - halfRadius, event.y - offsetY - halfRadius,
                    event.x - offsetX + halfRadius, event.y - offsetY + halfRadius)
                
                // Corners are tested before edge handles, so a corner wins when both fall inside
                // the touch square.
                for (point in points) {
                    if (touchRect.contains(point.x, point.y)) {
                        draggedPoint = point
                        invalidate()
                        dragStateListener?.onDragStateChanged(true)
                        return true
                    }
                }
                
                // Starting an edge drag records the touch, computes the adjacent side lines
                // through each endpoint and its far corner, and starts touchPoint at the handle.
                for (edge in edges) {
                    if (touchRect.contains(edge.handle.x, edge.handle.y)) {
                        draggedEdge = edge
                        edge.prevX = event.x
                        edge.prevY = event.y
                        edge.lineA.calculateLine(edge.pointA, edge.pointFarA)
                        edge.lineB.calculateLine(edge.pointB, edge.pointFarB)
                        toPoint.set(edge.handle)
                        invalidate()
                        dragStateListener?.onDragStateChanged(true)
                        return true
                    }
                }
                
                // Not consuming ACTION_DOWN means the rest of this gesture is not delivered to
                // this view.
                return false
            }
            
            MotionEvent.ACTION_MOVE -> {
                val draggedPointVal = draggedPoint
                if (draggedPointVal != null) {
                    // The corner follows the finger in drawing coordinates and then is clamped to
                    // the image.
                    draggedPointVal.set(event.x - offsetX, event.y - offsetY)
                    clampPoint(draggedPointVal)
                    
                    var totalX = 0f
                    var totalY = 0f
                    for (i in 0 until 4) {
                        totalX += points[i].x
                        totalY += points[i].y
                    }
                    
                    centerX = totalX / 4f
                    centerY = totalY / 4f
                    
                    var modified = false
                    // The queue hands the four corners back in the comparator's order around the
                    // center, which restores a consistent winding after one corner crosses
                    // another; the four removals empty it again.
                    sortQueue.addAll(points)
                    
                    for (i in 0 until 4) {
                        val sortedPoint = sortQueue.remove()
                        // Identity comparison detects whether the order of the PointF objects
                        // changed.
                        if (sortedPoint !== points[i]) {
                            modified = true
                        }
                        points[i] = sortedPoint
                    }
                    
                    // Edge objects are reused and only rewired, so their state carries over.
                    if (modified) {
                        for (i in 0 until 4) {
                            val edge = edges[i]
                            edge.pointA = points[i]
                            edge.pointB = points[(i + 1) % 4]
                            edge.pointFarA = points[(i + 3) % 4]
                            edge.pointFarB = points[(i + 2) % 4]
                        }
                    }
                    
                    invalidate()
                } else {
                    val draggedEdgeVal = draggedEdge
                    if (draggedEdgeVal != null) {
                        // The finger's movement since the last event is added to the unsnapped
                        // handle position.
                        toPoint.offset(event.x - draggedEdgeVal.prevX, event.y - draggedEdgeVal.prevY)
                        
                        originalPointA.set(draggedEdgeVal.pointA)
                        originalPointB.set(draggedEdgeVal.pointB)
                        
                        val lineInfo = findNearestLine(draggedEdgeVal, toPoint)
                        val line = lineInfo.first
                        val dist = lineInfo.second
                        
                        // Near a candidate line, the edge takes that segment's ends; otherwise
                        // both endpoints shift by the gap between touchPoint and the current
                        // handle.
                        if (line != null && dist < snapDistance) {
                            draggedEdgeVal.pointA.set(line.start)
                            draggedEdgeVal.pointB.set(line.end)
                            draggedEdgeVal.isDetectedLine = true
                        } else {
                            draggedEdgeVal.isDetectedLine = false
                            val deltaX = toPoint.x - draggedEdgeVal.handle.x
                            val deltaY = toPoint.y - draggedEdgeVal.handle.y
                            draggedEdgeVal.pointA.offset(deltaX, deltaY)
                            draggedEdgeVal.pointB.offset(deltaX, deltaY)
                        }
                        
                        // The moved edge's line is intersected with each adjacent side so the
                        // endpoints slide along those sides and the polygon stays closed.
                        draggedEdgeVal.edgeLine.calculateLine(draggedEdgeVal.pointA, draggedEdgeVal.pointB)
                        
                        val intA = draggedEdgeVal.edgeLine.getIntersectionPoint(draggedEdgeVal.lineA)
                        // A NaN intersection, as with parallel lines, restores the previous
                        // endpoints and drops this move.
                        if (intA.x.isNaN() || intA.y.isNaN()) {
                            draggedEdgeVal.pointA.set(originalPointA)
                            draggedEdgeVal.pointB.set(originalPointB)
                            draggedEdgeVal.edgeLine.calculateLine(draggedEdgeVal.pointA, draggedEdgeVal.pointB)
                            return false
                        }
                        draggedEdgeVal.pointA.set(intA)
                        
                        val intB = draggedEdgeVal.edgeLine.getIntersectionPoint(draggedEdgeVal.lineB)
                        if (intB.x.isNaN() || intB.y.isNaN()) {
                            draggedEdgeVal.pointA.set(originalPointA)
                            draggedEdgeVal.pointB.set(originalPointB)
                            draggedEdgeVal.edgeLine.calculateLine(draggedEdgeVal.pointA, draggedEdgeVal.pointB)
                            return false
                        }
                        draggedEdgeVal.pointB.set(intB)
                        
                        // The intersections can land outside the image, so both endpoints are
                        // clamped.
                        clampPoint(draggedEdgeVal.pointA)
                        clampPoint(draggedEdgeVal.pointB)
                        
                        draggedEdgeVal.prevX = event.x
                        draggedEdgeVal.prevY = event.y
                        
                        invalidate()
                    }
                }
                
                // Runs after every move, including ones that changed nothing.
                updateFullPolygonSelected()
                return true
            }
            
            // Ends any drag, hides the magnifier point, notifies the listener and rebuilds the
            // gesture exclusion zones from the final positions.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggedPoint = null
                draggedEdge = null
                
                magnifier?.let {
                    it.touchPoint = null
                    it.invalidate()
                }
                
                dragStateListener?.onDragStateChanged(false)
                updateGestureExclusion()
                invalidate()
                return true
            }
        }
        
        // Other actions fall back to the default View handling.
        return super.onTouchEvent(event)
    }
    
    fun setEditPolygonDragListener(editPolygonDragListener: EditPolygonDragListener?) {
        // The listener is not used.
    }
    
    fun setEditPolygonAnimationEndListener(editPolygonAnimationEndListener: EditPolygonAnimationEndListener?) {
        // The listener is not used.
    }
    
    /**
     * Sets a custom listener for the point drag state change.
     */
    fun setEditPolygonDragStateListener(editPolygonDragStateListener: EditPolygonDragStateListener?) {
        dragStateListener = editPolygonDragStateListener
    }
    
    /**
     * Sets the 4 points of the polygon.
     */
    fun setPolygon(newPolygon: List<PointF>) {
        // Posted to the view's message queue so the update runs on the UI thread after calls
        // already queued there.
        post { setPolygonSync(newPolygon) }
    }
    
    /**
     * Ignores an empty list; stores a copy of the points, so later changes to the caller's list do
     * not reach this view, then projects them into drawingPoints.
     */
    internal fun setPolygonSync(newPolygon: List<PointF>) {
        if (newPolygon.isNotEmpty()) {
            val copiedPolygon = newPolygon.map { PointF(it.x, it.y) }
            this.polygon = copiedPolygon
            
            if (drawingPoints.isNotEmpty()) {
                polygonViewHelper.getDrawingPolygon(newPolygon, drawingPoints)
            }
            
            updateFullPolygonSelected()
            
            // Edges are rebuilt and re-checked for snapping only when candidate lines exist.
            if (verticalLines.isNotEmpty() || horizontalLines.isNotEmpty()) {
                rebuildEdges()
                updateDetectedLines()
            }
            
            updateGestureExclusion()
            invalidate()
        }
    }
    
    /**
     * Even multiples of 90 (0, 180) use scaleFactorX and all other angles use scaleFactorY; e.g.
     * 270 gives 3 % 2 = 1, so Y, and 45 gives 0.5, so Y as well.
     */
    private fun getScaleForRotation(rotation: Float, delta: Float): Float {
        return if (abs((rotation + delta) % 360) / 90 % 2 == 0f) scaleFactorX else scaleFactorY
    }
    
    /**
     * Sets image that will be displayed below the polygon.
     */
    fun setImageBitmap(bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }
    
    /**
     * Sets a custom color for the anchor points.
     */
    fun setAnchorPointsColor(color: Int) {
        // Replaces any tint set from the theme attribute.
        anchorPaint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
    }
    
    /**
     * Sets a custom color for the edges.
     */
    fun setEdgeColor(color: Int) {
        // No invalidate is made here or in the next two setters, so changes show on the next
        // redraw.
        edgePaint.color = color
    }
    
    /**
     * Sets a custom color for the edges when they are snapped to some nearby line.
     */
    fun setEdgeColorOnLine(color: Int) {
        edgeLinePaint.color = color
    }
    
    /**
     * Sets a custom width for the edges.
     */
    fun setEdgeWidth(width: Float) {
        edgeWidth = width
        edgePaint.strokeWidth = edgeWidth
        edgeLinePaint.strokeWidth = edgeWidth
    }
    
    /**
     * Returns the current polygon with 4 points (may not be the full-screen area).
     */
    fun getPolygon(): List<PointF> {
        // Refreshes the stored list from the current drawingPoints and returns that same list
        // rather than a new one.
        if (drawingPoints.isNotEmpty() && polygon.isNotEmpty()) {
            polygonViewHelper.getPolygonFromDrawingPolygon(drawingPoints, polygon)
        }
        return polygon
    }
    
    /**
     * Returns currently displayed drawable, or null before an image is set.
     */
    fun getDrawable(): Drawable? {
        return imageView.drawable
    }
    
    /**
     * Sets the corner magnifier.
     */
    fun setMagnifier(magnifier: MagnifierView?) {
        this.magnifier = magnifier
        invalidate()
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        
        // Handle bitmaps are rebuilt on every attach, because detaching recycles them.
        pointDrawable?.let { pointBitmap = BitmapUtils.drawableToBitmap(it) }
        edgeDrawable?.let { edgeBitmap = BitmapUtils.drawableToBitmap(it) }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        
        pointBitmap?.recycle()
        edgeBitmap?.recycle()
    }
    
    /**
     * Recomputes the fit whenever the view is measured, because the offsets depend on its size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateImageScale()
    }
    
    fun setRotationAnimated(rotation: Float) {
        applyRotation(rotation, true)
    }
    
    /**
     * Routes every rotation change through applyRotation, so the fit scale follows the angle.
     */
    override fun setRotation(rotation: Float) {
        applyRotation(rotation, false)
    }
    
    companion object {
        const val DEFAULT_OFFSET = 0
        
        /**
         * Rotates the image rect about its center (mapRect yields the bounding box), maps it onto
         * the view's content area with FILL, and returns the smaller axis scale, i.e. the uniform
         * fit scale; e.g. a 1000x2000 view and a 2000x1000 image give 0.5 at 0° and 1 at 90°.
         */
        private fun calculateScale(imageView: View, angleDeg: Float, rect: RectF): Float {
            // Width and height are still 0 during the first measure, so the measured size is used
            // then.
            val viewWidth = if (imageView.width == 0) imageView.measuredWidth else imageView.width
            val viewHeight = if (imageView.height == 0) imageView.measuredHeight else imageView.height
            val viewRect = RectF(0f, 0f, 
                (viewWidth - imageView.paddingLeft - imageView.paddingRight).toFloat(),
                (viewHeight - imageView.paddingBottom - imageView.paddingTop).toFloat())
            
            val imageMatrix = Matrix()
            imageMatrix.setRotate(angleDeg, rect.centerX(), rect.centerY())
            imageMatrix.mapRect(rect)
            imageMatrix.reset()
            imageMatrix.setRectToRect(rect, viewRect, Matrix.ScaleToFit.FILL)
            
            val values = FloatArray(9)
            imageMatrix.getValues(values)
            
            return min(values[0], values[4])
        }
    }
}
