/*
 * Holds the settings for recognizing Code 11 one-dimensional barcodes and converts them between a
 * JSON object, a key-value map and an Android Parcel. A JSON object is first turned into a map by
 * JsonMapConverter, then read key by key; any missing key takes the same default as the primary
 * constructor. toJson writes the same keys back out. writeToParcel and CREATOR must write and read
 * the eight fields in the same order and with the same types. clone copies the current values into
 * a new instance, and default builds one from the constructor defaults.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import jsonutil.JsonMapConverter

import org.json.JSONException
import org.json.JSONObject

data class BarcodeFormatCode11Configuration (
    override var regexFilter: String = "", override var minimumSizeScore: Double = 0.0, override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6, /**
     * Whether to strip the check digits from the result or not.
     */
    var stripCheckDigits: Boolean = false, /**
     * The minimum length of the Code 11 barcodes to be recognized. Potential barcodes
     * shorter than this will be ignored. Defaults to 1.
     */
    var minimumTextLength: Int = 1, /**
     * The maximum length of the Code 11 barcodes to be recognized.
     * Potential barcodes longer than the maximum will be ignored.
     */
    var maximumTextLength: Int = 0, /**
     * Whether checksum is required for the code(s). Defaults to true.
     */
    var checksum: Boolean = true
) : BarcodeFormatOneDConfigurationBase(), Parcelable {
    override val _type: String = "BarcodeFormatCode11Configuration"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            // The literal matches _type, so a reader of the JSON can tell which configuration
            // class to rebuild.
            put("_type", "BarcodeFormatCode11Configuration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("stripCheckDigits", stripCheckDigits)
            put("minimumTextLength", minimumTextLength)
            put("maximumTextLength", maximumTextLength)
            put("checksum", checksum)
        }
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))
    /**
     * A present key must hold the expected type or the cast throws: a String for regexFilter, a
     * Boolean for each flag, and any Number for numeric fields. Integer fields go through toInt,
     * so 6.9 becomes 6.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        stripCheckDigits = if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
        minimumTextLength = if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        maximumTextLength = if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
        checksum = if (source.containsKey("checksum")) source["checksum"] as Boolean else true
    )

    /**
     * Arguments are positional, so their order must follow the primary constructor's parameter
     * order.
     */
    override fun clone(): BarcodeFormatCode11Configuration {
        return BarcodeFormatCode11Configuration(
            regexFilter,
            minimumSizeScore,
            addAdditionalQuietZone,
            minimum1DQuietZoneSize,
            stripCheckDigits,
            minimumTextLength,
            maximumTextLength,
            checksum
        )
    }

    /**
     * The layout is one string, one double, then six ints, with each Boolean stored as 1 or 0.
     * createFromParcel reads fields back purely by this position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.regexFilter)
        out.writeDouble(this.minimumSizeScore)
        out.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        out.writeInt(this.minimum1DQuietZoneSize)
        out.writeInt(if (this.stripCheckDigits) 1 else 0)
        out.writeInt(this.minimumTextLength)
        out.writeInt(this.maximumTextLength)
        out.writeInt(if (this.checksum) 1 else 0)
    }

    override fun describeContents(): Int {
        // Returns 0 because none of the written values is a file descriptor.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCode11Configuration> = object : Parcelable.Creator<BarcodeFormatCode11Configuration> {
            override fun createFromParcel(parcel: Parcel): BarcodeFormatCode11Configuration {
                // readInt() != 0 turns each stored 1 or 0 back into a Boolean. The !! relies on
                // regexFilter having been written as a non-null string.
                return BarcodeFormatCode11Configuration(
                    parcel.readString()!!, parcel.readDouble(), parcel.readInt() != 0, parcel.readInt(),
                    parcel.readInt() != 0, parcel.readInt(), parcel.readInt(), parcel.readInt() != 0
                )
            }

            // Android uses this to size arrays when unparcelling several configurations at once.
            override fun newArray(size: Int): Array<BarcodeFormatCode11Configuration?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun default(): BarcodeFormatCode11Configuration {
            // Yields regexFilter "", minimumSizeScore 0.0, quiet zone 6, minimumTextLength 1,
            // maximumTextLength 0 and checksum true.
            return BarcodeFormatCode11Configuration()
        }
    }
}
