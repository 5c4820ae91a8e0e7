/*
 * Hosts a camera preview, a finder overlay and a barcode polygon overlay, all inflated from one
 * binding, and exposes them through a camera configuration object and three controller objects
 * that forward calls to those child views. initCamera wires the camera-open and picture callbacks,
 * and initScanningBehavior attaches a frame handler and an auto-snapping controller to the camera
 * view and registers the result handlers. The camera-open callback reads frameHandler, so
 * initScanningBehavior must run before the camera opens. The scanner's overlay-optimized setting
 * follows the polygon overlay's visibility, both at setup and whenever the selection overlay is
 * toggled.
 */
package io.gallero.sdk.barcode.ui

import app.camera3.CameraType
import cameraview.CameraUiSettings
import camera.preview.CameraModule
import camera.preview.ImageCaptureListener
import camera.PictureCallback
import camera.preview.PreviewMode
import orientation.CameraOrientationMode
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import io.gallero.sdk.barcode.BarcodeAutoSnappingController
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerEngineMode
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.IBarcodeFilter
import io.gallero.sdk.barcode.databinding.GalleroSdkBarcodeScannerViewBinding
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.common.AspectRatio

open class BarcodeScannerView(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), IBarcodeScannerView {
    companion object {
        /**
         * Starting value of the view controller's scanning interval, handed to the frame handler
         * through setScanningInterval.
         */
        private const val DEFAULT_SCANNING_INTERVAL: Long = 1_000L
    }

    /**
     * Inflated with attachToParent set to true, so the camera view and both overlays become
     * children of this layout at construction, and every controller reaches them through this
     * binding.
     */
    internal val binding: GalleroSdkBarcodeScannerViewBinding =
        GalleroSdkBarcodeScannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until initScanningBehavior runs; until then the selection overlay's setEnabled
     * changes only the view and leaves the scanner configuration alone.
     */
    private var barcodeScanner: BarcodeScanner? = null
    private lateinit var engineMode: BarcodeScannerEngineMode

    /**
     * Receives camera-open and picture events; while it is null those events are dropped by the
     * safe calls.
     */
    private var barcodeScannerViewInterface: IBarcodeScannerViewCallback? = null

    /**
     * Both lateinit fields are assigned only in initScanningBehavior, so the camera-open callback,
     * setBarcodeFilter, the frame-processing toggles and the auto-snapping accessors throw
     * UninitializedPropertyAccessException if they are reached earlier.
     */
    private lateinit var frameHandler: BarcodeScannerFrameHandler
    private lateinit var autoSnappingController: BarcodeAutoSnappingController

    override fun initCamera(cameraUiSettings: CameraUiSettings) {
        val cameraView = binding.galleroCameraView
        // Returns null when the view is not yet attached to a view tree with a lifecycle owner; in
        // that case an owner can be supplied later through the view controller's
        // setLifecycleOwner.
        findViewTreeLifecycleOwner()?.let {
            binding.galleroCameraView.setLifecycleOwner(it)
        }

        cameraView.cameraType = CameraType.CAMERA_X

        // The finder starts as a 1:1 square; the finder controller's setRequiredAspectRatios
        // replaces this list.
        binding.finderOverlay.setRequiredAspectRatios(listOf(AspectRatio(1.0, 1.0)))
        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)

        // Runs each time the camera opens: it notifies the callback, installs the capture
        // listener, pushes the current interval, enables frame processing, turns off the shutter
        // sound and starts continuous focus. Frame processing was left disabled at attach, so no
        // frames are decoded before this point.
        binding.galleroCameraView.setCameraOpenCallback {
            barcodeScannerViewInterface?.onCameraOpen()
            // Stop the preview as soon as an image has been captured
            binding.galleroCameraView.setCaptureCallback(object : ImageCaptureListener {
                override fun onImageCaptured() {
                    binding.galleroCameraView.stopPreview()
                }
            })
            // Reading the interval here applies any value stored through
            // setBarcodeScanningInterval since the last open; for example, storing 500 after the
            // camera opened leaves the frame handler at its earlier interval until the next open.
            frameHandler.setScanningInterval(getViewController().getBarcodeScanningInterval())
            frameHandler.isEnabled = true
            binding.galleroCameraView.setShutterSound(false)
            binding.galleroCameraView.continuousFocus()
        }

