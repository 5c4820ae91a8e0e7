/*
 * Wraps a camera container, a polygon overlay and a finder overlay in one FrameLayout, and exposes
 * four controller objects that forward settings either to those child views or to the document
 * scanner's parameters. initCamera sets up the camera (CameraX, fill-in preview, lifecycle owner,
 * open and photo callbacks). initScanningBehavior attaches a frame handler and an auto-snapping
 * controller to the camera. It routes detection results to the polygon overlay and auto-snap state
 * to both overlays. initScanningBehavior must run before any scanner or auto-snap member of
 * viewController is used, because those members read lateinit fields that only it assigns.
 */
package io.gallero.sdk.document.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import autosnap.AutoSnapCallback
import camera.preview.CameraModule
import camera.preview.ImageCaptureListener
import camera.PhotoCallback
import camera.preview.PreviewMode
import app.camera3.CameraType
import cameraview.CameraUiSettings
import databinding.DocumentScannerBinding
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DocumentAutoSnappingController
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.ui.PolygonView
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import orientation.CameraOrientationMode

/**
 * The layout is inflated in init, so the child views exist as soon as the constructor returns, but
 * scanning stays inert until initScanningBehavior is called.
 */
class DocumentScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs), IDocumentScannerView {

  /**
   * Built by hand in init from the inflated layout; it holds the finder overlay, the polygon view
   * and the root camera container.
   */
  private val binding: DocumentScannerBinding

  /**
   * Assigned only in initScanningBehavior; reading it earlier, for example through a
   * viewController setter, throws UninitializedPropertyAccessException.
   */
  private lateinit var documentScanner: DocumentScanner

  /**
   * Created by initScanningBehavior and tied to the camera container; the same lateinit rule as
   * documentScanner applies.
   */
  private lateinit var documentScannerFrameHandler: DocumentScannerFrameHandler

  private lateinit var autoSnappingController: DocumentAutoSnappingController

  /**
   * Stays null until initScanningBehavior runs; camera-open and picture-taken events that arrive
   * before then are dropped by the safe calls.
   */
  private var documentScannerViewInterface: IDocumentScannerViewCallback? = null

  override val viewController: IDocumentScannerViewController =
    object : IDocumentScannerViewController {

      override var autoSnappingEnabled: Boolean
        get() = autoSnappingController.isEnabled()
        set(value) {
          // Disabling also resets the polygon view's auto-snap progress, the same reset the cancel
          // and finish callbacks perform; enabling leaves the polygon view untouched.
          autoSnappingController.setEnabled(value)
          if (!value) {
            binding.polygonView.restartAutoSnap()
          }
        }

      override var isFrameProcessingEnabled: Boolean
        get() = documentScannerFrameHandler.isEnabled
        set(value) {
          // initScanningBehavior turns the handler off, so no frames are analysed until a caller
          // sets this to true.
          documentScannerFrameHandler.isEnabled = value
        }

      override fun continuousFocus() {
        binding.galleroCameraView.continuousFocus()
      }

      override fun closeCamera() {
        binding.galleroCameraView.onDestroy()
      }

      override fun onPause() {
        binding.galleroCameraView.onStop()
      }

      override fun onResume() {
        binding.galleroCameraView.onStart()
      }

      override fun restartPreview() {
        binding.galleroCameraView.restartPreview()
      }

      override fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        // Each scanner setter reads a copy of the current parameters and writes back a copy with
        // one field replaced, so the other parameters are kept. The Double is truncated by toInt,
        // so 75.9 becomes 75 and 0.5 becomes 0.
        val params = documentScanner.copyCurrentConfiguration().parameters
        documentScanner.setParameters(params.copy(acceptedAngleScore = acceptedAngleScore.toInt()))
      }

      override fun setAcceptedAspectRatioScore(acceptedAspectRatioScore: Double) {
        val params = documentScanner.copyCurrentConfiguration().parameters
        documentScanner.setParameters(
          params.copy(acceptedAspectRatioScore = acceptedAspectRatioScore.toInt())
        )
      }

      override fun setAcceptedBrightnessThreshold(acceptedBrightnessThreshold: Double) {
        val params = documentScanner.copyCurrentConfiguration().parameters
        documentScanner.setParameters(
          params.copy(acceptedBrightnessThreshold = acceptedBrightnessThreshold.toInt())
        )
      }

