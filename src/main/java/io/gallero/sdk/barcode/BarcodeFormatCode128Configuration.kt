/*
 * Holds the tuning options for a CODE128 barcode scanner and converts them to and from maps, JSON
 * objects and Android parcels. The primary constructor supplies defaults, and the map constructor
 * falls back to those same values for any key it does not find. The JSON constructor goes through
 * toMap to reach the map constructor, and toJson writes the same keys back, so the two are meant
 * to round-trip. The fields are mutable, so clone gives callers an independent copy, and equals
 * and hashCode compare every field except the type tag.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONObject

/**
 *  CODE128 specific barcode scanner configuration.
 *  Use this to tune up scanner for specific cases.
 */
data class BarcodeFormatCode128Configuration (
    /**
     * See [BarcodeFormatOneDConfigurationBase.regexFilter]
     */
    override var regexFilter: String = "",

    /**
     * See [BarcodeFormatOneDConfigurationBase.minimumSizeScore]
     */
    override var minimumSizeScore: Double = 0.0,

    /**
     * See [BarcodeFormatOneDConfigurationBase.addAdditionalQuietZone]
     */
    override var addAdditionalQuietZone: Boolean = false,

    /**
     * See [BarcodeFormatOneDConfigurationBase.minimum1DQuietZoneSize]
     */
    override var minimum1DQuietZoneSize: Int = 6,

    /**
     * See [Gs1Handling]
     */
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,

    /**
     * Minimum number of characters required in the barcode text for recognition/detection.
    */
    var minimumTextLength : Int = 1,

    /**
     * Maximum number of characters allowed in the barcode text for recognition/detection.
     */
    var maximumTextLength : Int = 0,

): BarcodeFormatOneDConfigurationBase(), Parcelable  {

    /**
     * Type tag for this configuration; toJson writes the same literal under the "_type" key.
     */
    override val _type: String = "BarcodeFormatCode128Configuration"

    /**
     * Each field is read only if its key is present, otherwise it gets the primary constructor's
     * default. A present value of the wrong type, or null, throws on the cast. Numbers go through
     * Number, so a JSON integer 3 for minimumSizeScore becomes 3.0.
     */
    internal constructor(map : Map<String, Any?>): this(
        regexFilter = if (map.containsKey("regexFilter")) map["regexFilter"] as String else "",
        minimumSizeScore = if (map.containsKey("minimumSizeScore")) (map["minimumSizeScore"] as Number ).toDouble() else 0.0,
        addAdditionalQuietZone = if (map.containsKey("addAdditionalQuietZone")) map["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if (map.containsKey("minimum1DQuietZoneSize")) (map["minimum1DQuietZoneSize"] as Number ).toInt() else 6,
        gs1Handling = if (map.containsKey("gs1Handling")) Gs1Handling.fromJson(map["gs1Handling"] as String) else Gs1Handling.PARSE,
        minimumTextLength = if (map.containsKey("minimumTextLength")) (map["minimumTextLength"] as Number ).toInt() else 1,
        maximumTextLength = if (map.containsKey("maximumTextLength")) (map["maximumTextLength"] as Number ).toInt() else 0,
    )

    /**
     * Flattens the JSON object with toMap and hands the result to the map constructor, so the same
     * defaults and casts apply.
     */
    internal constructor(json : JSONObject): this(json.toMap())


    /**
     * The arguments are positional and must stay in primary-constructor order; swapping the two
     * Int text lengths would still compile.
     */
    override fun clone(): BarcodeFormatCode128Configuration {
        return BarcodeFormatCode128Configuration (
            regexFilter, minimumSizeScore, addAdditionalQuietZone, minimum1DQuietZoneSize,
            gs1Handling, minimumTextLength, maximumTextLength
        )
    }

    public override fun toString(): String  = buildString {
        append("BarcodeFormatCode128Configuration(")
        append("regexFilter=$regexFilter")
        append(", minimumSizeScore=$minimumSizeScore")
        append(", addAdditionalQuietZone=$addAdditionalQuietZone")
        append(", minimum1DQuietZoneSize=$minimum1DQuietZoneSize")
        append(", gs1Handling=$gs1Handling")
        append(", minimumTextLength=$minimumTextLength")
        append(", maximumTextLength=$maximumTextLength")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatCode128Configuration) return false
        if (regexFilter != other.regexFilter) return false
        // compareTo is used instead of != on Double, so two NaN scores count as equal, while 0.0
        // and -0.0 count as different. This matches Double.hashCode, which keeps equals and
        // hashCode consistent.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (gs1Handling != other.gs1Handling) return false
        if (minimumTextLength != other.minimumTextLength) return false
        if (maximumTextLength != other.maximumTextLength) return false
        return true
    }

    /**
     * Folds the fields compared by equals with the usual multiply-by-31 scheme, so equal
     * configurations always produce equal hashes. _type is left out, as it is in equals.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize
        result = 31 * result + gs1Handling.hashCode()
        result = 31 * result + minimumTextLength
        result = 31 * result + maximumTextLength
        return result
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The keys match those the map constructor reads, so the output can be parsed back.
     * gs1Handling is encoded with its own toJson, while the parcel uses the enum name.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "BarcodeFormatCode128Configuration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("gs1Handling", gs1Handling.toJson())
            put("minimumTextLength", minimumTextLength)
            put("maximumTextLength", maximumTextLength)
        }
    }

    /**
     * The write order is the read order in createFromParcel, and the two must change together. The
     * Boolean is written as 1 or 0, and the enum is written by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.regexFilter)
        out.writeDouble(this.minimumSizeScore)
        out.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        out.writeInt(this.minimum1DQuietZoneSize)
        out.writeString(this.gs1Handling.name)
        out.writeInt(this.minimumTextLength)
        out.writeInt(this.maximumTextLength)
    }

    class Creator : Parcelable.Creator<BarcodeFormatCode128Configuration> {
        override fun createFromParcel(source: Parcel): BarcodeFormatCode128Configuration {
            val regexFilter = source.readString()!!
            val minimumSizeScore = source.readDouble()
            // Any nonzero Int reads back as true, which mirrors the 1/0 written by writeToParcel.
            val addAdditionalQuietZone = source.readInt() != 0
            val minimum1DQuietZoneSize = source.readInt()
            // valueOf throws IllegalArgumentException if the stored name is not a Gs1Handling
            // constant.
            val gs1Handling =  Gs1Handling.valueOf(source.readString()!!)
            val minimumTextLength = source.readInt()
            val maximumTextLength = source.readInt()
            return BarcodeFormatCode128Configuration(
                regexFilter, minimumSizeScore, addAdditionalQuietZone, minimum1DQuietZoneSize,
                gs1Handling, minimumTextLength, maximumTextLength
            )
        }
        /**
         * Android calls this to allocate arrays of this type when it unparcels them.
         */
        override fun newArray(size: Int): Array<BarcodeFormatCode128Configuration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCode128Configuration> = Creator()


        /**
         * Obtain new default CODE128 configuration with recommended defaults.
         * @return Default configuration.
         */
        @JvmStatic
        fun default(): BarcodeFormatCode128Configuration = BarcodeFormatCode128Configuration()

    }
}