        binding.galleroCameraView.addPictureCallback(object : PictureCallback {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                barcodeScannerViewInterface?.onPictureTaken(image, captureInfo)
            }
        })
        // Polygon processing starts off; only the selection overlay's setEnabled(true) turns it
        // on.
        binding.barcodesPolygonView.setProcessingEnabled(false)

    }

    override fun getCameraConfiguration(): IBarcodeScannerViewCameraConfiguration = cameraConfiguration

    /**
     * Pure forwarding to the camera view, except orientation, which becomes a lock call.
     */
    private val cameraConfiguration: IBarcodeScannerViewCameraConfiguration =
        object : IBarcodeScannerViewCameraConfiguration {
            override val delayAfterFocusCompleteMs: Long get() = binding.galleroCameraView.delayAfterFocusCompleteMs
            override fun setShutterSound(value: Boolean) = binding.galleroCameraView.setShutterSound(value)
            override fun setDelayAfterFocusCompleteMs(value: Long) {
                binding.galleroCameraView.delayAfterFocusCompleteMs = value
            }

            override fun setCameraPreviewMode(mode: PreviewMode) = binding.galleroCameraView.setPreviewMode(mode)
            override fun setCameraModule(module: CameraModule) {
                binding.galleroCameraView.setCameraModule(module)
            }

            override fun setCameraOrientationMode(mode: CameraOrientationMode) {
                // LANDSCAPE maps to lockToLandscape and PORTRAIT to lockToPortrait.
                when (mode) {
                    CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape()
                    CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait()
                }
            }

            override fun setAutoFocusOnTouch(value: Boolean) = binding.galleroCameraView.setAutoFocusOnTouch(value)
            override fun lockMinFocusDistance(value: Boolean) = binding.galleroCameraView.lockMinFocusDistance(value)
            override fun setForceMaxSnappingQuality(value: Boolean) =
                binding.galleroCameraView.setForceMaxSnappingQuality(value)

            override fun setForceMaxSnappingSize(value: Boolean) =
                binding.galleroCameraView.setForceMaxSnappingSize(value)

            override fun setPhysicalZoomRatio(value: Float) = binding.galleroCameraView.setPhysicalZoom(value)
            override fun setPhysicalZoomRange(range: ZoomRange) = binding.galleroCameraView.setPhysicalZoomRange(range)
        }

    /**
     * Must run before the camera opens. It stores the scanner, attaches the frame handler and the
     * auto-snapping controller with both disabled, registers the result handlers, hooks up the
     * polygon view and aligns the scanner configuration with the overlay's visibility.
     */
    override fun initScanningBehavior(
        barcodeScanner: BarcodeScanner,
        resultHandler: BarcodeScannerFrameHandler.ResultHandler?,
        callback: IBarcodeScannerViewCallback?,
    ) {
        this.barcodeScanner = barcodeScanner
        engineMode = barcodeScanner.copyCurrentConfiguration().engineMode
        val cameraView = binding.galleroCameraView

        // Kept disabled here; the camera-open callback enables it, so decoding starts only once
        // the camera is running.
        frameHandler = BarcodeScannerFrameHandler.attach(cameraView, barcodeScanner).also { fh ->
            fh.isEnabled = false
            fh.setScanningInterval(getViewController().getBarcodeScanningInterval())
        }

        // Auto-snapping stays off until the view controller's setAutoSnappingEnabled(true).
        autoSnappingController = BarcodeAutoSnappingController.attach(cameraView, frameHandler).apply { isEnabled = false }

        // The polygon view's result handler is registered before the optional caller handler, so
        // both receive every result from this frame handler.
        frameHandler.addResultHandler(binding.barcodesPolygonView.barcodesResultHandler)
        resultHandler?.let { frameHandler.addResultHandler(it) }
        // The polygon view also registers its own frame handler directly on the camera view,
        // separate from the barcode result path.
        binding.galleroCameraView.addFrameHandler(binding.barcodesPolygonView.frameHandler)
        // Overlay taps go to the callback passed here, which is captured directly rather than read
        // from barcodeScannerViewInterface.
        binding.barcodesPolygonView.setPolygonValueClickListener(object : BarcodePolygonsView.PolygonValueClickListener {
            override fun onClick(barcodeItem: BarcodeItem) {
                callback?.onSelectionOverlayBarcodeClicked(barcodeItem)
            }
        })

        barcodeScannerViewInterface = callback

        // Optimize the scanner for overlays only while the polygon view is visible.
        val newConfig = barcodeScanner.copyCurrentConfiguration()
        // If the polygon view starts GONE, the scanner is configured without overlay optimization;
        // a later setEnabled(true) on the selection overlay switches it on.
        newConfig.isOptimizedForOverlays = binding.barcodesPolygonView.isVisible
        barcodeScanner.setConfiguration(newConfig)
    }

    /**
     * Always true after initCamera, which sets CAMERA_X; before that it depends on the camera
     * view's own setting.
     */
    override fun usesCameraX(): Boolean = binding.galleroCameraView.cameraType == CameraType.CAMERA_X

    override fun getViewController(): IBarcodeScannerViewController = viewController

    /**
     * Holds the only state of its own, the scanning interval; every other member forwards to the
     * camera view, the frame handler or the auto-snapping controller.
     */
    private val viewController: IBarcodeScannerViewController =
        object : IBarcodeScannerViewController {
            private var barcodeScanningInterval: Long = DEFAULT_SCANNING_INTERVAL

            override fun getBarcodeScanningInterval(): Long {
                return barcodeScanningInterval
            }

            // Only stores the value; it reaches the frame handler at the next camera open or the
            // next initScanningBehavior call.
            override fun setBarcodeScanningInterval(value: Long) {
                barcodeScanningInterval = value
            }

            override fun getAutoSnappingEnabled(): Boolean {
                return autoSnappingController.isEnabled
            }

            override fun setAutoSnappingEnabled(value: Boolean) {
                autoSnappingController.isEnabled = value
            }

            override fun setAutoSnappingSensitivity(sensitivity: Float) {
                autoSnappingController.setSensitivity(sensitivity)
            }

            override fun restartPreview() {
                binding.galleroCameraView.restartPreview()
            }

            override fun takePicture(acquireFocus: Boolean) {
                binding.galleroCameraView.takePicture(acquireFocus)
            }

            override fun startPreview() {
                binding.galleroCameraView.startPreview()
            }

            override fun stopPreview() {
                binding.galleroCameraView.stopPreview()
            }

            override fun useFlash(use: Boolean) {
                binding.galleroCameraView.useFlash(use)
            }

            override fun setBarcodeFilter(value: IBarcodeFilter?) {
                frameHandler.setBarcodeFilter(value)
            }

            override fun onResume() {
                // onResume, onPause and closeCamera send ON_START, ON_STOP and ON_DESTROY to the
                // camera view's custom lifecycle owner, and do nothing when that owner is null.
                binding.galleroCameraView.ensureCameraView().customCameraLifecycleOwner?.let {
                    it.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                }
            }

            override fun onPause() {
                binding.galleroCameraView.ensureCameraView().customCameraLifecycleOwner?.let {
                    it.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
            }

            override fun closeCamera() {
                binding.galleroCameraView.ensureCameraView().customCameraLifecycleOwner?.let {
                    it.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }
            }

            override fun continuousFocus() {
                binding.galleroCameraView.continuousFocus()
            }

            override fun setFrameProcessingEnabled(value: Boolean) {
                // Pauses decoding without stopping the preview; the camera-open callback sets this
                // back to true, so disabling it before the camera opens does not last past that
                // open.
                frameHandler.isEnabled = value
            }

            override fun isFrameProcessingEnabled(): Boolean {
                return frameHandler.isEnabled
            }

            // Lets the caller supply an owner when none could be found during initCamera.
            override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
                binding.galleroCameraView.setLifecycleOwner(lifecycleOwner)
            }
        }

    override fun getFinderViewController(): IBarcodeScannerFinderViewController = finderViewController

    private val finderViewController: IBarcodeScannerFinderViewController =
        object : IBarcodeScannerFinderViewController {
            override fun setFinderEnabled(enabled: Boolean) {
                // GONE takes the finder out of layout entirely instead of merely hiding it.
                binding.finderOverlay.setVisibility(if (enabled) VISIBLE else GONE)
            }

            override fun addFinderPlaceholder(view: View) {
                binding.finderOverlay.setFinderPlaceholder(view)
            }

            override fun addBottomPlaceholder(view: View) {
                binding.finderOverlay.setBottomPlaceholder(view)
            }

            override fun addTopPlaceholder(view: View) {
                binding.finderOverlay.setTopPlaceholder(view)
            }

            override fun setStrokeWidth(width: Int) {
                binding.finderOverlay.setStrokeWidth(width)
            }

            override fun setStrokeColor(color: Int) {
                binding.finderOverlay.setStrokeColor(color)
            }

            override fun setOverlayColor(color: Int) {
                binding.finderOverlay.setOverlayColor(color)
            }

            override fun setFinderMinPadding(padding: Int) {
                binding.finderOverlay.setFinderMinPadding(padding)
            }

            override fun setSafeAreaInset(
                left: Int?,
                top: Int?,
                right: Int?,
                bottom: Int?,
            ) {
                binding.finderOverlay.setSafeAreaInset(left, top, right, bottom)
            }

            override fun setFinderInset(
                left: Int?,
                top: Int?,
                right: Int?,
                bottom: Int?,
            ) {
                binding.finderOverlay.setFinderInset(left, top, right, bottom)
            }

            override fun setAutoSnappingProgressStrokeColor(color: Int) {
                binding.finderOverlay.setAutoSnappingProgressStrokeColor(color)
            }

            override fun setAutoSnappingProgressStrokeWidth(width: Int) {
                binding.finderOverlay.setAutoSnappingProgressStrokeWidth(width)
            }

            override fun setRequiredAspectRatios(aspectRatios: List<AspectRatio>) {
                // Replaces the square ratio set during initCamera.
                binding.finderOverlay.setRequiredAspectRatios(aspectRatios)
            }

            override fun setAutoSnapProgressEnabled(isEnabled: Boolean) {
                binding.finderOverlay.setAutoSnapProgressEnabled(isEnabled)
            }
        }

    override fun getSelectionOverlayController(): IBarcodeScannerSelectionOverlayController = selectionOverlayController

    private val selectionOverlayController: IBarcodeScannerSelectionOverlayController =
        object : IBarcodeScannerSelectionOverlayController {
            override fun setBarcodeItemViewFactory(barcodeItemViewFactory: BarcodePolygonsView.BarcodeItemViewFactory?) {
                binding.barcodesPolygonView.setBarcodeItemViewFactory(barcodeItemViewFactory)
            }

            override fun setBarcodeItemViewBinder(barcodeItemViewBinder: BarcodePolygonsView.BarcodeItemViewBinder?) {
                binding.barcodesPolygonView.setBarcodeItemViewBinder(barcodeItemViewBinder)
            }

            override fun setBarcodeItemViewPositionHandler(
                barcodeItemViewPositionHandler: BarcodePolygonsView.BarcodeItemViewPositionHandler?,
            ) {
                binding.barcodesPolygonView.setBarcodeItemPositionHandler(barcodeItemViewPositionHandler)
            }

            override fun setBarcodeAppearanceDelegate(
                barcodeAppearanceDelegate: BarcodePolygonsView.BarcodeAppearanceDelegate,
            ) {
                binding.barcodesPolygonView.setBarcodeAppearanceDelegate(barcodeAppearanceDelegate)
            }

            override fun setBarcodeHighlightedDelegate(
                barcodeHighlightedDelegate: BarcodePolygonsView.BarcodeHighlightDelegate?,
            ) {
                binding.barcodesPolygonView.setBarcodeHighlightDelegate(barcodeHighlightedDelegate)
            }

            // Visibility, polygon processing and the scanner's overlay optimization are switched
            // together. If this runs before initScanningBehavior, only the view changes, but
            // initScanningBehavior then reads that visibility, so the scanner still ends up
            // matching it.
            override fun setEnabled(enabled: Boolean) {
                binding.barcodesPolygonView.setVisibility(if (enabled) VISIBLE else GONE)
                binding.barcodesPolygonView.setProcessingEnabled(enabled)
                // Keep the scanner's overlay optimization in line with the overlay's visibility
                barcodeScanner?.let {
                    val newConfig = it.copyCurrentConfiguration()
                    newConfig.isOptimizedForOverlays = enabled
                    it.setConfiguration(newConfig)
                }
            }
        }
}
