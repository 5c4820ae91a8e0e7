/*
 * Holds one barcode format's settings in a mutable data class and moves them between three forms.
 * JSON goes out through toJson and comes back through the map or JSONObject constructors. Android
 * parcels go out through writeToParcel and come back through the nested Creator. clone makes
 * copies. writeToParcel and Creator must handle the same five fields in the same order, and the
 * map constructor repeats the primary constructor's defaults, so a missing key gives the same
 * value as an omitted argument.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import jsonutil.toMap

import org.json.JSONObject

data class BarcodeFormatDataBarLimitedConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        override var minimum1DQuietZoneSize: Int = 6,

        var gs1Handling: Gs1Handling = Gs1Handling.PARSE,

) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /**
     * toJson writes this tag under the "_type" key of every object it builds; the map constructor
     * never reads it back.
     */
    override val _type: String = "BarcodeFormatDataBarLimitedConfiguration"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BarcodeFormatDataBarLimitedConfiguration> = Creator()

        @JvmStatic
        fun default(): BarcodeFormatDataBarLimitedConfiguration = BarcodeFormatDataBarLimitedConfiguration()
    }

    class Creator : Parcelable.Creator<BarcodeFormatDataBarLimitedConfiguration> {
        /**
         * Reads values in exactly the order writeToParcel writes them: string, double, int, int,
         * string. A nonzero int becomes true. A null string fails the !! check, and a name that is
         * not a Gs1Handling constant makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeFormatDataBarLimitedConfiguration =
            BarcodeFormatDataBarLimitedConfiguration(
                regexFilter = parcel.readString()!!,
                minimumSizeScore = parcel.readDouble(),
                addAdditionalQuietZone = parcel.readInt() != 0,
                minimum1DQuietZoneSize = parcel.readInt(),
                gs1Handling = Gs1Handling.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<BarcodeFormatDataBarLimitedConfiguration?> = arrayOfNulls(size)
    }

    // Missing keys fall back to the same defaults as the primary constructor
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE
    )
    /**
     * Delegates to the map constructor, which casts numbers to Number first, so a stored 6.0 for
     * minimum1DQuietZoneSize still becomes 6 through toInt. A key that is present with a null or
     * wrongly typed value fails its cast instead of taking the default.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Every field is a String, a primitive or an enum constant, so this field-by-field copy can be
     * changed without affecting the original.
     */
    override fun clone(): BarcodeFormatDataBarLimitedConfiguration = BarcodeFormatDataBarLimitedConfiguration(
            regexFilter = regexFilter,
            minimumSizeScore = minimumSizeScore,
            addAdditionalQuietZone = addAdditionalQuietZone,
            minimum1DQuietZoneSize = minimum1DQuietZoneSize,
            gs1Handling = gs1Handling
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatDataBarLimitedConfiguration) return false

        if (regexFilter != other.regexFilter) return false
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode and keeps equal objects hashing alike.
        if (java.lang.Double.compare(minimumSizeScore, other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (gs1Handling != other.gs1Handling) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step;
        // the Int quiet zone size is added as is.
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize
        result = 31 * result + gs1Handling.hashCode()
        return result
    }

    override fun toString(): String {
        return "BarcodeFormatDataBarLimitedConfiguration(" +
            "regexFilter=$regexFilter, " +
            "minimumSizeScore=$minimumSizeScore, " +
            "addAdditionalQuietZone=$addAdditionalQuietZone, " +
            "minimum1DQuietZoneSize=$minimum1DQuietZoneSize, " +
            "gs1Handling=$gs1Handling)"
    }

    /**
     * Writes plain values, except gs1Handling, which goes through its own toJson; the map
     * constructor reads that form back with Gs1Handling.fromJson, not with the enum name used in
     * parcels.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type" ,_type)

        put("regexFilter", this@BarcodeFormatDataBarLimitedConfiguration.regexFilter)
        put("minimumSizeScore", this@BarcodeFormatDataBarLimitedConfiguration.minimumSizeScore)
        put("addAdditionalQuietZone", this@BarcodeFormatDataBarLimitedConfiguration.addAdditionalQuietZone)
        put("minimum1DQuietZoneSize", this@BarcodeFormatDataBarLimitedConfiguration.minimum1DQuietZoneSize)
        put("gs1Handling", this@BarcodeFormatDataBarLimitedConfiguration.gs1Handling.toJson())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sequence is the parcel layout that Creator.createFromParcel reads, so adding or
     * reordering a field needs the same change there. The Boolean travels as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {

        writeString(regexFilter)
        writeDouble(minimumSizeScore)
        writeInt(if (addAdditionalQuietZone) 1 else 0)
        writeInt(minimum1DQuietZoneSize)
        writeString(gs1Handling.name)
    }
}
