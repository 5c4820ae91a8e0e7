/*
 * Hosts a camera preview and a barcode overlay, scans barcodes either from one preview frame or
 * from a captured JPEG, and keeps a running count per barcode identity. initCamera and
 * initScanningBehavior must run before the controller is used, because the latter sets the
 * lateinit scanner and frame handler that scanning reads. A small state machine gates the
 * controller: scanAndCount acts only in IDLE and moves to SCANNING, a finished scan sets RESULT,
 * and continueScanning acts only in RESULT and returns to IDLE. Both scan paths merge the new
 * barcodes into countedBarcodes and report that scan's list through onScanAndCountFinished on the
 * UI thread. Camera configuration and overlay customisation are thin delegations to the bound
 * child views.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import app.scanner.ui.ErrorFormatter
import app.ui.common.UiUtils

import camera.preview.CameraModule
import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.ImageCaptureListener
import preview.PictureCallback
import camera.preview.PreviewMode
import camera.preview.ValueHolder

import io.gallero.sdk.barcode.BarcodeCounterFrameHandler
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.R
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerEngineMode
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.databinding.GalleroSdkBarcodeScanCountViewBinding
import io.gallero.sdk.barcode.getTextWithExtension
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView.BarcodeAcceptanceDelegate
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView.BarcodeAppearanceDelegate
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView.BarcodeItemViewBinder
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView.BarcodeItemViewFactory
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView.BarcodeItemViewPositionHandler
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.ZoomRange

import orientation.CameraOrientationMode

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * View, which provides a mode to scan and count barcodes.
 *
 * The view provides context-dependent callbacks that let you handle user interaction and
 *  also allows to apply additional configuration of camera
 *
 */
class BarcodeScanAndCountView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IBarcodeCounterView {

    /**
     * Set in initScanningBehavior; the picture callback checks isInitialized before using it, so a
     * JPEG that arrives earlier is dropped.
     */
    private lateinit var barcodeScanner: BarcodeScanner
    /**
     * Stays null until initScanningBehavior; resultHandler is registered on the frame handler only
     * when a non-null callback is passed there.
     */
    private var barcodeScannerViewInterface: IBarcodeScanCountViewCallback? = null
    private var engineMode: BarcodeScannerEngineMode? = null
    /**
     * Read by scanAndCount in FRAME mode, so calling it before initScanningBehavior throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frameHandler: BarcodeCounterFrameHandler
    private var scanState: ScanState = ScanState.IDLE

    private val binding: GalleroSdkBarcodeScanCountViewBinding

    init {
        binding = GalleroSdkBarcodeScanCountViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Runs JPEG scans off the UI thread one at a time; because its queue is unbounded, tasks are
     * rejected only after shutdown, and DiscardPolicy then drops them silently.
     */
    private var snapExecutor = createSingleThreadPoolExecutor()
    private var captureMode: CaptureMode = CaptureMode.FRAME

    /**
     * Replaced as a whole, never mutated in place; each key is the first BarcodeItem seen for an
     * identity, and its value is how often that identity appeared across scans.
     */
    var countedBarcodes = mapOf<BarcodeItem, Int>()
        private set

    /**
     * Frame-mode result path: a ValueHolder result is reported as a license error, and a
     * DetectionSuccess updates the totals, notifies the callback and moves to RESULT.
     */
    private val resultHandler = BarcodeCounterFrameHandler.ResultHandler { result: DetectionResult ->
        if (result is ValueHolder<*>) {
            // license error
            barcodeScannerViewInterface?.onLicenseError()
        } else if (result is DetectionSuccess<*>) {
            (result.result as BarcodeScannerResult?)?.let { scannerResult ->
                val barcodes = scannerResult.barcodes ?: return@let
                // Merges into a copy, so a caller holding the previous map keeps an unchanged
                // snapshot; for example {A:2} plus a scan of A, B, A gives {A:4, B:1}.
                val map = countedBarcodes.toMutableMap()
                barcodes.forEach { appendBarcodeItem(it, map) }
                countedBarcodes = map.toMap()
            }
            // Posted to the UI thread, and it passes only this scan's barcodes, not the totals,
            // which callers read from countedBarcodes.
            post {
                barcodeScannerViewInterface?.onScanAndCountFinished(
                    ((result.result as BarcodeScannerResult?)?.barcodes ?: emptyList())
                )
            }
            scanState = ScanState.RESULT
        }
        false
    }

