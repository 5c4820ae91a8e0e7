package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONException
import org.json.JSONObject

/**
 * The 4-state barcode format RoyalTnt Postcode.
 */
data class BarcodeFormatRoyalTntPostConfiguration(
  /**
   * Additional RegEx filter to further validate the scanned barcode.
   */
  override var regexFilter: String =  "",
  /**
   * Governs which barcodes are accepted in terms of size.
   * A barcode that doesn't reach the size limit that is determined by MinimumSizeScore, is not accepted.
   * The minimum size score is a value between 0.0 and 1.0.
   * 0.0 means that all barcodes are accepted while 1.0 means that only barcodes that occupy the whole image are accepted.
   * A value of 0.5 means that the barcode's width and the barcodes height has to be at least 50% of the image's width and height.
   */
  override var minimumSizeScore: Double = 0.0,
  override var addAdditionalQuietZone: Boolean = false
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

  /**
   * Spelled "TNT", unlike the class name. toJson writes this same literal, so the two must stay
   * identical.
   */
  override val _type: String = "BarcodeFormatRoyalTNTPostConfiguration"

  /**
   * @param source Map of configuration values; missing keys fall back to the defaults
   */
  constructor(source: Map<String, Any>) : this(
    if (source.containsKey("regexFilter"))
      source["regexFilter"] as String
    else "",
    if (source.containsKey("minimumSizeScore"))
      (source["minimumSizeScore"] as Number).toDouble()
    else 0.0,
    if (source.containsKey("addAdditionalQuietZone"))
      source["addAdditionalQuietZone"] as Boolean
    else false
  )

  /**
   * Converts the JSON to a map and reuses the map constructor, so the same defaults apply. A value
   * of the wrong type fails with ClassCastException.
   */
  @Throws(JSONException::class)
  constructor(json: JSONObject) : this(json.toMap())

  @Throws(JSONException::class)
  override fun toJson(config: ToJsonConfiguration): JSONObject =
    JSONObject().apply {
      // Gives the output a "_type" tag matching the class property, so a map built from this JSON
      // names this format.
      put("_type", "BarcodeFormatRoyalTNTPostConfiguration")
      put("regexFilter", regexFilter)
      put("minimumSizeScore", minimumSizeScore)
      put("addAdditionalQuietZone", addAdditionalQuietZone)
    }

  /**
   * Fields are written in constructor order, and createFromParcel reads them back in that same
   * order. Any reorder or added field must change both.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(regexFilter)
    parcel.writeDouble(minimumSizeScore)
    // Stored as 1 or 0 and read back as "!= 0".
    parcel.writeInt(if (addAdditionalQuietZone) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BarcodeFormatRoyalTntPostConfiguration> =
      object : Parcelable.Creator<BarcodeFormatRoyalTntPostConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormatRoyalTntPostConfiguration =
          BarcodeFormatRoyalTntPostConfiguration(
            parcel.readString()!!,
            parcel.readDouble(),
            parcel.readInt() != 0
          )

        override fun newArray(size: Int): Array<BarcodeFormatRoyalTntPostConfiguration?> =
          arrayOfNulls(size)
      }

    @JvmStatic
    fun default(): BarcodeFormatRoyalTntPostConfiguration = BarcodeFormatRoyalTntPostConfiguration()
  }

  /**
   * All fields are a String and primitives, so the data-class copy is independent of this
   * instance.
   */
  override fun clone(): BarcodeFormatRoyalTntPostConfiguration = copy()

  override fun describeContents(): Int {
    return 0
  }
}
