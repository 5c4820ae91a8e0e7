/*
 * Wraps a native European health insurance card recognizer. Each public detect method passes its
 * input to a matching external function, together with the native handle that runDisposing
 * supplies, and returns the native result. The native object receives the configuration held on
 * the Kotlin side right after ctor creates it, and again each time configuration is reassigned.
 */
package io.gallero.ehicscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration

class EhicRecognizer : SelfDisposable() {

  private external fun ctorNative(): Long
  external override fun dtor(nativeImplPtr: Long)

  /**
   * The pointer is returned only after setConfig has run on it, so a fresh native object starts
   * with the current settings.
   */
  override fun ctor(): Long {
    return ctorNative().also { nativePtr ->
      setConfig(nativePtr, configuration)
    }
  }

  fun clear() = runDisposing { cleanCache(it) }

  /**
   * Each assignment also pushes the new settings to the native object through runDisposing, so
   * later detect calls use them.
   */
  var configuration: EuropeanHealthInsuranceCardRecognizerConfiguration = EuropeanHealthInsuranceCardRecognizerConfiguration()
    set(value) {
      field = value.clone()
      runDisposing { setConfig(it, value) }
    }

  external fun setConfig(nativePtr: Long, config: EuropeanHealthInsuranceCardRecognizerConfiguration)
  external fun cleanCache(nativePtr: Long)

  external fun detectAndRecognize(nativePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult
  external fun detectAndRecognizeInArea(nativePtr: Long, nv21: ByteArray, width: Int, height: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult
  external fun detectAndRecognizeBitmap(nativePtr: Long, image: Bitmap, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult
  external fun detectAndRecognizeJPEG(nativePtr: Long, jpeg: ByteArray, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult

  fun detectAndRecognizeFromNV21(nv21: ByteArray, width: Int, height: Int, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult {
    return runDisposing { detectAndRecognize(it, nv21, width, height, orientation) }
  }

  fun detectAndRecognizeInAreaFromNV21(nv21: ByteArray, width: Int, height: Int, areaRect: Rect, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult {
    // The Rect is split into left, top, width and height; for example, Rect(10, 20, 110, 70)
    // reaches the native call as 10, 20, 100, 50.
    return runDisposing { detectAndRecognizeInArea(it, nv21, width, height, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), orientation) }
  }

  fun detectAndRecognizeFromBitmap(image: Bitmap, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult {
    return runDisposing { detectAndRecognizeBitmap(it, image, orientation) }
  }

  fun detectAndRecognizeFromJPEG(jpeg: ByteArray, orientation: Int): EuropeanHealthInsuranceCardRecognitionResult {
    return runDisposing { detectAndRecognizeJPEG(it, jpeg, orientation) }
  }
}
