/*
 * Draws spring-animated outlines over detected barcodes on a camera preview and places a clickable
 * label view near each one. Data flows in two stages. frameHandler records each preview frame's
 * size, orientation and finder rectangle. barcodesResultHandler uses those values to refresh a
 * short-lived set of recently seen barcodes, then posts updatePolygon to the UI thread.
 * updatePolygon matches barcodes to BarcodeElement instances, binds pooled label views and
 * retargets one spring per coordinate. A ValueAnimator started on attach rebuilds every path on
 * each tick and invalidates the view, so onDraw paints the springs' current positions; nothing is
 * drawn until frameHandler has seen a frame.
 */
package io.gallero.sdk.barcode.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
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
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.demo.documentscanner.R
import io.gallero.sdk.barcode.textWithExtension
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import camera.preview.CameraPreviewMarker
import androidx.core.content.ContextCompat

class BarcodePolygonsView : FrameLayout, CameraPreviewMarker {
  constructor(context: Context) : super(context) {
    initView(context, null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initView(context, attrs)
  }

  /**
   * Stays zero until frameHandler receives a frame; barcodesResultHandler drops every result while
   * either dimension is zero.
   */
  private var frameWidth: Int = 0
  private var frameHeight: Int = 0
  /**
   * Frame rotation, used directly as the angle in degrees given to Matrix.setRotate in
   * mapBarcodePolygonToPointsArray.
   */
  private var orientation: Int = 0

  /**
   * Replaced as a whole on each update; read by onDraw, the animator tick, touch handling and
   * label clicks.
   */
  private var barcodeElements: List<BarcodeElement> = emptyList()

  /**
   * Label views are reused by list index across updates, and nothing in this class removes views
   * from the pool.
   */
  private var viewsPool: MutableList<View> = mutableListOf()

  // Recently seen barcodes, ordered by format and text, mapped to the time until which they are kept
  private var mapBarcodeValues: MutableMap<BarcodeItem, Long> =
    sortedMapOf(Comparator<BarcodeItem> { item1, item2 ->
      val formatComparison = item1.format.compareTo(item2.format)
      // Formats are compared first and text breaks ties, so two items share a key exactly when
      // compareBarcodeItems says they match.
      if (formatComparison == 0) item1.textWithExtension.compareTo(item2.textWithExtension)
      else formatComparison
    })

  /**
   * Positional values are: draw polygon, fill, highlighted fill, corner radius 0, stroke width 2,
   * then stroke, highlighted stroke, fill and highlighted fill colours, then shadows;
   * loadAttributes replaces this when XML attributes are given.
   */
  private var defaultPolygonStyle: BarcodePolygonStyle = BarcodePolygonStyle(
    true, true, true, 0f, 2f, Color.WHITE, Color.BLACK, Color.WHITE, Color.BLACK, true
  )
  private var defaultTextViewStyle: BarcodeTextViewStyle = BarcodeTextViewStyle(
    Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, BarcodeOverlayTextFormat.CODE_AND_TYPE
  )

  private var polygonHelper = PolygonViewHelper()
  /**
   * Its left and top are added to every quad point; an empty rect means zero offset.
   */
  private var finderRect: Rect = Rect()

  /**
   * Created in onAttachedToWindow and cancelled in onDetachedFromWindow; it serves only as a
   * per-frame tick.
   */
  private var frameAnimator: ValueAnimator? = null

  var polygonValueClickListener: PolygonValueClickListener? = null
  /**
   * The default keeps the view-wide styles for every barcode.
   */
  var barcodeAppearanceDelegate: BarcodeAppearanceDelegate = object : BarcodeAppearanceDelegate {
    override fun getPolygonStyle(defaultStyle: BarcodePolygonStyle, barcodeItem: BarcodeItem) = defaultStyle
    override fun getTextViewStyle(defaultStyle: BarcodeTextViewStyle, barcodeItem: BarcodeItem) = defaultStyle
  }
  /**
   * Colours are read from defaultTextViewStyle when each button is created; per-barcode colours
   * are applied later by the binder.
   */
  var barcodeItemViewFactory: BarcodeItemViewFactory? = object : BarcodeItemViewFactory {
    override fun createView(): View {
      val button = Button(context)
      button.maxWidth = button.resources.getDimension(R.dimen.barcode_polygon_text_max_width).toInt()
      button.ellipsize = TextUtils.TruncateAt.END
      button.backgroundTintList = ColorStateList.valueOf(defaultTextViewStyle.textContainerColor)
      val drawable = ContextCompat.getDrawable(button.context, R.drawable.gallero_arrow_forward_widget)
      drawable?.setTint(defaultTextViewStyle.textColor)
      button.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
      button.setTextColor(defaultTextViewStyle.textColor)
      return button
    }
  }
  /**
   * Overrides bindViewLocal, so its own bindView is never reached. A custom binder that keeps the
   * interface default gets bindView called instead.
   */
  var barcodeItemViewBinder: BarcodeItemViewBinder? = object : BarcodeItemViewBinder {
    private fun formattedBarcodeName(barcodeItem: BarcodeItem): String {
      // For example, a format named FOO_BAR with text 12 becomes "FOO BAR", a newline, then "12".
      return barcodeItem.format.name.replace("_", " ") + "\n" + barcodeItem.textWithExtension
    }

    override fun bindView(view: View, barcodeItem: BarcodeItem, shouldHighlight: Boolean) {
    }

    override fun bindViewLocal(barcodeElement: BarcodeElement) {
      val view = barcodeElement.view
      if (view != null) {
        val textStyle = barcodeElement.textStyle
        if (view is TextView) {
          // NONE hides the label. CODE uses one line; any other format gets two lines, room for
          // the name line plus the code.
          view.visibility = when (textStyle.textFormat) {
            BarcodeOverlayTextFormat.NONE -> View.GONE
            else -> View.VISIBLE
          }
          view.maxLines = when (textStyle.textFormat) {
            BarcodeOverlayTextFormat.CODE -> 1
            else -> 2
          }
          view.text = when (textStyle.textFormat) {
            BarcodeOverlayTextFormat.NONE -> ""
            BarcodeOverlayTextFormat.CODE -> barcodeElement.barcodeItem.textWithExtension
            BarcodeOverlayTextFormat.CODE_AND_TYPE -> formattedBarcodeName(barcodeElement.barcodeItem)
          }
          // Both text and container colours switch on shouldHighlight, which updatePolygon sets
          // just before binding.
          view.setTextColor(
            if (barcodeElement.shouldHighlight) textStyle.textHighlightedColor else textStyle.textColor
          )
          view.backgroundTintList = ColorStateList.valueOf(
            if (barcodeElement.shouldHighlight) textStyle.textContainerHighlightedColor
            else textStyle.textContainerColor
          )
        }
      }
    }
  }
  var barcodeItemPositionHandler: BarcodeItemViewPositionHandler? = object : BarcodeItemViewPositionHandler {
    // The default centres the label horizontally and puts its top edge on the polygon's bottom
    // bound. This overrides the centring that updatePath applies first.
    override fun adjustPosition(view: View, path: List<PointF>, bounds: RectF) {
      view.x = bounds.centerX() - view.width / 2
      view.y = bounds.bottom
    }
  }
  var barcodeHighlightDelegate: BarcodeHighlightDelegate? = null

  var appearanceJob: Job? = null
  var cancelJob: Job? = null
  var styleJob: Job? = null

  /**
   * Reads and writes frameHandler's enabled flag directly.
   */
  var processingEnabled: Boolean
    get() = frameHandler.isEnabled
    set(value) {
      frameHandler.isEnabled = value
    }

  /**
   * Rebuilds the closed path from the flat x,y array the springs write into. It also collects the
   * corners as points in path order and places the label from the path bounds. The array needs at
   * least one pair; the default of 8 floats gives 4 corners. It runs on every animator tick, so
   * the label follows the animated outline.
   */
  private fun updatePath(barcodeElement: BarcodeElement) {
    val path = barcodeElement.path
    val points = barcodeElement.points
    path.rewind()
    path.moveTo(points[0], points[1])
    val segments = mutableListOf<PointF>()
    (2 until points.size step 2).forEach { i ->
      segments.add(PointF(points[i], points[i + 1]))
      path.lineTo(points[i], points[i + 1])
    }
    // The loop starts at the second corner, so the first is inserted at the front to keep the list
    // in drawing order.
    segments.add(0, PointF(points[0], points[1]))
    path.close()
    val boundsF = RectF()
    path.computeBounds(boundsF, true)
    barcodeElement.view?.apply {
      // Posted so that measuredWidth and measuredHeight are those of a view already added and
      // measured.
      post {
        // Center the view on the polygon before the position handler adjusts it
        x = boundsF.centerX() - measuredWidth / 2
        y = boundsF.centerY() - measuredHeight / 2
        barcodeItemPositionHandler?.adjustPosition(this, segments, boundsF)
      }
    }
  }

  /**
   * Runs on the UI thread through post. A barcode whose format and text match an existing element
   * keeps that instance, so its springs continue from their current points to the new target.
   */
  private fun updatePolygon(frameOrientation: Int, newBarcodes: List<BarcodeItem>?) {
    val newElements = newBarcodes?.map { newBarcode ->
      barcodeElements.firstOrNull { compareBarcodeItems(it.barcodeItem, newBarcode) }?.apply {
        // Only the polygon is updated here; the spring target is set later in animateToPolygon.
        this.polygon = mapBarcodePolygonToPointsArray(newBarcode)
      } ?: BarcodeElement(newBarcode, defaultPolygonStyle, defaultTextViewStyle).apply {
        this.polygon = mapBarcodePolygonToPointsArray(newBarcode)
      }
    } ?: emptyList()
    val toRemove = barcodeElements.toMutableList()
    // Matched barcodes reuse the same instances, and BarcodeElement does not override equals, so
    // only elements with no match remain to be torn down.
    toRemove.removeAll(newElements)
    // lifecycleScope dispatches on Dispatchers.Main.immediate, so on the UI thread this body runs
    // at once. Nothing launches if no lifecycle owner is found.
    cancelJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
      toRemove.forEach {
        it.view = null
        it.animators.forEach {
          it.cancel()
        }
      }
    }
    LoggerProvider.logger.d(TAG, "removeAllViews")
    // Removes every label without requesting layout. The loop below re-adds pooled views by index,
    // so an element may get a different view than on the previous update.
    removeViewsInLayout(0, childCount)


    // Each element gets its own coroutines, but appearanceJob and styleJob keep only the last one
    // launched, and detach cancels only those.
    newElements.forEachIndexed { index, barcodeElement ->
      appearanceJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        barcodeAppearanceDelegate.getTextViewStyle(defaultTextViewStyle, barcodeElement.barcodeItem)?.let {
          barcodeElement.textStyle = it
        }
        // The pooled view at the same index is reused; otherwise a new one is created and pooled.
        // It is null when no factory is set.
        val view = viewsPool.elementAtOrNull(index) ?: createClickableView()?.also { viewsPool.add(it) }
        view?.let {
          addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
          barcodeElement.view = it
        }
        barcodeItemViewBinder?.let { it ->
          if (barcodeElement.view != null) {
            // Highlighting is queried again on every update and defaults to false without a
            // delegate.
            barcodeElement.shouldHighlight = barcodeHighlightDelegate?.shouldHighlight(barcodeElement.barcodeItem) ?: false
            it.bindViewLocal(barcodeElement)
          }
        }
      }
      styleJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        barcodeAppearanceDelegate.getPolygonStyle(defaultPolygonStyle, barcodeElement.barcodeItem)?.let {
          barcodeElement.polygonStyle = it
        }

        // Paints are configured only when the polygon will be drawn. They are reapplied on each
        // update, so a delegate may change an element's style between frames.
        if (barcodeElement.polygonStyle.drawPolygon) {
          strokePaint(barcodeElement.strokePaint, barcodeElement.polygonStyle)
          strokeHighLightedPaint(barcodeElement.strokeHighlightedPaint, barcodeElement.polygonStyle)
          fillPaint(barcodeElement.fillPaint, barcodeElement.polygonStyle)
          highlightedFillPaint(barcodeElement.fillHighlightedPaint, barcodeElement.polygonStyle)
          updateShadows(barcodeElement.polygonStyle.shouldDrawShadows, barcodeElement.strokePaint, barcodeElement.polygonStyle.useFill)
          updateShadows(barcodeElement.polygonStyle.shouldDrawShadows, barcodeElement.strokeHighlightedPaint, barcodeElement.polygonStyle.useFillHighlighted)
        }

        // Springs are built once per element, one per float in animationPoints (8 by default).
        // Each writes its coordinate into points through CoordinatePointProperty.
        if (barcodeElement.animators.isEmpty()) {
          barcodeElement.animators = barcodeElement.animationPoints.mapIndexed { idx, f ->
            SpringAnimation(barcodeElement, CoordinatePointProperty(idx), f).apply {
              spring.setStiffness(300f)
              spring.setDampingRatio(0.9f)
            }
          }
        }

        animateToPolygon(barcodeElement)
      }
    }

    barcodeElements = newElements
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    LoggerProvider.logger.d(TAG, " onDetachedFromWindow")
    frameAnimator?.cancel()
    cancelJob?.cancel()
    appearanceJob?.cancel()
    styleJob?.cancel()
  }

  /**
   * On the first showing, points jump straight to the target so the outline appears in place
   * instead of springing from the default unit square. Later calls only move animationPoints and
   * retarget each spring.
   */
  private fun animateToPolygon(element: BarcodeElement) {
    if(!element.shouldDrawPolygon) {
      polygonHelper.polygonToPoints(element.polygon, element.points)
    }
    element.shouldDrawPolygon = true
    polygonHelper.polygonToPoints(element.polygon, element.animationPoints)
    element.animators.forEachIndexed { index, animation ->
      animation.animateToFinalPosition(element.animationPoints[index])
    }
  }

  private fun compareBarcodeItems(item1: BarcodeItem, item2: BarcodeItem): Boolean {
    // Barcode identity is format plus text with extension, matching the key order of
    // mapBarcodeValues.
    return item1.format == item2.format && item1.textWithExtension == item2.textWithExtension
  }

  /**
   * The listener looks up the element by view at click time, because pooled views move between
   * elements from one update to the next.
   */
  private fun createClickableView(): View? {
    val view = barcodeItemViewFactory?.createView()
    view?.setOnClickListener {
      barcodeElements.firstOrNull { it.view == view }?.let {
        polygonValueClickListener?.onClick(it.barcodeItem)
      }
    }
    return view
  }

  val frameHandler: FrameFilter = object : FrameFilter() {
    // Only records frame geometry for later results.
    override fun handleFrame(previewFrame: FrameData): Boolean {
      frameWidth = previewFrame.width
      frameHeight = previewFrame.height
      orientation = previewFrame.frameOrientation
      finderRect = previewFrame.finderRect ?: Rect()
      return false
    }
  }

  /**
   * Keeps the fill colour's RGB and scales its alpha by defaultFillPaintAlpha. For example, an
   * opaque fill gives 255 × 0.2 = 51, and a fill colour of 0 gives alpha 0.
   */
  private fun fillPaint(fillPaint: Paint, polygonStyle: BarcodePolygonStyle) {
    val alpha = ((polygonStyle.fillColor shr 24 and 0xFF) * defaultFillPaintAlpha).toInt()
    fillPaint.color = Color.argb(alpha, (polygonStyle.fillColor shr 16 and 0xFF),
      (polygonStyle.fillColor shr 8 and 0xFF), (polygonStyle.fillColor and 0xFF))
    fillPaint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
    fillPaint.style = Paint.Style.FILL
  }

  /**
   * Same alpha scaling as fillPaint, applied to the highlighted fill colour.
   */
  private fun highlightedFillPaint(highlightedFillPaint: Paint, polygonStyle: BarcodePolygonStyle) {
    val alpha = ((polygonStyle.fillHighlightedColor shr 24 and 0xFF) * defaultFillPaintAlpha).toInt()
    highlightedFillPaint.color = Color.argb(alpha, (polygonStyle.fillHighlightedColor shr 16 and 0xFF),
      (polygonStyle.fillHighlightedColor shr 8 and 0xFF), (polygonStyle.fillHighlightedColor and 0xFF))
    highlightedFillPaint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
    highlightedFillPaint.style = Paint.Style.FILL
  }

  private fun initView(context: Context, attrs: AttributeSet?) {
    // FrameLayout otherwise skips onDraw, and the outlines would never be painted.
    setWillNotDraw(false)
    attrs?.let { loadAttributes(context, it) }
  }

  private fun loadAttributes(context: Context, attrs: AttributeSet) {
    val array = context.obtainStyledAttributes(attrs, R.styleable.BarcodePolygonsView)
    try {
      val fillColor = array.getColor(R.styleable.BarcodePolygonsView_polygonFillColor, Color.WHITE)
      // A fill colour of 0 switches filling off; fillPaint would scale its alpha to 0 anyway.
      val useFill = fillColor != 0
      val strokeColor = array.getColor(R.styleable.BarcodePolygonsView_polygonStrokeColor, Color.WHITE)
      val cornerRadius = array.getDimension(R.styleable.BarcodePolygonsView_polygonRoundedCornersRadius,
        resources.getDimension(R.dimen.barcode_polygon_rounded_corners_radius))
      val highlightedFillColor = array.getColor(R.styleable.BarcodePolygonsView_polygonFillHighlightedColor, Color.BLACK)
      val useFillHighlighted = highlightedFillColor != 0
      val highlightedStrokeColor = array.getColor(R.styleable.BarcodePolygonsView_polygonStrokeHighlightedColor, Color.BLACK)
      val strokeWidth = array.getDimension(R.styleable.BarcodePolygonsView_polygonStrokeWidth,
        resources.getDimension(R.dimen.barcode_polygon_stroke_width))
      val textColor = array.getColor(R.styleable.BarcodePolygonsView_textColor, Color.WHITE)
      val highlightedTextColor = array.getColor(R.styleable.BarcodePolygonsView_textHighlightedColor, Color.BLACK)
      val textContainerColor = array.getColor(R.styleable.BarcodePolygonsView_textContainerColor, Color.BLACK)
      val textContainerHighlightedColor = array.getColor(R.styleable.BarcodePolygonsView_textContainerHighlightedColor, Color.WHITE)
      val shouldDrawShadows = array.getBoolean(R.styleable.BarcodePolygonsView_drawShadow, false)

      // Arguments are positional and must match the BarcodePolygonStyle constructor order.
      defaultPolygonStyle = BarcodePolygonStyle(
        true, useFill, useFillHighlighted, cornerRadius,
        strokeWidth, strokeColor, highlightedStrokeColor, fillColor, highlightedFillColor,
        shouldDrawShadows
      )

      defaultTextViewStyle = BarcodeTextViewStyle(
        textColor, highlightedTextColor,
        textContainerColor, textContainerHighlightedColor,
        BarcodeOverlayTextFormat.CODE_AND_TYPE
      )
    } finally {
      // Recycled in finally so the typed array is released even if a lookup throws.
      array.recycle()
    }
  }

  /**
   * Ignores results until frame geometry is known and ignores anything but DetectionSuccess. An
   * empty barcode list is still processed so old entries can expire. The retained keys are copied
   * before posting, so the UI thread gets a fixed list.
   */
  val barcodesResultHandler = BarcodeScannerFrameHandler.ResultHandler { detectionResult ->
    if (frameWidth != 0 && frameHeight != 0) {
      if (detectionResult is DetectionSuccess) {
        // A null result counts as no barcodes.
        val result = detectionResult.value as BarcodeScannerResult?
        val barcodes = result?.barcodes ?: emptyList()
        processNewFrame(barcodes)

        val values = mapBarcodeValues.keys.toList()
        post {
          updatePolygon(orientation, values)
        }
      }
    }
    false
  }

  /**
   * Normalises each quad point against the rotated frame size. The frame rect is rotated about the
   * origin, which swaps width and height at 90 or 270 degrees. For example, a 1920×1080 frame at
   * 90 gives 1080 wide and 1920 high, so point (540, 960) with no finder offset maps to (0.5,
   * 0.5).
   */
  private fun mapBarcodePolygonToPointsArray(barcode: BarcodeItem): List<PointF> {
    return barcode.quad.map { point ->
      val sourceRect = RectF(0f, 0f, frameWidth.toFloat(), frameHeight.toFloat())
      val targetRect = RectF()
      Matrix().let {
        it.setRotate(orientation.toFloat(), 0f, 0f)
        it.mapRect(targetRect, sourceRect)
      }

      val offsetTop = finderRect.top
      val offsetLeft = finderRect.left

      PointF((point.x + offsetLeft) / targetRect.width(),
        (point.y + offsetTop) / targetRect.height())
    }
  }

  /**
   * Matching entries are removed before insertion so that the newest item object becomes the key.
   * Example: a barcode seen at 1000 ms is kept until 1700 ms and dropped by the first frame at or
   * after 1700 ms that lacks it.
   */
  private fun processNewFrame(barcodes: List<BarcodeItem>) {
    val now = System.currentTimeMillis()
    mapBarcodeValues.entries.removeAll { barcodes.any { barcode -> compareBarcodeItems(it.key, barcode) } }
    barcodes.forEach {
      mapBarcodeValues[it] = now + RETAIN_BARCODE_TIMEOUT_MS
    }
    mapBarcodeValues.entries.removeAll { it.value <= now }
  }

  private fun strokeHighLightedPaint(strokeHighlightedPaint: Paint, polygonStyle: BarcodePolygonStyle) {
    strokeHighlightedPaint.color = polygonStyle.strokeHighlightedColor
    strokeHighlightedPaint.style = Paint.Style.STROKE
    strokeHighlightedPaint.strokeWidth = polygonStyle.strokeWidth
    strokeHighlightedPaint.isAntiAlias = true
    strokeHighlightedPaint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
    strokeHighlightedPaint.strokeCap = Paint.Cap.SQUARE
  }

  private fun strokePaint(strokePaint: Paint, polygonStyle: BarcodePolygonStyle) {
    strokePaint.color = polygonStyle.strokeColor
    strokePaint.style = Paint.Style.STROKE
    strokePaint.strokeWidth = polygonStyle.strokeWidth
    strokePaint.isAntiAlias = true
    strokePaint.pathEffect = CornerPathEffect(polygonStyle.cornerRadius)
    strokePaint.strokeCap = Paint.Cap.SQUARE
  }

  private fun updateShadows(hasShadows: Boolean, paint: Paint, useFill: Boolean) {
    // A shadow is set only when there is no fill, shadows are requested and the API level is at
    // least 26. Otherwise it is cleared, so a reused paint drops an earlier shadow.
    val apiRequirement = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
    if (!useFill && hasShadows && apiRequirement) {
      paint.setShadowLayer(35f, 0f, 0f, Color.BLACK)
    } else {
      paint.clearShadowLayer()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // The animated value itself is unused; the repeating one-second animation only supplies
    // per-frame updates that rebuild paths and redraw while the view is visible.
    val maxFrequency = display.refreshRate
    frameAnimator = ValueAnimator.ofInt(maxFrequency.toInt()).apply {
      duration = 1000
      repeatMode = ValueAnimator.RESTART
      repeatCount = ValueAnimator.INFINITE
      addUpdateListener {
        if (visibility == View.VISIBLE) {
          barcodeElements.forEach(::updatePath)
          invalidate()
        }
      }
    }
    frameAnimator?.start()
  }

  /**
   * Highlighted elements use the highlighted paints. Fill is drawn before stroke so the outline
   * stays on top.
   */
  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    for (element in barcodeElements) {
      val path = element.path
      if (element.polygonStyle.drawPolygon) {
        if (element.shouldDrawPolygon) {
          val highlighted = element.shouldHighlight
          if (highlighted) {
            if (element.polygonStyle.useFillHighlighted) {
              canvas.drawPath(path, element.fillHighlightedPaint)
            }
            canvas.drawPath(path, element.strokeHighlightedPaint)
          } else {
            if (element.polygonStyle.useFill) {
              canvas.drawPath(path, element.fillPaint)
            }
            canvas.drawPath(path, element.strokePaint)
          }
        }
      }
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // Gives polygonHelper the view size used when it fills point arrays in animateToPolygon.
    polygonHelper.setLayout(0, 0, w, h)
  }

  /**
   * On ACTION_DOWN, the first element whose path bounding box contains the touch is reported. The
   * hit test uses the box, not the exact polygon, and the event is consumed only on a hit. Other
   * actions go to super.
   */
  override fun onTouchEvent(event: MotionEvent?): Boolean {
    return if (event != null && event.action == MotionEvent.ACTION_DOWN) {
      val x = event.x
      val y = event.y
      var clicked = false
      barcodeElements.firstOrNull {
        val rectF = RectF()
        it.path.computeBounds(rectF, true)
        rectF.contains(x, y)
      }?.let {
        polygonValueClickListener?.onClick(it.barcodeItem)
        clicked = true
      }
      clicked
    } else {
      super.onTouchEvent(event)
    }
  }

  /**
   * Clears drawn elements, retained barcodes and labels; the view pool is kept.
   */
  fun resetPolygonState() {
    barcodeElements = emptyList()
    mapBarcodeValues = mutableMapOf()
    removeAllViews()
  }

  /**
   * hashCode uses text and format, while equals stays reference equality, which updatePolygon's
   * removeAll depends on.
   */
  class BarcodeElement(val barcodeItem: BarcodeItem, var polygonStyle: BarcodePolygonStyle, var textStyle: BarcodeTextViewStyle) {

    var shouldDrawPolygon = false
    var shouldHighlight = false
    var view: View? = null
    var polygon = emptyList<PointF>()
    var path = Path()
    /**
     * Current drawn corners as x,y pairs, written by the springs. animationPoints holds their
     * targets; both start as the unit square.
     */
    var points = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    var animationPoints = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
    val fillPaint = Paint()
    val strokeHighlightedPaint = Paint()
    val fillHighlightedPaint = Paint()
    val strokePaint = Paint()
    var animators = emptyList<SpringAnimation>()

    override fun hashCode(): Int {
      return "${barcodeItem.textWithExtension}_${barcodeItem.format.name}".hashCode()
    }

    override fun toString(): String {
      return "${barcodeItem.textWithExtension}_${barcodeItem.format.name}"
    }
  }


  interface PolygonValueClickListener {
    fun onClick(barcodeItem: BarcodeItem)
  }

  interface BarcodeAppearanceDelegate {
    fun getPolygonStyle(defaultStyle: BarcodePolygonStyle, barcodeItem: BarcodeItem): BarcodePolygonStyle
    fun getTextViewStyle(defaultStyle: BarcodeTextViewStyle, barcodeItem: BarcodeItem): BarcodeTextViewStyle
  }

  interface BarcodeItemViewFactory {
    fun createView(): View
  }

  interface BarcodeItemViewBinder {
    fun bindView(view: View, barcodeItem: BarcodeItem, shouldHighlight: Boolean)
    /**
     * Default forwarding used by binders that implement only bindView.
     */
    fun bindViewLocal(barcodeElement: BarcodeElement) {
      barcodeElement.view?.let { bindView(it, barcodeElement.barcodeItem, barcodeElement.shouldHighlight) }
    }
  }

  interface BarcodeItemViewPositionHandler {
    /**
     * @param view the barcode view to be adjusted; before the call it is centered on the center of [bounds]
     * @param path the points of the barcode's polygon
     * @param bounds the bounds of the barcode's polygon
     */
    fun adjustPosition(view: View, path: List<PointF>, bounds: RectF)
  }

  interface BarcodeHighlightDelegate {
    fun shouldHighlight(barcodeItem: BarcodeItem): Boolean
  }

  data class BarcodePolygonStyle(
    var drawPolygon: Boolean, val useFill: Boolean, val useFillHighlighted: Boolean,
    val cornerRadius: Float, val strokeWidth: Float, val strokeColor: Int, val strokeHighlightedColor: Int,
    val fillColor: Int, val fillHighlightedColor: Int,
    val shouldDrawShadows: Boolean
  )

  data class BarcodeTextViewStyle(
    val textColor: Int, val textHighlightedColor: Int, val textContainerColor: Int,
    val textContainerHighlightedColor: Int, val textFormat: BarcodeOverlayTextFormat
  )

  /**
   * Exposes one float of BarcodeElement.points so a SpringAnimation can drive that single
   * coordinate.
   */
  class CoordinatePointProperty(val coordinate: Int) : FloatPropertyCompat<BarcodeElement>("coordinate$coordinate") {
    override fun getValue(obj: BarcodeElement): Float {
      return obj.points[coordinate]
    }

    override fun setValue(obj: BarcodeElement, value: Float) {
      obj.points[coordinate] = value
    }
  }

  companion object {
    /**
     * Multiplier applied to fill colour alpha in fillPaint and highlightedFillPaint.
     */
    private const val defaultFillPaintAlpha = 0.2
    /**
     * How long after its last sighting a barcode stays on screen.
     */
    const val RETAIN_BARCODE_TIMEOUT_MS = 700L
    const val TAG = "BarcodePolygonsView"
  }
}
