package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import jsonutil.JsonMapConverter.toMap as map

import org.json.JSONObject

data class BarcodeFormatCode93Configuration(
    /**
     * Additional filter on symbology's raw text value. By using this filter advanced users are able to configure additional criteria
     * a read code should fulfill to be accepted as a valid symbology code.
     *
     */
    override var regexFilter: String = "",
    /**
     * This setting controls how likely a one-dimensional barcode is to be invalid or illegible (reference 1.0 is 2.5 mm).
     * Only the most legible symbologies (and their most legible variants) are included by the minimum size score of 1.0. 
     * Less legible symbologies are included at smaller sizes.  Note also that the minimum length of a symbology can affect its size 
     * limit. Set this to 0.0 to support even the smallest barcodes. Default is 0.0
     *
     */
    override var minimumSizeScore: Double = 0.0,
    /**
     * This setting controls whether an additional raw text still needs to be decoded right of the detected 
     * barcode before a barcode is reported as recognized. Set this to true to allow situations where two barcodes are printed 
     * closely next to each other with no additional text. Default is false
     *
     */
    override var addAdditionalQuietZone: Boolean = false,
    /**
     * Minimum quiet zone size to the left and to the right of a detected 1D barcode, as a multiple 
     * thousandths (1/1000) of its height. Default is 6
     *
     */
    override var minimum1DQuietZoneSize: Int = 6,
    /**
     * Controls whether the barcode scanner should strip check digits after validating the barcode.
     * Default is false
     *
     */
    var stripCheckDigits: Boolean = false,
    /**
     * The minimum length of raw text accepted when reading this symbology. Set this to 0 to
     * include symbologies with no standard/defined minimum. Default is 1
     *
     */
    var minimumTextLength: Int = 1,
    /**
     * The maximum length of raw text accepted when reading this symbology. Set this to 0 to
     * include symbologies with no standard/defined maximum. Default is 0
     *
     */
    var maximumTextLength: Int = 0
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    override val _type: String = "BarcodeFormatCode93Configuration"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatCode93Configuration) return false
        if (regexFilter != other.regexFilter) return false
        // compareTo rather than == so NaN equals NaN and 0.0 differs from -0.0, matching
        // Double.hashCode below; a plain == would break the equals/hashCode contract for those
        // values.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (stripCheckDigits != other.stripCheckDigits) return false
        if (minimumTextLength != other.minimumTextLength) return false
        if (maximumTextLength != other.maximumTextLength) return false

        return true
    }

    /**
     * Uses exactly the fields compared in equals; a field added to one must be added to the other.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize.hashCode()
        result = 31 * result + stripCheckDigits.hashCode()
        result = 31 * result + minimumTextLength.hashCode()
        result = 31 * result + maximumTextLength.hashCode()
    
        return result
    }

    /**
     * The config argument does not change the output; every field is always written, defaults
     * included.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // The "_type" value matches _type, so the JSON names its own concrete configuration class.
        json.put("_type", "BarcodeFormatCode93Configuration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        json.put("stripCheckDigits", stripCheckDigits)
        json.put("minimumTextLength", minimumTextLength)
        json.put("maximumTextLength", maximumTextLength)
        return json
    }

    override fun describeContents(): Int {
        return 0
    }
    
    /**
     * Field order here must match the read order in createFromParcel exactly, since Parcel stores
     * values without names; adding a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regexFilter)
        out.writeDouble(minimumSizeScore)
        // Booleans travel as 1/0 ints and are read back as "!= 0".
        out.writeInt(if (addAdditionalQuietZone) 1 else 0)
        out.writeInt(minimum1DQuietZoneSize)
        out.writeInt(if (stripCheckDigits) 1 else 0)
        out.writeInt(minimumTextLength)
        out.writeInt(maximumTextLength)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BarcodeFormatCode93Configuration> = object : Parcelable.Creator<BarcodeFormatCode93Configuration> {

            override fun createFromParcel(parcel: Parcel): BarcodeFormatCode93Configuration {
                return BarcodeFormatCode93Configuration(
                    regexFilter = parcel.readString()!!,
                    minimumSizeScore = parcel.readDouble(),
                    addAdditionalQuietZone = parcel.readInt() != 0,
                    minimum1DQuietZoneSize = parcel.readInt(),
                    stripCheckDigits = parcel.readInt() != 0,
                    minimumTextLength = parcel.readInt(),
                    maximumTextLength = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<BarcodeFormatCode93Configuration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns the same values as the primary constructor's defaults.
         */
        @JvmStatic
        fun default(): BarcodeFormatCode93Configuration {
            return BarcodeFormatCode93Configuration(
                regexFilter = "",
                minimumSizeScore = 0.0,
                addAdditionalQuietZone = false,
                minimum1DQuietZoneSize = 6,
                stripCheckDigits = false,
                minimumTextLength = 1,
                maximumTextLength = 0
            )
        }
    }

    /**
     * A missing key falls back to the same default as the primary constructor and default(), so
     * all three must be kept in sync. A present key with a null or wrongly typed value throws
     * instead of falling back.
     */
    constructor(source: Map<String, Any>) : this(
        if(source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if(source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if(source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if(source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        if(source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
        if(source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        if(source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0
    )

    constructor(json: JSONObject) : this(
        map(json)
    )

    /**
     * All fields are immutable values, so the copy shares no mutable state with this instance.
     */
    public override fun clone(): BarcodeFormatCode93Configuration {
        return BarcodeFormatCode93Configuration(
            regexFilter = this.regexFilter, 
            minimumSizeScore = this.minimumSizeScore, 
            addAdditionalQuietZone = this.addAdditionalQuietZone, 
            minimum1DQuietZoneSize = this.minimum1DQuietZoneSize, 
            stripCheckDigits = this.stripCheckDigits, 
            minimumTextLength = this.minimumTextLength, 
            maximumTextLength = this.maximumTextLength
        )
    }

}
