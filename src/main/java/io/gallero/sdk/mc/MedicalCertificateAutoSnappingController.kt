/*
 * Ties medical certificate detection results to automatic snapping on a camera view. A frame
 * handler reports each detection result to a result handler held by this controller. On a
 * successful scan while the controller is resumed, it calls trySnap, and runPredicates then
 * decides whether the predicates run or are reset. The attach factories register the frame handler
 * on the camera and mark the controller so that detach also unregisters it.
 */
package io.gallero.sdk.mc

import camera.preview.DetectionResult
import camera.preview.DetectionSuccess

import autosnap.AutoSnappingController

import app.camera3.CameraApi

public class MedicalCertificateAutoSnappingController(
    private val cameraView: CameraApi,
    private val medicalCertificateFrameHandler: MedicalCertificateFrameHandler,
    private val needDetachFromView: Boolean = false
) : AutoSnappingController<MedicalCertificateAutoSnappingController.Param>(cameraView) {

  public constructor(cameraView: CameraApi, frameHandler: MedicalCertificateFrameHandler) :
      this(cameraView, frameHandler, false)

  public companion object {
    @JvmStatic
    public fun attach(cameraView: CameraApi, medicalCertificateScanner: MedicalCertificateScanner): MedicalCertificateAutoSnappingController {
      // An existing MedicalCertificateFrameHandler on the view is reused, so the scanner argument
      // is only used when none is registered yet.
      val handler = (cameraView.getFrameProcessor(MedicalCertificateFrameHandler::class.java)
            ?: MedicalCertificateFrameHandler(medicalCertificateScanner))
      cameraView.addFrameProcessor(handler)
      return MedicalCertificateAutoSnappingController(cameraView, handler, true)
    }

    @JvmStatic
    public fun attach(cameraView: CameraApi, frameHandler: MedicalCertificateFrameHandler): MedicalCertificateAutoSnappingController {
      cameraView.addFrameProcessor(frameHandler)
      return MedicalCertificateAutoSnappingController(cameraView, frameHandler, true)
    }
  }

  public data class Param(val status: Boolean)

  /**
   * This handler is kept in a field so that detach removes the same instance that init added. It
   * is declared above init because properties and init blocks run in textual order, so it is
   * already set when init registers it.
   */
  private val resultHandler = MedicalCertificateFrameHandler.ResultHandler { result ->
    handleResult(result)
  }

  init {
    shakeDetectionEnabled = true
    sensitivity = 1.0f
    forceAutofocusBeforeSnap = true
    medicalCertificateFrameHandler.addResultHandler(resultHandler)
  }

  /**
   * A result only leads to a snap when it is a DetectionSuccess, the controller is resumed and
   * scanningSuccessful is true. The method returns false in every case.
   */
  private fun handleResult(result: DetectionResult): Boolean {
    if (result is DetectionSuccess) {
      val scanningResult = result.value as MedicalCertificateScanningResult
      if (isResumed.get() && scanningResult.scanningSuccessful)
        trySnap(Param(scanningResult.scanningSuccessful))
    }
    return false
  }

  /**
   * A false status resets the predicates and refuses the snap.
   */
  override fun runPredicates(param: Param): Boolean {
    return if (param.status) {
      super.runPredicates(param)
    } else {
      resetPredicates()
      false
    }
  }

  /**
   * Only controllers created through attach remove the frame handler from the camera view. A
   * handler passed to the constructor directly stays registered.
   */
  override fun detach() {
    medicalCertificateFrameHandler.apply {
      removeResultHandler(resultHandler)
      if (needDetachFromView) {
        cameraView.removeFrameProcessor(this)
      }
    }
  }

}
