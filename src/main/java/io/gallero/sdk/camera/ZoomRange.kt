/*
 * Holds a pair of zoom ratios kept within MIN_ZOOM..MAX_ZOOM with min not above max, passable as a
 * Parcelable or through Java serialization.
 */
package io.gallero.sdk.camera

import androidx.core.math.MathUtils

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class ZoomRange(
  var minZoomRatio: Float = MIN_ZOOM,
  var maxZoomRatio: Float = MAX_ZOOM
) : Parcelable, Serializable {

  init {
    // Example: ZoomRange(150f, 0.1f) clamps min to 100 and max to 0.2, then the swap below yields
    // (0.2, 100).
    minZoomRatio = MathUtils.clamp(minZoomRatio, MIN_ZOOM, MAX_ZOOM)
    maxZoomRatio = MathUtils.clamp(this.maxZoomRatio, MIN_ZOOM, MAX_ZOOM)
    if (this.minZoomRatio > this.maxZoomRatio) {
      val minTemp = this.minZoomRatio
      this.minZoomRatio = this.maxZoomRatio
      this.maxZoomRatio = minTemp
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(minZoomRatio)
    parcel.writeFloat(maxZoomRatio)
  }

  companion object {
    const val MIN_ZOOM = 0.2f
    const val MAX_ZOOM = 100f

    @JvmField
    val CREATOR: Parcelable.Creator<ZoomRange> = object : Parcelable.Creator<ZoomRange> {
      // Reads min then max in the order writeToParcel wrote them; the constructor's init clamps
      // and orders them again.
      override fun createFromParcel(parcel: Parcel) = ZoomRange(parcel.readFloat(), parcel.readFloat())
      override fun newArray(size: Int) = arrayOfNulls<ZoomRange>(size)
    }
  }
}
