/*
 * Wraps a native document quality analyzer: ctor creates the native instance through ctorNative,
 * configureNative pushes the settings held in config onto it, and each public analyze method
 * passes the pointer supplied by runDisposing to the matching external function for NV21, BGR,
 * Bitmap or JPEG input. setConfig keeps config and the native side in step, so a later
 * configureNative call reapplies the same settings.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap

import io.gallero.core.SelfDisposable

internal class JniDocumentQualityAnalyzer : SelfDisposable() {

  /**
   * Starts at the default; getConfig reads this field rather than the native side, so it must
   * change alongside every native setConfig call.
   */
  private var config = DocumentQualityAnalyzerConfiguration.default()

  override external fun dtor(coreInstancePtr: Long)

  override fun ctor(): Long {
    return ctorNative()
  }

  override fun configureNative(nativeImplPtr: Long) {
    setConfig(nativeImplPtr, getConfig())
  }

  fun analyze(
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int): DocumentQualityAnalyzerResult {
    return runDisposing { analyzeOnNv21(it, nv21, width, height, orientation) }
  }

  fun analyzeOnBgr(
    bgr: ByteArray,
    width: Int,
    height: Int,
    orientation: Int
  ): DocumentQualityAnalyzerResult {
    return runDisposing { analyzeOnBgr(it, bgr, width, height, orientation) }
  }

  fun analyzeOnBitmap(bitmap: Bitmap, orientation: Int): DocumentQualityAnalyzerResult {
    return runDisposing { analyzeOnBitmap(it, bitmap, orientation) }
  }

  fun analyzeOnJpeg(jpeg: ByteArray, orientation: Int): DocumentQualityAnalyzerResult {
    return runDisposing { analyzeOnJpeg(it, jpeg, orientation) }
  }

  fun setConfig(value: DocumentQualityAnalyzerConfiguration) {
    value.also { v ->
      config = v.clone()
      runDisposing { setConfig(it, v) }
    }
  }

  fun getConfig(): DocumentQualityAnalyzerConfiguration {
    return runDisposing { config.clone() }
  }

  private external fun ctorNative(): Long
  private external fun analyzeOnNv21(
    coreInstancePtr: Long,
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int
  ): DocumentQualityAnalyzerResult
  private external fun analyzeOnBgr(
    coreInstancePtr: Long,
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: Int
  ): DocumentQualityAnalyzerResult
  private external fun analyzeOnBitmap(
    coreInstancePtr: Long,
    bitmap: Bitmap,
    orientation: Int
  ): DocumentQualityAnalyzerResult
  private external fun analyzeOnJpeg(
    coreInstancePtr: Long,
    jpeg: ByteArray,
    orientation: Int
  ): DocumentQualityAnalyzerResult
  private external fun setConfig(
    coreInstancePtr: Long,
    config: DocumentQualityAnalyzerConfiguration)
}
