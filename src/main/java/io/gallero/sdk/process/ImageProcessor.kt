package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.PointF

import io.gallero.sdk.core.BufferImageLoadOptions
import io.gallero.sdk.core.BufferLoadMode
import io.gallero.sdk.core.EncodeImageOptions
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.core.PathImageLoadOptions
import io.gallero.sdk.core.PathLoadMode
import io.gallero.sdk.core.RawImageLoadOptions
import io.gallero.sdk.core.SaveImageOptions
import io.gallero.sdk.core.processor.ImageProcessor as CoreImageProcessor
import io.gallero.sdk.dispose.Disposable
import io.gallero.sdk.imagefilters.ParametricFilter

/**
 * Wraps one optional ImageRef. The no-arg constructor leaves it null, and every operation on the
 * held image then does nothing and still returns this, so calls can be chained.
 */
class ImageProcessor() : Disposable {
  private val mutex = Any()
  private var coreImageProcessor =
    CoreImageProcessor()
  private var imageRef : ImageRef? = null

  constructor(bitmap: Bitmap) : this() {
    this.imageRef = ImageRef.fromBitmap(bitmap)
  }

  constructor(jpeg: ByteArray) : this() {
    val options = BufferImageLoadOptions.default().copy(
      loadMode = BufferLoadMode.LAZY)
    this.imageRef = ImageRef.fromEncodedBuffer(jpeg, options)
  }

  constructor(
    nv21: ByteArray,
    width: Int,
    height: Int,
    orientation: ImageRotation = ImageRotation.NONE) : this() {
    this.imageRef = ImageRef.fromNv21(
      nv21,
      width,
      height,
      RawImageLoadOptions.default().copy(orientation = orientation))
  }

  constructor(imagePath: String) : this() {
    this.imageRef = ImageRef.fromPath(
      imagePath,
      PathImageLoadOptions.default().copy(loadMode = PathLoadMode.LAZY))
  }

  /**
   * The given ref is held as is, and dispose will close it.
   */
  constructor(imageRef: ImageRef) : this() {
    this.imageRef = imageRef
  }

  /**
   * Apply [filter] to the given [imageRef].
   */
  fun applyFilter(imageRef: ImageRef, filter: ParametricFilter): ImageProcessor {
    // A failed step closes the ref it was given. When that is the held ref, later steps and
    // outputs in a chain run on a closed ref.
    if (!coreImageProcessor.applyFilter(imageRef, filter)) {
      imageRef.close()
    }
    return this
  }

  /**
   * Apply [filter] to encapsulated [imageRef].
   */
  fun applyFilter(filter: ParametricFilter): ImageProcessor {
    // Returns this whether or not an image is held. With none, the filter is ignored.
    return imageRef?.also {
      applyFilter(it, filter)
    }?.let { this } ?: this
  }

  /**
   * Apply [polygon] to crop the given [imageRef].
   */
  fun crop(imageRef: ImageRef, polygon: List<PointF>): ImageProcessor {
    if (!coreImageProcessor.crop(imageRef, polygon)) {
      imageRef.close()
    }
    return this
  }

  /**
   * Apply [polygon] to crop encapsulated [imageRef].
   */
  fun crop(polygon: List<PointF>): ImageProcessor {
    return imageRef?.also {
      crop(it, polygon)
    }?.let { this } ?: this
  }

  /**
   * Resize [imageRef] to maximum of [maxSize] on the largest axis of the image.
   */
  fun resize(imageRef: ImageRef, maxSize: Int): ImageProcessor {
    if (!coreImageProcessor.resize(imageRef, maxSize)) {
      imageRef.close()
    }
    return this
  }

  /**
   * Resize maximum of [maxSize] on the largest axis of the image.
   */
  fun resize(maxSize: Int): ImageProcessor {
    return imageRef?.also {
      resize(it, maxSize)
    }?.let { this } ?: this
  }

  /**
   * Rotate [imageRef] clock-wise by [degrees].
   */
  fun rotate(imageRef: ImageRef, degrees: Int): ImageProcessor {
    // Only exactly 90, 180 or 270 are mapped. Any other value, such as -90 or 360, becomes NONE.
    // 270 clockwise is the same turn as 90 counterclockwise.
    val rotation = when (degrees) {
      90 -> ImageRotation.CLOCKWISE_90
      180 -> ImageRotation.CLOCKWISE_180
      270 -> ImageRotation.COUNTERCLOCKWISE_90
      else -> ImageRotation.NONE
    }
    if (!coreImageProcessor.rotate(imageRef, rotation)) {
      imageRef.close()
    }
    return this
  }

  /**
   * Rotate [imageRef] clock-wise by [degrees].
   */
  fun rotate(degrees: Int): ImageProcessor {
    return imageRef?.also {
      rotate(it, degrees)
    }?.let { this } ?: this
  }

  /**
   * Rotate [imageRef] by [rotation].
   */
  fun rotate(imageRef: ImageRef, rotation: ImageRotation): ImageProcessor {
    if (!coreImageProcessor.rotate(imageRef, rotation)) {
      imageRef.close()
    }
    return this
  }

  /**
   * Rotate [imageRef] by [rotation].
   */
  fun rotate(rotation: ImageRotation): ImageProcessor {
    return imageRef?.also {
      rotate(it, rotation)
    }?.let { this } ?: this
  }
  /**
   * Dispose this image processor.
   */
  override fun dispose() {
    // Only dispose takes the lock. The ref is closed, but the field keeps pointing at it.
    synchronized(mutex) {
      imageRef?.close()
    }
  }

  /**
   * Returns resulting bitmap after chained processing.
   */
  fun processedBitmap(): Bitmap? {
    return imageRef?.toBitmap()
  }

  /**
   * Returns resulting bytes after chained processing,
   * encoded as specified by [encodeImageOptions].
   */
  fun encodedProcessedImage(
    encodeImageOptions: EncodeImageOptions =
        EncodeImageOptions.default()
  ): ByteArray? {
    return imageRef?.encodeImage(encodeImageOptions)
  }

  /**
   * Save processed image to target file designated by [path].
   */
  fun saveProcessedImage(
    path: String, saveImageOptions: SaveImageOptions =
        SaveImageOptions.default()
  ): Boolean {
    // Returns false when no image is held.
    return imageRef?.saveImage(path, saveImageOptions) ?: false
  }
}
