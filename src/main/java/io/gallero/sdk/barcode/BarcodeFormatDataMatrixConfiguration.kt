/*
 * Holds a two-dimensional barcode format's settings in a mutable data class: a regex filter, a
 * minimum size score, a quiet zone flag and GS1 handling. It converts them to JSON with toJson and
 * back through the map or JSONObject constructors, to and from Android parcels with writeToParcel
 * and the nested Creator, and copies them with clone. The four fields must keep the same order in
 * writeToParcel and Creator, and the map constructor's fallbacks must match the primary
 * constructor's defaults.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import jsonutil.toMap

import org.json.JSONObject

data class BarcodeFormatDataMatrixConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,

        var gs1Handling: Gs1Handling = Gs1Handling.PARSE,

) : BarcodeFormatTwoDConfigurationBase(), Parcelable {

    /**
     * Written under "_type" by toJson and ignored by the map constructor when the object is read
     * back.
     */
    override val _type: String = "BarcodeFormatDataMatrixConfiguration"

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BarcodeFormatDataMatrixConfiguration> = Creator()

        @JvmStatic
        fun default(): BarcodeFormatDataMatrixConfiguration = BarcodeFormatDataMatrixConfiguration()
    }

    class Creator : Parcelable.Creator<BarcodeFormatDataMatrixConfiguration> {
        /**
         * Reads string, double, int, string in the order writeToParcel wrote them. The quiet zone
         * flag is true for any nonzero int, and an unknown enum name makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeFormatDataMatrixConfiguration =
            BarcodeFormatDataMatrixConfiguration(
                regexFilter = parcel.readString()!!,
                minimumSizeScore = parcel.readDouble(),
                addAdditionalQuietZone = parcel.readInt() != 0,
                gs1Handling = Gs1Handling.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<BarcodeFormatDataMatrixConfiguration?> = arrayOfNulls(size)
    }

    // Missing keys fall back to the same defaults as the primary constructor
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE
    )
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The fields are immutable strings, primitives and an enum constant, so the new instance
     * shares nothing that either copy could change.
     */
    override fun clone(): BarcodeFormatDataMatrixConfiguration = BarcodeFormatDataMatrixConfiguration(
            regexFilter = regexFilter,
            minimumSizeScore = minimumSizeScore,
            addAdditionalQuietZone = addAdditionalQuietZone,
            gs1Handling = gs1Handling
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatDataMatrixConfiguration) return false

        if (regexFilter != other.regexFilter) return false
        // Double.compare counts NaN as equal to itself and separates 0.0 from -0.0, which agrees
        // with how Double.hashCode treats those values.
        if (java.lang.Double.compare(minimumSizeScore, other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (gs1Handling != other.gs1Handling) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields in the same order as equals, multiplying by 31 at each step, so
        // objects that are equal get the same hash.
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + gs1Handling.hashCode()
        return result
    }

    override fun toString(): String {
        return "BarcodeFormatDataMatrixConfiguration(" +
            "regexFilter=$regexFilter, " +
            "minimumSizeScore=$minimumSizeScore, " +
            "addAdditionalQuietZone=$addAdditionalQuietZone, " +
            "gs1Handling=$gs1Handling)"
    }

    /**
     * gs1Handling is stored in the form its own toJson gives, which Gs1Handling.fromJson in the
     * map constructor reverses.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type" ,_type)

        put("regexFilter", this@BarcodeFormatDataMatrixConfiguration.regexFilter)
        put("minimumSizeScore", this@BarcodeFormatDataMatrixConfiguration.minimumSizeScore)
        put("addAdditionalQuietZone", this@BarcodeFormatDataMatrixConfiguration.addAdditionalQuietZone)
        put("gs1Handling", this@BarcodeFormatDataMatrixConfiguration.gs1Handling.toJson())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Defines the parcel layout that Creator.createFromParcel expects, so fields must be added or
     * reordered here and there together. The Boolean is written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {

        writeString(regexFilter)
        writeDouble(minimumSizeScore)
        writeInt(if (addAdditionalQuietZone) 1 else 0)
        writeString(gs1Handling.name)
    }
}
