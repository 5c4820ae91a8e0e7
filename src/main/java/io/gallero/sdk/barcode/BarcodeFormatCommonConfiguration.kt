/*
 * Holds the settings shared across barcode formats: text filters, size limits, quiet-zone options,
 * GS1 handling, strictness and the list of enabled formats. An instance comes from the defaults,
 * from a JSON object turned into a map, from a map directly, or from a Parcel. It goes back out
 * through toJson or writeToParcel. The JSON keys and the Parcel field order each have to match
 * between the writing side and the reading side.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each default here must stay identical to the fallback in the map constructor, which repeats all
 * of them, including the 17-entry formats list.
 */
data class BarcodeFormatCommonConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var minimum1DQuietZoneSize: Int = 6,
    var stripCheckDigits: Boolean = false,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    var strictMode: Boolean = true,
    var formats: List<BarcodeFormat> = listOf(BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.DATABAR, BarcodeFormat.DATABAR_EXPANDED, BarcodeFormat.DATABAR_LIMITED, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.MICRO_QR_CODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E),
) : BarcodeFormatConfigurationBase(), Parcelable {
  companion object {
    /**
     * Android looks up the Parcelable creator as a static field named CREATOR, which this
     * annotation exposes on the class.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BarcodeFormatCommonConfiguration> = Creator()

    @JvmStatic
    fun default(): BarcodeFormatCommonConfiguration = BarcodeFormatCommonConfiguration()
  }

  class Creator : Parcelable.Creator<BarcodeFormatCommonConfiguration> {
      override fun createFromParcel(
        parcel: Parcel,
      ): BarcodeFormatCommonConfiguration {
        // Reads must follow the exact order of writeToParcel; the non-null assertion throws if a
        // null string was written in this slot.
        val regexFilter = parcel.readString()!!
        val minimumSizeScore = parcel.readDouble()
        // Booleans travel as ints, so any nonzero value reads as true.
        val addAdditionalQuietZone = parcel.readInt() != 0
        val minimum1DQuietZoneSize = parcel.readInt()
        val stripCheckDigits = parcel.readInt() != 0
        val minimumTextLength = parcel.readInt()
        val maximumTextLength = parcel.readInt()
        // Enums are parcelled by their constant name, so valueOf throws IllegalArgumentException
        // if the name has no matching constant.
        val gs1Handling = Gs1Handling.valueOf(parcel.readString()!!)
        val strictMode = parcel.readInt() != 0
        // The list is preceded by its length, which bounds the loop below; a count of 0 yields an
        // empty formats list, not the default one.
        val formatsSize = parcel.readInt()
        val formats = ArrayList<BarcodeFormat>(formatsSize)
        for (i in 0 until formatsSize) {
          formats += BarcodeFormat.valueOf(parcel.readString()!!)
        }
        return BarcodeFormatCommonConfiguration(regexFilter, minimumSizeScore, addAdditionalQuietZone, minimum1DQuietZoneSize, stripCheckDigits, minimumTextLength, maximumTextLength, gs1Handling, strictMode, formats)
      }
      override fun newArray(size: Int): Array<BarcodeFormatCommonConfiguration?> = arrayOfNulls(size)
  }

  @Throws(JSONException::class)
  constructor(json: JSONObject) : this(json.toMap())

  /**
   * A missing key falls back to the default. A present key whose value is null or of the wrong
   * type fails its cast and throws. Numbers are read through Number, so JSON 1 becomes 1.0 for
   * minimumSizeScore, and 6.7 truncates to 6 for minimum1DQuietZoneSize.
   */
  @Suppress("UNCHECKED_CAST")
  constructor(source: Map<String, Any?>) : this(
      regexFilter = if ("regexFilter" in source) source["regexFilter"] as String else "",
        minimumSizeScore = if ("minimumSizeScore" in source) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if ("addAdditionalQuietZone" in source) source["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if ("minimum1DQuietZoneSize" in source) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        stripCheckDigits = if ("stripCheckDigits" in source) source["stripCheckDigits"] as Boolean else false,
        minimumTextLength = if ("minimumTextLength" in source) (source["minimumTextLength"] as Number).toInt() else 1,
        maximumTextLength = if ("maximumTextLength" in source) (source["maximumTextLength"] as Number).toInt() else 0,
        gs1Handling = if ("gs1Handling" in source) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
        strictMode = if ("strictMode" in source) source["strictMode"] as Boolean else true,
        formats = (if ("formats" in source) (source["formats"] as List<Any?>).map { BarcodeFormat.fromJson(it as String) } else listOf(BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.DATABAR, BarcodeFormat.DATABAR_EXPANDED, BarcodeFormat.DATABAR_LIMITED, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF, BarcodeFormat.MICRO_QR_CODE, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E)),
    )

  /**
   * Mapping formats builds a new list, so replacing or mutating the clone's list leaves this
   * instance's list alone; the enum elements themselves are shared.
   */
  override fun clone(): BarcodeFormatCommonConfiguration = BarcodeFormatCommonConfiguration(
    regexFilter = this.regexFilter,
    minimumSizeScore = this.minimumSizeScore,
    addAdditionalQuietZone = this.addAdditionalQuietZone,
    minimum1DQuietZoneSize = this.minimum1DQuietZoneSize,
    stripCheckDigits = this.stripCheckDigits,
    minimumTextLength = this.minimumTextLength,
    maximumTextLength = this.maximumTextLength,
    gs1Handling = this.gs1Handling,
    strictMode = this.strictMode,
    formats = this.formats.map { it },
  )

  override fun toString(): String =
    "BarcodeFormatCommonConfiguration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, addAdditionalQuietZone=$addAdditionalQuietZone, minimum1DQuietZoneSize=$minimum1DQuietZoneSize, stripCheckDigits=$stripCheckDigits, minimumTextLength=$minimumTextLength, maximumTextLength=$maximumTextLength, gs1Handling=$gs1Handling, strictMode=$strictMode, formats=$formats)"

  @Throws(JSONException::class)
  override fun toJson(config: ToJsonConfiguration): JSONObject {
    val json = JSONObject()
    // The "_type" tag is written alongside the fields; the map constructor reads only its known
    // keys, so this output can be fed back through it.
    json.put("_type", "BarcodeFormatCommonConfiguration")
    json.put("regexFilter", regexFilter)
    json.put("minimumSizeScore", minimumSizeScore)
    json.put("addAdditionalQuietZone", addAdditionalQuietZone)
    json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
    json.put("stripCheckDigits", stripCheckDigits)
    json.put("minimumTextLength", minimumTextLength)
    json.put("maximumTextLength", maximumTextLength)
    // Enums go to JSON through toJson here, but to the Parcel through name, so the two formats are
    // not interchangeable.
    json.put("gs1Handling", gs1Handling.toJson())
    json.put("strictMode", strictMode)
    val formatsArray = JSONArray()
    for (format in formats) {
      formatsArray.put(format.toJson())
    }
    json.put("formats", formatsArray)
    return json
  }

  override fun describeContents(): Int = 0

  /**
   * The write order here defines the Parcel layout that createFromParcel reads back field by
   * field.
   */
  override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
    writeString(regexFilter)
    writeDouble(minimumSizeScore)
    writeInt(if (addAdditionalQuietZone) 1 else 0)
    writeInt(minimum1DQuietZoneSize)
    writeInt(if (stripCheckDigits) 1 else 0)
    writeInt(minimumTextLength)
    writeInt(maximumTextLength)
    writeString(gs1Handling.name)
    writeInt(if (strictMode) 1 else 0)
        // The size is written first so the reader knows how many names follow.
        writeInt(formats.size)
        for (format in formats) {
          writeString(format.name)
        }
  }

  /**
   * Matches the "_type" value that toJson emits.
   */
  override val _type: String = "BarcodeFormatCommonConfiguration"
}