    /**
     * Identity key from format name plus text with extension, so two BarcodeItem instances with
     * the same format and text count as one.
     */
    private fun getBarcodeItemUUID(it: BarcodeItem) =
        ErrorFormatter.formatPair(it.format.name, it.getTextWithExtension())

    override val viewController = object : IBarcodeScanCountViewController {
        override fun continueScanning() {
            // Clears the overlay's polygons and restarts the preview only after a result; in IDLE
            // or SCANNING the call does nothing.
            if (scanState == ScanState.RESULT) {
                binding.barcodesPolygonView.clearBarcodes()
                binding.galleroCameraView.startPreview()
                scanState = ScanState.IDLE
            }
        }

        override fun scanAndCount() {
            // Ignored unless IDLE, so repeated taps while a scan is running start nothing new.
            if (scanState == ScanState.IDLE) {
                barcodeScannerViewInterface?.onScanAndCountStarted()
                // FRAME mode scans the next preview frame once, then unbinds the preview on the UI
                // thread; picture mode disables the overlay's frame handler and requests focus
                // without touch info, the same call takePicture makes, and the JPEG arrives
                // through the PictureCallback added in initCamera.
                if (captureMode == CaptureMode.FRAME) {
                    frameHandler.performSingleShotScan()
                    post { binding.galleroCameraView.unbindPreviewUseCase() }
                } else {
                    binding.barcodesPolygonView.frameHandler.isEnabled = false
                    binding.galleroCameraView.setFocusSettings(focus = false, applyTouchInfo = false)
                }
                scanState = ScanState.SCANNING
            }
        }

        override fun takePicture(acquireFocus: Boolean) = binding.galleroCameraView.setFocusSettings(
            focus = acquireFocus,
            applyTouchInfo = false
        )

        // continueScanning has an effect only in RESULT, so in any other state this only empties
        // the totals.
        override fun clearCountedBarcodes() {
            countedBarcodes = mapOf()
            this.continueScanning()
        }

        override fun continuousFocus() = binding.galleroCameraView.continuousFocus()
        override fun restartPreview() = binding.galleroCameraView.restartPreview()
        // Read at the next scanAndCount; changing it during SCANNING does not affect the scan
        // already running.
        override fun setCaptureMode(mode: CaptureMode) {
            captureMode = mode
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) =
            binding.galleroCameraView.setLifecycleOwner(lifecycleOwner)

        override fun startPreview() = binding.galleroCameraView.startPreview()

        override fun stopPreview() = binding.galleroCameraView.stopPreview()

        override fun useFlash(flash: Boolean) = binding.galleroCameraView.useFlash(flash)
    }

    override val cameraConfiguration = object : IBarcodeScanCountViewCameraConfiguration {
        override fun setCameraModule(cameraModule: CameraModule) =
            binding.galleroCameraView.setCameraModule(cameraModule)

        override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
            when (cameraOrientationMode) {
                CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape()
                CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait()
            }
        }

        override fun setCameraPreviewMode(cameraPreviewMode: PreviewMode) =
            binding.galleroCameraView.setPreviewMode(cameraPreviewMode)

        override fun getDelayAfterFocusCompleteMs() = binding.galleroCameraView.getDelayAfterFocusCompleteMs()

        override fun lockMinFocusDistance(lock: Boolean) =
            binding.galleroCameraView.lockMinFocusDistance(lock)

        override fun setAutoFocusOnTouch(enabled: Boolean) =
            binding.galleroCameraView.setAutoFocusOnTouch(enabled)

        override fun setDelayAfterFocusCompleteMs(value: Long) =
            binding.galleroCameraView.setDelayAfterFocusCompleteMs(value)

        override fun setForceMaxSnappingQuality(enabled: Boolean) =
            binding.galleroCameraView.setForceMaxSnappingQuality(enabled)

        override fun setForceMaxSnappingSize(enabled: Boolean) =
            binding.galleroCameraView.setForceMaxSnappingSize(enabled)

