/*
 * Holds the three settings for the USPS Intelligent Mail barcode format. Values can come from a
 * map, from a JSONObject (converted to a map first) or from a Parcel, and go back out through
 * toJson or writeToParcel. The map keys, the JSON keys and the parcel field order must stay in
 * step, or a round trip will lose or shift values.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import jsonutil.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configuration for the USPS Intelligent Mail barcode format.
 */
data class BarcodeFormatUspsIntelligentMailConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

    /**
     * Type tag for this configuration; toJson writes the same literal under "_type", spelled
     * "USPS" in capitals unlike the class name.
     */
    override val _type: String
        get() = "BarcodeFormatUSPSIntelligentMailConfiguration"

    /**
     * An absent key gives its default, so an empty map equals default(). A present key is cast
     * directly, so a wrong type throws. minimumSizeScore accepts any Number, so an Int 1 becomes
     * 1.0.
     */
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Builds a new instance from the current three values; because the fields are var, this gives
     * callers a copy they can change separately.
     */
    override fun clone(): BarcodeFormatUspsIntelligentMailConfiguration {
        return BarcodeFormatUspsIntelligentMailConfiguration(regexFilter, minimumSizeScore, addAdditionalQuietZone)
    }

    override fun toString(): String {
        return "BarcodeFormatUspsIntelligentMailConfiguration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, addAdditionalQuietZone=$addAdditionalQuietZone)"
    }

    override fun describeContents() = 0

    /**
     * Writes string, double, then the boolean as int 1 or 0; createFromParcel reads them in this
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regexFilter)
        out.writeDouble(minimumSizeScore)
        out.writeInt(if (addAdditionalQuietZone) 1 else 0)
    }

    /**
     * Compares the double with compareTo, so NaN equals NaN and 0.0 differs from -0.0, which
     * matches how Double.hashCode treats them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatUspsIntelligentMailConfiguration) return false

        return regexFilter == other.regexFilter &&
                minimumSizeScore.compareTo(other.minimumSizeScore) == 0 &&
                addAdditionalQuietZone == other.addAdditionalQuietZone
    }

    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        return result
    }

    /**
     * Writes the same keys the map constructor reads, plus the type tag, so the result can be fed
     * back through the JSONObject constructor.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "BarcodeFormatUSPSIntelligentMailConfiguration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
        }
    }

    companion object {

        @JvmStatic
        fun default() = BarcodeFormatUspsIntelligentMailConfiguration()

        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormatUspsIntelligentMailConfiguration> {
            // Reads the fields in write order; any nonzero int is taken as true.
            override fun createFromParcel(source: Parcel): BarcodeFormatUspsIntelligentMailConfiguration {
                return BarcodeFormatUspsIntelligentMailConfiguration(
                    regexFilter = source.readString()!!,
                    minimumSizeScore = source.readDouble(),
                    addAdditionalQuietZone = source.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<BarcodeFormatUspsIntelligentMailConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

}
