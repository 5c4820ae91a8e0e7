/*
 * Drives automatic capture from check-scanner results: a CheckScannerFrameHandler registered on
 * the camera view passes each DetectionResult to resultHandler, handleResult filters it and calls
 * trySnap, and runPredicates decides whether the base controller snaps. The attach factories
 * register the frame processor and mark it for removal, and detach later unregisters the result
 * handler and, when so marked, the processor.
 */
package io.gallero.sdk.check

import autosnap.AutoSnappingController

import app.camera3.CameraApi

import camera.preview.DetectionResult
import camera.preview.DetectionSuccess

class CheckAutoSnappingController @JvmOverloads constructor(
  private val cameraView: CameraApi,
  private val checkFrameHandler: CheckScannerFrameHandler,
  private val needDetachFromView: Boolean = false
) : AutoSnappingController<CheckAutoSnappingController.Param>(cameraView = cameraView) {

  companion object {

    @JvmStatic
    fun attach(
      cameraView: CameraApi,
      checkScanner: CheckScanner
    ): CheckAutoSnappingController {
      // Reuses a handler already on the camera view if one exists, otherwise wraps the given
      // scanner in a new one.
      val checkFrameHandler = cameraView.getFrameProcessor(
        CheckScannerFrameHandler::class.java
      ) ?: CheckScannerFrameHandler(checkScanner)
      cameraView.addFrameProcessor(checkFrameHandler)
      return CheckAutoSnappingController(
        cameraView = cameraView,
        checkFrameHandler = checkFrameHandler,
        needDetachFromView = true
      )
    }

    @JvmStatic
    fun attach(
      cameraView: CameraApi,
      frameHandler: CheckScannerFrameHandler
    ): CheckAutoSnappingController {
      cameraView.addFrameProcessor(frameHandler)
      return CheckAutoSnappingController(
        cameraView = cameraView,
        checkFrameHandler = frameHandler,
        needDetachFromView = true
      )
    }
  }

  /**
   * Kept in a field so detach can remove this exact instance.
   */
  private val resultHandler = CheckScannerFrameHandler.ResultHandler { dr ->
    handleResult(dr)
  }

  init {
    shakeDetectionEnabled = true
    sensitivity = 1.0f
    forceAutofocusBeforeSnap = false
    checkFrameHandler.addResultHandler(resultHandler)
  }

  /**
   * Snaps only for a DetectionSuccess while resumed whose status is SUCCESS, so Param.status is
   * true whenever trySnap is called; false is returned in every case.
   */
  private fun handleResult(dr: DetectionResult): Boolean {
    if (dr is DetectionSuccess) {
      val result = dr.value as CheckScanningResult
      if (isResumed.get()) {
        if (result.status == CheckMagneticInkStripScanningStatus.SUCCESS)
          trySnap(Param(status = result.status == CheckMagneticInkStripScanningStatus.SUCCESS))
      }
    }
    return false
  }

  /**
   * A false status clears the accumulated predicate state and blocks the snap; true defers to the
   * base checks.
   */
  override fun runPredicates(param: Param): Boolean {
    return if (param.status) {
      super.runPredicates(param)
    } else {
      resetPredicates()
      false
    }
  }

  override fun detach() {
    checkFrameHandler.removeResultHandler(resultHandler)
    // Both attach factories set this, so controllers they create remove the processor; with the
    // constructor's default false the caller keeps it registered.
    if (needDetachFromView) {
      cameraView.removeFrameProcessor(checkFrameHandler)
    }
  }

  data class Param(val status: Boolean)
}
