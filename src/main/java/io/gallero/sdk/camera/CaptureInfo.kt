/*
 * Carries an image's orientation and whether it was captured automatically, passable between
 * Android components as a Parcelable or through Java serialization.
 */
package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class CaptureInfo(
  val imageOrientation: Int,
  val isCapturedAutomatically: Boolean
) : Parcelable, Serializable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(imageOrientation)
    // The boolean goes out as int 1 or 0; CREATOR reads both ints back in this order and treats
    // any nonzero value as true.
    parcel.writeInt(if (isCapturedAutomatically) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CaptureInfo> = object : Parcelable.Creator<CaptureInfo> {
      override fun createFromParcel(parcel: Parcel) = CaptureInfo(parcel.readInt(), parcel.readInt() != 0)
      override fun newArray(size: Int) = arrayOfNulls<CaptureInfo>(size)
    }
  }
}