      override fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        val params = documentScanner.copyCurrentConfiguration().parameters
        documentScanner.setParameters(params.copy(acceptedSizeScore = acceptedSizeScore.toInt()))
      }

      override fun setAutoSnappingSensitivity(sensitivity: Float) {
        autoSnappingController.setSensitivity(sensitivity)
      }

      // Same read-copy-write pattern as the score setters, but the Boolean is stored unchanged.
      override fun setIgnoreOrientationMismatch(ignoreOrientationMistmatch: Boolean) {
        val params = documentScanner.copyCurrentConfiguration().parameters
        documentScanner.setParameters(
          params.copy(ignoreOrientationMismatch = ignoreOrientationMistmatch)
        )
      }

      override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        binding.galleroCameraView.setLifecycleOwner(lifecycleOwner)
      }

      override fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>?) {
        // Null becomes an empty list before it is stored. This changes only the scanner's
        // parameters; the finder overlay's ratios are set separately through finderViewController.
        val params = documentScanner.copyCurrentConfiguration().parameters
        documentScanner.setParameters(
          params.copy(requiredAspectRatios = requiredAspectRatios.orEmpty())
        )
      }

      override fun startPreview() {
        binding.galleroCameraView.startPreview()
      }

      override fun stopPreview() {
        binding.galleroCameraView.stopPreview()
      }

      override fun takePicture(acquireFocus: Boolean) {
        binding.galleroCameraView.takePicture(acquireFocus)
      }

      override fun useFlash(flash: Boolean) {
        binding.galleroCameraView.useFlash(flash)
      }
    }

  override val cameraConfiguration: IDocumentScannerViewCameraConfiguration =
    object : IDocumentScannerViewCameraConfiguration {

      // Reads and writes go straight to the camera container; nothing is cached here.
      override var delayAfterFocusCompleteMs: Long
        get() = binding.galleroCameraView.getDelayAfterFocusCompleteMs()
        set(value) {
          binding.galleroCameraView.setDelayAfterFocusCompleteMs(value)
        }

      override fun setAutoFocusOnTouch(enabled: Boolean) {
        binding.galleroCameraView.setAutoFocusOnTouch(enabled)
      }

      override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
      }

      override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // LANDSCAPE and PORTRAIT each map to a fixed lock call on the camera container; no other
        // value is handled by this when.
        when (cameraOrientationMode) {
          CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape()
          CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait()
        }
      }

      override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
      }

      override fun setForceMaxSnappingSize(enabled: Boolean) {
        binding.galleroCameraView.setForceMaxSnappingSize(enabled)
      }

      override fun setForceMaxSnappingQuality(enabled: Boolean) {
        binding.galleroCameraView.setForceMaxSnappingQuality(enabled)
      }

      override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        binding.galleroCameraView.setPhysicalZoomRange(zoomRange)
      }

      override fun setPhysicalZoomRatio(zoomRatio: Float) {
        binding.galleroCameraView.setPhysicalZoom(zoomRatio)
      }

      override fun setShutterSound(enabled: Boolean) {
        binding.galleroCameraView.setShutterSound(enabled)
      }

      override fun lockMinFocusDistance(lock: Boolean) {
        binding.galleroCameraView.lockMinFocusDistance(lock)
      }
    }

  override val polygonConfiguration: IDocumentScannerPolygonViewController =
    object : IDocumentScannerPolygonViewController {
      override fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) {
        binding.polygonView.setAutoSnapProgressEnabled(enabled)
      }

      override fun setPolygonAutoSnappingProgressStrokeColor(color: Int) {
        binding.polygonView.setAutoSnappingProgressStrokeColor(color)
      }

      override fun setPolygonAutoSnappingProgressStrokeWidth(width: Int) {
        binding.polygonView.setAutoSnappingProgressStrokeWidth(width)
      }

      override fun setPolygonCornerRadius(radius: Int) {
        binding.polygonView.setCornerRadius(radius)
      }

      override fun setPolygonDrawShadows(enabled: Boolean) {
        binding.polygonView.setDrawShadows(enabled)
      }

      override fun setPolygonFillColor(color: Int) {
        binding.polygonView.setFillColor(color)
      }

      override fun setPolygonFillColorOK(color: Int) {
        binding.polygonView.setFillColorOK(color)
      }

      override fun setPolygonStrokeColor(color: Int) {
        binding.polygonView.setStrokeColor(color)
      }

      override fun setPolygonStrokeColorOK(color: Int) {
        binding.polygonView.setStrokeColorOK(color)
      }

      override fun setPolygonStrokeWidth(width: Int) {
        binding.polygonView.setStrokeWidth(width)
      }

      override fun setPolygonViewVisible(isVisible: Boolean) {
        // GONE, unlike INVISIBLE, also removes the polygon view from layout.
        binding.polygonView.visibility = if (isVisible) VISIBLE else GONE
      }
    }

  override val finderViewController: IDocumentFinderViewController =
    object : IDocumentFinderViewController {
      override fun addBottomPlaceholder(view: View) {
        binding.finderOverlay.setBottomPlaceholder(view = view)
      }

      override fun addFinderPlaceholder(view: View) {
        binding.finderOverlay.setFinderPlaceholder(view = view)
      }

      override fun addTopPlaceholder(view: View) {
        binding.finderOverlay.setTopPlaceholder(view = view)
      }

      override fun setAutoSnapProgressEnabled(enabled: Boolean) {
        binding.finderOverlay.setAutoSnapProgressEnabled(enabled = enabled)
      }

      override fun setAutoSnappingProgressStrokeColor(color: Int) {
        binding.finderOverlay.setAutoSnappingProgressStrokeColor(color = color)
      }

      override fun setAutoSnappingProgressStrokeWidth(width: Int) {
        binding.finderOverlay.setAutoSnappingProgressStrokeWidth(width = width)
      }

      override fun setFinderEnabled(enabled: Boolean) {
        // Hiding uses GONE, so the finder overlay takes no space while disabled.
        binding.finderOverlay.visibility = if (enabled) VISIBLE else GONE
      }

      override fun setFinderInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        // Null sides are passed through unchanged; applyFinderInset decides what a null side
        // means.
        binding.finderOverlay.applyFinderInset(left = left, top = top, right = right, bottom = bottom)
      }

      override fun setFinderMinPadding(padding: Int) {
        binding.finderOverlay.setFinderMinPadding(padding = padding)
      }

      override fun setOverlayColor(overlayColor: Int) {
        binding.finderOverlay.setOverlayColor(overlayColor = overlayColor)
      }

      override fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>) {
        binding.finderOverlay.setRequiredAspectRatios(requiredAspectRatios = requiredAspectRatios)
      }

      override fun setSafeAreaInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        binding.finderOverlay.applySafeAreaInset(left = left, top = top, right = right, bottom = bottom)
      }

      override fun setStrokeColor(strokeColor: Int) {
        binding.finderOverlay.setStrokeColor(strokeColor = strokeColor)
      }

      override fun setStrokeWidth(strokeWidth: Int) {
        binding.finderOverlay.setStrokeWidth(strokeWidth = strokeWidth)
      }
    }

  init {
    // Inflating with attachToRoot false returns the layout's own root, which is then added as the
    // only child here. That root is what the binding below casts to the camera container.
    val inflatedView =
      LayoutInflater.from(context).inflate(R.layout.document_scanner, this, false).also(::addView)
    binding =
      with(inflatedView) {
        val finderOverlayId = R.id.finderOverlay
        findViewById<FinderOverlayView>(finderOverlayId)
          ?.let { finderOverlay ->
            val polygonViewId = R.id.polygonView
            findViewById<PolygonView>(polygonViewId)?.let { polygonView ->
              // The layout's root view is the camera container itself
              DocumentScannerBinding(
                finderOverlay,
                polygonView,
                this as GalleroCameraContainerView
              )
            }
            ?: throw NullPointerException(
              "Missing required view with ID: ${resources.getResourceName(polygonViewId)}"
            )
          }
          ?: throw NullPointerException(
            "Missing required view with ID: ${resources.getResourceName(finderOverlayId)}"
          )
      }
  }

  override fun initCamera(cameraUiSettings: CameraUiSettings) {
    binding.galleroCameraView.apply {
      // The owner is found from the view tree, so it is null if this view is not yet attached to a
      // lifecycle-aware parent. In that case nothing is set here, and
      // viewController.setLifecycleOwner can supply the owner later.
      val cameraContainerLifecycleOwner =
        this@DocumentScannerView.findViewTreeLifecycleOwner()
      cameraContainerLifecycleOwner?.let(binding.galleroCameraView::setLifecycleOwner)
      setCameraType(CameraType.CAMERA_X)
      setPreviewMode(PreviewMode.FILL_IN)
      // doOnCameraOpen runs each time the container reports that the camera has opened.
      setCameraOpenCallback { doOnCameraOpen() }
      addPhotoCallback(object : PhotoCallback {
        override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
          // Image bytes and capture info are forwarded unchanged, and only if a callback was given
          // to initScanningBehavior.
          documentScannerViewInterface?.onPictureTaken(image = image, captureInfo = captureInfo)
        }
      })
    }
    // The finder defaults to the A4 ratio; the scanner's requiredAspectRatios parameter is not
    // changed by this call.
    binding.finderOverlay.setRequiredAspectRatios(listOf(A4_ASPECT_RATIO))
  }

  override fun initScanningBehavior(
    documentScanner: DocumentScanner,
    documentScannerResultHandler: DocumentScannerFrameHandler.ResultHandler?,
    callback: IDocumentScannerViewCallback?
  ) {
    this.documentScanner = documentScanner
    // Both attach calls bind to the same camera container and scanner, so frame analysis and
    // auto-snapping share one detection source.
    documentScannerFrameHandler =
      DocumentScannerFrameHandler.attach(binding.galleroCameraView, documentScanner)
    autoSnappingController =
      DocumentAutoSnappingController.attach(binding.galleroCameraView, documentScanner)

    // Frame processing and auto-snapping both start off; callers turn them on through
    // viewController.
    documentScannerFrameHandler.isEnabled = false
    // The polygon view's snap runnable is registered before the optional external handler, so it
    // is always one of the handlers that receive results.
    documentScannerFrameHandler.addResultHandler(binding.polygonView.getSnapRunnable())
    if (documentScannerResultHandler != null) {
      documentScannerFrameHandler.addResultHandler(documentScannerResultHandler)
    }
    autoSnappingController.setEnabled(false)
    autoSnappingController.setStateListener(
      object : AutoSnapCallback {
        // Cancel and finish are handled the same way: the polygon progress resets at once, while
        // the finder overlay's reset is posted to its UI message queue and runs after the current
        // work.
        override fun onAutoSnappingCanceled() {
          binding.polygonView.restartAutoSnap()
          binding.finderOverlay.post(binding.finderOverlay::onAutoSnapFinished)
        }

        override fun onAutoSnappingFinished() {
          binding.polygonView.restartAutoSnap()
          binding.finderOverlay.post(binding.finderOverlay::onAutoSnapFinished)
        }

        override fun onAutoSnappingIn(ms: Long) {
          // The countdown in milliseconds goes to both overlays directly, with no posting, so each
          // can draw its own progress.
          binding.polygonView.onAutoSnappingIn(ms)
          binding.finderOverlay.onAutoSnappingIn(ms)
        }
      }
    )
    // The callback is stored last, after the frame handler and auto-snap listener are in place.
    documentScannerViewInterface = callback
  }

  private fun doOnCameraOpen() {
    // The external callback is told about the camera opening before the capture listener and focus
    // mode are set.
    documentScannerViewInterface?.onCameraOpen()
    // After each capture the preview is stopped, so it stays frozen until startPreview or
    // restartPreview is called through viewController.
    binding.galleroCameraView.setCaptureCallback(object : ImageCaptureListener {
      override fun onImageCaptured() {
        binding.galleroCameraView.stopPreview()
      }
    })
    // Continuous focus is requested on every camera open, so it is set again after the camera is
    // closed and reopened.
    binding.galleroCameraView.continuousFocus()
  }

  companion object {

    /**
     * A4 paper is 21.0 by 29.7 units, a width-to-height ratio of about 0.707; it is used as the
     * finder's default shape in initCamera.
     */
    private val A4_ASPECT_RATIO =
      AspectRatio(
        widthRatio = 21.0,
        heightRatio = 29.7,
      )

    private const val CAMERA_OPENED_DELAY_MILLIS = 300L
  }
}
