package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter.jsonObjectToMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Parcelize
public data class BarcodeFormatMsiPlesseyConfiguration(
  /**
   * If `minimumSizeScore` is different from `0.0`, this filter is not executed.
   * A regular expression filter used to filter out code results.
   */
  override var regexFilter: String = "",
  /**
   * A value between `0.0` and `1.0` indicating how much of the image area this barcode has to contain (`1.0` = whole image, `0.0` = this filter isn't executed).
   * If this value isn't `0.0`, other optional filters are ignored.
   */
  override var minimumSizeScore: Double = 0.0,
  /**
   * If minimumSizeScore is different from 0.0, this filter is not executed.
   * Configure this flag to `true`, if you scan in a generated image without any white margin/space surrounding the code.
   * You can use this flag together with [minimum1DQuietZoneSize].
   */
  override var addAdditionalQuietZone: Boolean = false,
  /**
   * You can use this flag together with [addAdditionalQuietZone].
   * The specified value represents the amount of needed quiet zone on the left and right side of the code.
   * For instance, a value of `11` represents 11 times the smallest bar width/module.
   * The default value is `6`.
   *
   * With a lower value, you have the benefit of higher recall rates but at the cost of the accuracy of the barcode format type.
   */
  override var minimum1DQuietZoneSize: Int = 6,
  /**
   * Set to `true` if you want to strip the check digits from the scanned barcode.
   */
  public var stripCheckDigits: Boolean = false,
  /**
   * Specifies how many characters at least the scanned code string is required to have.
   */
  public var minimumTextLength: Int = 1,
  /**
   * Specifies (optional) the maximum number of characters the scanned code string is required to have.
   *
   * Leaving this property unset (the default) will not use the maximum text length as criterion.
   */
  public var maximumTextLength: Int = 0,
  /**
   * The algorithm to use when calculating the check-sums for [BarcodeFormat.MSI_PLESSEY].
   */
  public var checksumAlgorithms: List<MsiPlesseyChecksumAlgorithm> =
      listOf(MsiPlesseyChecksumAlgorithm.MOD_10),
) : BarcodeFormatOneDConfigurationBase(), Parcelable {
  /**
   * This is a constant re-created on every construction, so it is not parcelled. It must stay
   * equal to the `_type` literal written by `toJson`.
   */
  @IgnoredOnParcel
  override val _type: String = "BarcodeFormatMSIPlesseyConfiguration"

  /**
   * The JSON is flattened to a map first, so parsing follows the map constructor's defaults and
   * casts.
   */
  @Throws(JSONException::class)
  public constructor(json: JSONObject) : this(
      jsonObjectToMap(json)
  )

  /**
   * Keys absent from the map fall back to the same defaults as the primary constructor. A key that
   * is present with a null or wrongly typed value throws instead of defaulting. Numeric fields
   * take any Number and are narrowed, so 6.7 becomes 6 for an Int field.
   */
  public constructor(source: Map<String, Any?>) : this(
      regexFilter = if ("regexFilter" in source) source["regexFilter"] as String else "",
      minimumSizeScore = if ("minimumSizeScore" in source) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
      addAdditionalQuietZone = if ("addAdditionalQuietZone" in source) source["addAdditionalQuietZone"] as Boolean else false,
      minimum1DQuietZoneSize = if ("minimum1DQuietZoneSize" in source) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
      stripCheckDigits = if ("stripCheckDigits" in source) source["stripCheckDigits"] as Boolean else false,
      minimumTextLength = if ("minimumTextLength" in source) (source["minimumTextLength"] as Number).toInt() else 1,
      maximumTextLength = if ("maximumTextLength" in source) (source["maximumTextLength"] as Number).toInt() else 0,
      checksumAlgorithms = if ("checksumAlgorithms" in source) (source["checksumAlgorithms"] as List<Any?>).map { MsiPlesseyChecksumAlgorithm.fromJson(it as String) }.toMutableList() else listOf(MsiPlesseyChecksumAlgorithm.MOD_10),
  )

  /**
   * The list is rebuilt so the clone never shares the original's list instance. Its elements are
   * reused as they are. The other fields are values or strings, so `copy` alone covers them.
   */
  public override fun clone(): BarcodeFormatMsiPlesseyConfiguration =
      copy(checksumAlgorithms = checksumAlgorithms.map { it })

  @Throws(JSONException::class)
  public override fun toJson(config: ToJsonConfiguration): JSONObject {
    val json = JSONObject()
    json.put("_type", "BarcodeFormatMSIPlesseyConfiguration")
    json.put("regexFilter", regexFilter)
    json.put("minimumSizeScore", minimumSizeScore)
    json.put("addAdditionalQuietZone", addAdditionalQuietZone)
    json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
    json.put("stripCheckDigits", stripCheckDigits)
    json.put("minimumTextLength", minimumTextLength)
    json.put("maximumTextLength", maximumTextLength)
    // The array keeps the list's order, and an empty list is written as an empty array.
    json.put("checksumAlgorithms", JSONArray().apply {
      for (item in checksumAlgorithms) {
        put(item.toJson())
      }
    })
    return json
  }

  public companion object {
    /**
     * This lets Java callers use `BarcodeFormatMsiPlesseyConfiguration.default()` without going
     * through `Companion`.
     */
    @JvmStatic
    public fun default(): BarcodeFormatMsiPlesseyConfiguration = BarcodeFormatMsiPlesseyConfiguration()
  }
}
