/*
 * Holds the three scanning settings for Japan Post and carries them through JSON and through a
 * Parcel. For JSON, the map and JSONObject constructors read the settings in and toJson writes
 * them out. For the Parcel, writeToParcel writes them and CREATOR reads them back. A key missing
 * from the map falls back to the constructor default.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONException
import org.json.JSONObject

/**
 * The 4-state barcode format Japan Post.
 */
data class BarcodeFormatJapanPostConfiguration(
  override var regexFilter: String = "",
  override var minimumSizeScore: Double = 0.0,
  override var addAdditionalQuietZone: Boolean = false
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

  override val _type: String = "BarcodeFormatJapanPostConfiguration"

  /**
   * minimumSizeScore is read through Number, so an integer in the JSON also works. A key that is
   * present but holds another type throws ClassCastException.
   */
  constructor(source: Map<String, Any>) : this(
    if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
    if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
    if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false
  )

  @Throws(JSONException::class)
  constructor(json: JSONObject) : this(json.toMap())

  /**
   * The config argument is not read.
   */
  @Throws(JSONException::class)
  override fun toJson(config: ToJsonConfiguration): JSONObject =
    JSONObject().apply {
      put("_type", "BarcodeFormatJapanPostConfiguration")
      put("regexFilter", regexFilter)
      put("minimumSizeScore", minimumSizeScore)
      put("addAdditionalQuietZone", addAdditionalQuietZone)
    }

  /**
   * This order must stay in step with createFromParcel: the String, then the Double, then the
   * Boolean as an Int of 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(regexFilter)
    parcel.writeDouble(minimumSizeScore)
    parcel.writeInt(if (addAdditionalQuietZone) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BarcodeFormatJapanPostConfiguration> =
      object : Parcelable.Creator<BarcodeFormatJapanPostConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormatJapanPostConfiguration =
          BarcodeFormatJapanPostConfiguration(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt() != 0
          )

        override fun newArray(size: Int): Array<BarcodeFormatJapanPostConfiguration?> =
          arrayOfNulls(size)
      }

    @JvmStatic
    fun default(): BarcodeFormatJapanPostConfiguration = BarcodeFormatJapanPostConfiguration()
  }

  /**
   * A plain copy is enough, because all three fields are immutable values.
   */
  override fun clone(): BarcodeFormatJapanPostConfiguration = copy()

  override fun describeContents(): Int = 0
}
