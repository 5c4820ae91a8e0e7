/*
 * A parametric image filter defined by a black point and a white point, defaulting to 0.0 and 1.0.
 * It can be built from a map or a JSONObject, and written back to JSON. It can be copied with
 * clone or passed through a Parcel, and each path carries only the two doubles.
 */
package io.gallero.sdk.imagefilters

import jsonutil.toMap

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

public data class WhiteBlackPointFilter(public var blackPoint: Double = 0.0, public var whitePoint: Double = 1.0) : ParametricFilter(),
    Parcelable {

  /**
   * Each missing key falls back to the same default as the primary constructor, and a present
   * value only has to be some Number. For example, {"whitePoint": 1} gives blackPoint 0.0 and
   * whitePoint 1.0, while a string value there fails the cast.
   */
  public constructor(source: Map<String, Any>) : this(
      if (source.containsKey("blackPoint")) (source["blackPoint"] as Number).toDouble() else 0.0,
      if (source.containsKey("whitePoint")) (source["whitePoint"] as Number).toDouble() else 1.0)

  override val _type: String = "WhiteBlackPointFilter"

  internal constructor(json: JSONObject) : this(json.toMap())

  override fun toJson(config: ToJsonConfiguration): JSONObject {
    return JSONObject().apply {
      put("_type", "WhiteBlackPointFilter")
      put("blackPoint", blackPoint)
      put("whitePoint", whitePoint)
    }
  }

  override fun clone(): WhiteBlackPointFilter {
    return WhiteBlackPointFilter(blackPoint, whitePoint)
  }

  /**
   * The Parcel layout is blackPoint then whitePoint, and CREATOR reads them back in that order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(blackPoint)
    out.writeDouble(whitePoint)
  }

  override fun describeContents() = 0

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<WhiteBlackPointFilter> = object : Parcelable.Creator<WhiteBlackPointFilter> {
      // Kotlin evaluates the arguments left to right, so the first readDouble fills blackPoint,
      // matching writeToParcel.
      override fun createFromParcel(parcel: Parcel) = WhiteBlackPointFilter(parcel.readDouble(), parcel.readDouble())
      override fun newArray(size: Int) = arrayOfNulls<WhiteBlackPointFilter>(size)
    }

    @JvmStatic
    public fun default(): WhiteBlackPointFilter = WhiteBlackPointFilter()
  }
}
