package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.c_2

import java.io.Serializable

data class CaptureInfo(
  val imageOrientation: Int,
  val isCapturedAutomatically: Boolean
) : Parcelable, Serializable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Fields are written in declaration order; CREATOR must read them back in the same order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(imageOrientation)
    // The flag is stored as an int, 1 for true and 0 for false.
    parcel.writeInt(if (isCapturedAutomatically) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CaptureInfo> =  c_2(27)
  }
}
