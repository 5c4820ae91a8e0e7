/*
 * Holds the settings for reading one-dimensional barcodes: text filters, quiet-zone options,
 * check-digit and GS1 handling, and the list of enabled formats. An instance can be built from
 * constructor defaults, from a string-keyed map, from a JSONObject converted to such a map, or
 * from a Parcel through Creator. It goes back out through toJson and writeToParcel. writeToParcel
 * and createFromParcel must handle the fields in the same order, and the map constructor repeats
 * the primary constructor's defaults, so a change to a field or default must be made in each
 * place.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import jsonutil.JsonMapConverter

/**
 * Every property is a var, so anyone holding the instance can change it; use clone to get a copy
 * with its own formats list.
 */
data class BarcodeFormatCommonOneDConfiguration (

    override var regexFilter: String = "",

    override var minimumSizeScore: Double = 0.0,

    override var addAdditionalQuietZone: Boolean = false,

    var minimum1DQuietZoneSize: Int = 6,

    var stripCheckDigits: Boolean = false,

    var minimumTextLength: Int = 1,

    var maximumTextLength: Int = 0,

    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,

    var formats: List<BarcodeFormat> = listOf(
        BarcodeFormat.CODABAR, BarcodeFormat.CODE_11, BarcodeFormat.CODE_25,
        BarcodeFormat.CODE_32, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128, BarcodeFormat.DATABAR, BarcodeFormat.DATABAR_EXPANDED,
        BarcodeFormat.DATABAR_LIMITED, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
        BarcodeFormat.IATA_2_OF_5, BarcodeFormat.INDUSTRIAL_2_OF_5, BarcodeFormat.ITF,
        BarcodeFormat.MSI_PLESSEY, BarcodeFormat.PHARMA_CODE, BarcodeFormat.PZN_7,
        BarcodeFormat.PZN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E
        )

) : BarcodeFormatConfigurationBase(), Parcelable {

    /**
     * Holds the same literal that toJson writes under "_type", so the two must stay in step.
     */
    override val _type: String = "BarcodeFormatCommonOneDConfiguration"

    /**
     * A missing key falls back to the primary constructor's default. A present key is cast
     * directly, so a wrong type or a null value makes the cast throw. Numeric fields accept any
     * Number: an integer 2 becomes 2.0 for minimumSizeScore, and 6.7 becomes 6 for
     * minimum1DQuietZoneSize because toInt truncates. The formats entries must all be strings, and
     * each one is decoded with BarcodeFormat.fromJson.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) {
            source["regexFilter"] as String
        } else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) {
            (source["minimumSizeScore"] as Number).toDouble()
        } else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) {
            source["addAdditionalQuietZone"] as Boolean
        } else false,
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) {
            (source["minimum1DQuietZoneSize"] as Number).toInt()
        } else 6,
        stripCheckDigits = if (source.containsKey("stripCheckDigits")) {
            source["stripCheckDigits"] as Boolean
        } else false,
        minimumTextLength = if (source.containsKey("minimumTextLength")) {
            (source["minimumTextLength"] as Number).toInt()
        } else 1,
        maximumTextLength = if (source.containsKey("maximumTextLength")) {
            (source["maximumTextLength"] as Number).toInt()
        } else 0,
        gs1Handling = if (source.containsKey("gs1Handling")) {
            // Decodes the JSON string form of the enum, which toJson writes with
            // gs1Handling.toJson(), rather than the enum name used for parcels.
            Gs1Handling.fromJson(source["gs1Handling"] as String)
        } else Gs1Handling.PARSE,
        formats = if (source.containsKey("formats")) {
            (source["formats"] as List<Any?>).map { BarcodeFormat.fromJson(it as String) }.toMutableList()
        } else listOf(
            BarcodeFormat.CODABAR, BarcodeFormat.CODE_11, BarcodeFormat.CODE_25,
            BarcodeFormat.CODE_32, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128, BarcodeFormat.DATABAR, BarcodeFormat.DATABAR_EXPANDED,
            BarcodeFormat.DATABAR_LIMITED, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
            BarcodeFormat.IATA_2_OF_5, BarcodeFormat.INDUSTRIAL_2_OF_5, BarcodeFormat.ITF,
            BarcodeFormat.MSI_PLESSEY, BarcodeFormat.PHARMA_CODE, BarcodeFormat.PZN_7,
            BarcodeFormat.PZN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E
        )
    )

    /**
     * Throws JSONException if the map conversion fails; all field handling happens in the map
     * constructor.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * Passes every field in constructor order. Copying formats with map gives the clone its own
     * list, while the enum elements and the string are shared.
     */
    override fun clone(): BarcodeFormatCommonOneDConfiguration = BarcodeFormatCommonOneDConfiguration(
        regexFilter,
        minimumSizeScore,
        addAdditionalQuietZone,
        minimum1DQuietZoneSize,
        stripCheckDigits,
        minimumTextLength,
        maximumTextLength,
        gs1Handling,
    formats.map { it }
    )

    /**
     * Booleans are written as 1 or 0, and enums are written by name, so renaming a constant breaks
     * parcels that are already written. For example, formats [EAN_8, UPC_A] is written as 2,
     * "EAN_8", "UPC_A".
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeString(regexFilter)
        parcel.writeDouble(minimumSizeScore)
        parcel.writeInt(if (addAdditionalQuietZone) 1 else 0)
        parcel.writeInt(minimum1DQuietZoneSize)
        parcel.writeInt(if (stripCheckDigits) 1 else 0)
        parcel.writeInt(minimumTextLength)
        parcel.writeInt(maximumTextLength)
        parcel.writeString(gs1Handling.name)
        // Formats are written as a count followed by each enum name
        parcel.writeInt(this.formats.size)
        for (format in this.formats) {
            parcel.writeString(format.name)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Gives the same instance as calling the no-argument constructor with all defaults.
         */
        @JvmStatic
        fun default() = BarcodeFormatCommonOneDConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCommonOneDConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<BarcodeFormatCommonOneDConfiguration> {
        /**
         * Reads the fields back in the exact order writeToParcel wrote them. A nonzero int becomes
         * true, and the format count sets how many names List reads. valueOf throws
         * IllegalArgumentException on an unknown name.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeFormatCommonOneDConfiguration {
            return BarcodeFormatCommonOneDConfiguration(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                Gs1Handling.valueOf(parcel.readString()!!),
                List(parcel.readInt()) { BarcodeFormat.valueOf(parcel.readString()!!) },
            )
        }

        /**
         * Gives an array of nulls that the Parcel code fills later.
         */
        override fun newArray(size: Int): Array<BarcodeFormatCommonOneDConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String = "BarcodeFormatCommonOneDConfiguration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, addAdditionalQuietZone=$addAdditionalQuietZone, minimum1DQuietZoneSize=$minimum1DQuietZoneSize, stripCheckDigits=$stripCheckDigits, minimumTextLength=$minimumTextLength, maximumTextLength=$maximumTextLength, gs1Handling=$gs1Handling, formats=$formats)"

    /**
     * Compares the same fields that hashCode combines, which keeps the two consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatCommonOneDConfiguration) return false
        if (regexFilter != other.regexFilter) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which matches how
        // Double.hashCode behaves.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (stripCheckDigits != other.stripCheckDigits) return false
        if (minimumTextLength != other.minimumTextLength) return false
        if (maximumTextLength != other.maximumTextLength) return false
        if (gs1Handling != other.gs1Handling) return false
        // Compares the lists element by element, so the same formats in a different order are not
        // equal.
        if (formats != other.formats) return false

        return true
    }

    /**
     * Folds each field in with the usual multiplier of 31, in the same order as equals. The Int
     * fields are added directly.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize
        result = 31 * result + stripCheckDigits.hashCode()
        result = 31 * result + minimumTextLength
        result = 31 * result + maximumTextLength
        result = 31 * result + gs1Handling.hashCode()
        result = 31 * result + formats.hashCode()
        return result
    }

    /**
     * The config argument is not read. The enums are written with their toJson form, which the map
     * constructor decodes with fromJson.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "BarcodeFormatCommonOneDConfiguration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        json.put("stripCheckDigits", stripCheckDigits)
        json.put("minimumTextLength", minimumTextLength)
        json.put("maximumTextLength", maximumTextLength)
        json.put("gs1Handling", gs1Handling.toJson())
        val formatsArray = JSONArray()
        formats.forEach {
            val it1 = it.toJson()
            formatsArray.put(it1)
        }
        json.put("formats", formatsArray)
        return json
    }
}
