package io.gallero.sdk.vin

import app.camera3.CameraApi
import camera.preview.DetectionResultHandler
import camera.preview.DetectionResult
import camera.preview.DetectionSuccess
import camera.preview.FrameData
import camera.preview.FrameFilter
import camera.preview.ValueHolder
import errors.ErrorMessage
import license.Feature
import io.gallero.sap.SapManager
import util.BitmapUtils2
import java.util.LinkedHashSet

/**
 * A [FrameFilter] that handles the frames and scans the VIN code ASAP.
 *
 * use [addResultHandler] to add some [ResultHandler] to the filter to get notified about the results.
 */
class VinScannerFrameHandler constructor(private val vinScanner: VinScanner) : FrameFilter() {
  /**
   * A handler to intercept the results of the VIN scanner.
   */
  fun interface ResultHandler : DetectionResultHandler {
    override fun handle(result: DetectionResult): Boolean
  }

  /**
   * Abstract base implementation of [ResultHandler].
   */
  abstract class TextRecognitionScannerResultHandler : ResultHandler {
    abstract override fun handle(result: DetectionResult): Boolean
  }

  /**
   * Handlers are notified in registration order. Adding the same handler twice has no effect.
   */
  private val resultHandlers = LinkedHashSet<ResultHandler>()

  /**
   * Adds a [ResultHandler] to this Filter which would be notified on detection outcome.
   */
  fun addResultHandler(resultHandler: ResultHandler) {
    synchronized(resultHandlers) { resultHandlers.add(resultHandler) }
  }

  /**
   * Clears currently registered result handlers
   */
  fun clearResultHandlers() {
    synchronized(resultHandlers) { resultHandlers.clear() }
  }

  /**
   * Removes a particular [ResultHandler] previously added through [addResultHandler]
   */
  fun removeResultHandler(resultHandler: ResultHandler) {
    synchronized(resultHandlers) { resultHandlers.remove(resultHandler) }
  }

  private val sapManager: SapManager = BitmapUtils2.getSapManager()

  // Every handler is called; the outcome is true if any of them handled the result.
  private fun notifyHandlers(result: DetectionResult): Boolean = processResult {
    synchronized(resultHandlers) {
      // The non-short-circuit `or` calls every handler even after one returns true. Handlers run
      // while the set's lock is held and must not add or remove handlers from inside handle.
      resultHandlers.fold(false) { handled, resultHandler -> handled or resultHandler.handle(result) }
    }
  }

  /**
   * Frames are scanned one at a time for each instance.
   */
  @Synchronized
  override fun handleFrame(previewFrame: FrameData): Boolean =
    if (sapManager.validateFeature(Feature.TextLineRecognition)) {
      // When the scanner returns null, no handler is notified and the frame still yields true.
      vinScanner.scan(previewFrame.frame, previewFrame.width, previewFrame.height, previewFrame.frameOrientation, previewFrame.finderRect)?.let { textPatternScannerResult ->
        notifyHandlers(DetectionSuccess(textPatternScannerResult))
      } ?: true
    } else {
      // Without the TextLineRecognition feature, handlers receive the license error and the frame
      // yields false whatever they return.
      notifyHandlers(ValueHolder(ErrorMessage(sapManager.buildLicenseState().message)))
      false
    }

  companion object {
    /**
     * Creates a [VinScannerFrameHandler] instance and registers it to the [cameraView] as a [FrameFilter].
     */
    @JvmStatic
    fun attach(cameraView: CameraApi, vinScanner: VinScanner): VinScannerFrameHandler = VinScannerFrameHandler(vinScanner).also {
      cameraView.addFrameProcessor(it)
    }
  }
}