        override fun setPhysicalZoomRange(zoomRange: ZoomRange) =
            binding.galleroCameraView.setPhysicalZoomRange(zoomRange)

        override fun setPhysicalZoomRatio(zoomRatio: Float) =
            binding.galleroCameraView.setPhysicalZoom(zoomRatio)

        override fun setShutterSound(enabled: Boolean) =
            binding.galleroCameraView.setShutterSound(enabled)
    }

    /**
     * initScanningBehavior installs an accept-all acceptance delegate, replacing any set earlier,
     * so a custom one must be set after that call.
     */
    override val counterOverlayController = object : IBarcodeScanCountSelectionOverlayController {
        override fun setBarcodeAcceptedDelegate(delegate: BarcodeAcceptanceDelegate) =
            binding.barcodesPolygonView.setBarcodeAcceptanceDelegate(delegate)

        override fun setBarcodeAppearanceDelegate(delegate: BarcodeAppearanceDelegate) =
            binding.barcodesPolygonView.setBarcodeAppearanceDelegate(delegate)

        override fun setBarcodeItemViewBinder(binder: BarcodeItemViewBinder) =
            binding.barcodesPolygonView.setBarcodeItemViewBinder(binder)

        override fun setBarcodeItemViewFactory(barcodeItemViewFactory: BarcodeItemViewFactory) =
            binding.barcodesPolygonView.setBarcodeItemViewFactory(barcodeItemViewFactory)

        override fun setBarcodeItemViewPositionHandler(positionHandler: BarcodeItemViewPositionHandler) =
            binding.barcodesPolygonView.setBarcodeItemViewPositionHandler(positionHandler)
    }

    /**
     * Linear search over existing keys by identity, so each appended barcode costs one key build
     * per counted entry; an unseen identity starts at 1.
     */
    private fun appendBarcodeItem(barcodeItem: BarcodeItem, countedBarcodes: MutableMap<BarcodeItem, Int>) {
        val barcodeItemUUID = getBarcodeItemUUID(barcodeItem)

        val existingBarcode = countedBarcodes.keys.firstOrNull { getBarcodeItemUUID(it) == barcodeItemUUID }
        if (existingBarcode != null) {
            countedBarcodes[existingBarcode] = (countedBarcodes[existingBarcode] ?: 0) + 1
        } else {
            countedBarcodes[barcodeItem] = 1
        }
    }

    /**
     * One core and one maximum thread with zero keep-alive, which keeps JPEG scans strictly
     * sequential.
     */
    private fun createSingleThreadPoolExecutor(): ThreadPoolExecutor = ThreadPoolExecutor(
        1,
        1,
        0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(),
        ThreadPoolExecutor.DiscardPolicy()
    )

    /**
     * Converts density-independent pixels using the display density; for example 36 dp at density
     * 2.0 gives 72 px.
     */
    private fun dpToPx(dp: Int): Int =
        UiUtils.roundFloatToInt(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                resources.displayMetrics
            )
        )

    /**
     * Runs on snapExecutor, so the blocking JPEG scan stays off the UI thread, while view-side
     * steps are posted back.
     */
    private fun processPictureTaken(image: ByteArray, imageOrientation: Int) {
        post {
            binding.galleroCameraView.unbindPreviewUseCase()
        }
        // May return null; every later use falls back to an empty list and success false.
        val result = barcodeScanner.scanFromJpeg(image, imageOrientation)
        // inJustDecodeBounds reads only the JPEG header for outWidth and outHeight, without
        // allocating a bitmap.
        val options = BitmapFactory.Options().also {
            it.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(image, 0, image.size, it)
        }
        // Passes the captured image's size and orientation with empty pixel data before the
        // results, so the overlay receives the geometry of the picture the results belong to.
        binding.barcodesPolygonView.frameHandler.handleFrame(
            FrameData(
                imageData = ByteArray(0),
                width = options.outWidth,
                height = options.outHeight,
                orientation = imageOrientation,
                null, null, 0, 0
            )
        )
        // Wrapped as DetectionSuccess even when the scan failed; the success flag travels inside
        // BarcodeScannerResult.
        binding.barcodesPolygonView.barcodesResultHandler.handle(
            DetectionSuccess(
                BarcodeScannerResult(
                    result?.barcodes ?: emptyList(),
                    result?.success ?: false
                )
            )
        )
        // Unlike the frame path, the merge and the state change happen on the UI thread here,
        // together with the callback.
        post {
            val map = countedBarcodes.toMutableMap()
            (result?.barcodes ?: emptyList<BarcodeItem>()).forEach { appendBarcodeItem(it, map) }
            countedBarcodes = map.toMap()
            barcodeScannerViewInterface?.onScanAndCountFinished(
                (result?.barcodes ?: emptyList())
            )
            scanState = ScanState.RESULT
        }
    }

    override fun initCamera() {
        binding.galleroCameraView.setPreviewMode(PreviewMode.FILL_IN)
        // Runs when the camera opens: a capture stops the preview, the shutter sound is switched
        // off after any earlier setShutterSound call, and continuous focus is restored.
        binding.galleroCameraView.setCameraOpenCallback {
                barcodeScannerViewInterface?.onCameraOpen()
                binding.galleroCameraView.setCaptureCallback(object :
                    ImageCaptureListener {
                    override fun onImageCaptured() = binding.galleroCameraView.stopPreview()
                })
                binding.galleroCameraView.setShutterSound(false)
                binding.galleroCameraView.continuousFocus()
            }

        binding.galleroCameraView.addFocusCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                // Scanning is queued on snapExecutor; after detachment the executor is shut down
                // and the task is discarded.
                if (this@BarcodeScanAndCountView::barcodeScanner.isInitialized) {
                    snapExecutor.execute { processPictureTaken(image, captureInfo.imageOrientation) }
                }
            }
        })
        // Default overlay marker for each barcode: a 36 by 36 dp checkmark image.
        binding.barcodesPolygonView.setBarcodeItemViewFactory(object : BarcodeItemViewFactory {
            override fun createView(): View {
                return ImageView(context).apply {
                    setImageResource(R.drawable.ic_gallero_checkmark)
                    layoutParams = ViewGroup.LayoutParams(
                        dpToPx(36),
                        dpToPx(36)
                    )
                }
            }
        })
    }

    override fun initScanningBehavior(
        barcodeScanner: BarcodeScanner,
        callback: IBarcodeScanCountViewCallback?
    ) {
        this.barcodeScanner = barcodeScanner
        engineMode = barcodeScanner.copyCurrentConfiguration().engineMode
        frameHandler = BarcodeCounterFrameHandler.attach(binding.galleroCameraView, barcodeScanner)
        // Disabled so preview frames are not scanned continuously; performSingleShotScan triggers
        // a single scan on demand.
        frameHandler.isEnabled = false
        frameHandler.setViewHandler(binding.barcodesPolygonView.barcodesResultHandler)
        // Detaches the overlay's own frame handler from the camera, leaving frameHandler as the
        // processor of preview frames; the overlay then gets results through
        // barcodesResultHandler.
        binding.galleroCameraView.removeFrameProcessor(binding.barcodesPolygonView.frameHandler)
        binding.barcodesPolygonView.setBarcodeAcceptanceDelegate(object : BarcodeAcceptanceDelegate {
            override fun shouldAccept(barcodeItem: BarcodeItem) = true
        })
        barcodeScannerViewInterface = callback
        // Works on a copy of the configuration and applies it with setConfiguration.
        val config = barcodeScanner.copyCurrentConfiguration()
        config.setOptimizedForOverlays(true)
        this.barcodeScanner.setConfiguration(config)
        // Passing null removes resultHandler, so frame-mode scans then update neither the totals
        // nor the state.
        if (callback != null) {
            frameHandler.addResultHandler(resultHandler)
        } else {
            frameHandler.removeResultHandler(resultHandler)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A shut-down ThreadPoolExecutor cannot accept work again, so reattaching to a window
        // needs a fresh one.
        if (snapExecutor.isShutdown) snapExecutor = createSingleThreadPoolExecutor()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // shutdown lets an already queued scan finish, while later submissions are discarded by
        // DiscardPolicy.
        snapExecutor.shutdown()
    }
}
