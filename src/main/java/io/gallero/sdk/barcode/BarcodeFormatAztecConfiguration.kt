/*
 * Holds the Aztec-specific scan options and converts them between constructor arguments, a
 * string-keyed map, a JSONObject and an Android Parcel. The JSON constructor turns its input into
 * a map and hands it to the map constructor, which uses the primary constructor's default for each
 * absent key. writeToParcel and CREATOR must keep one field order: regex filter, size score,
 * quiet-zone flag as an int, then the GS1 enum name.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import org.json.JSONException
import org.json.JSONObject

/**
 * Format specific options for Aztec barcodes.
 */
data class BarcodeFormatAztecConfiguration(
    override var regexFilter: String = "",

    /**
     * Minimum size score reachable by this barcode format.
     */
    override var minimumSizeScore: Double = 0.0,

    /**
     * Add additional quiet zone around the Aztec code.
     */
    override var addAdditionalQuietZone: Boolean = false,

    /**
     * Configures how the SDK handles GS1 application identifiers and data structure.
     */
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE
) : BarcodeFormatTwoDConfigurationBase(), Parcelable {

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BarcodeFormatAztecConfiguration> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Reads values in exactly the order writeToParcel writes them; a null string makes
                // the !! throw, and an unknown enum name makes valueOf throw.
                BarcodeFormatAztecConfiguration(
                    readString()!!,
                    readDouble(),
                    readInt() != 0,
                    Gs1Handling.valueOf(readString()!!)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatAztecConfiguration>(size)
        }

        @JvmStatic
        fun default(): BarcodeFormatAztecConfiguration = BarcodeFormatAztecConfiguration()
    }

    /**
     * Only an absent key falls back to its default; a present key holding null or a value of
     * another type throws on the cast. The score accepts any Number, so an integer 1 becomes 1.0.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    override val _type: String = "BarcodeFormatAztecConfiguration"

    /** @suppress */
    override fun describeContents() = 0

    /** @suppress */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(regexFilter)
        writeDouble(minimumSizeScore)
        writeInt(if (addAdditionalQuietZone) 1 else 0)
        // The Parcel stores the enum constant's name and reads it back with valueOf, while JSON
        // goes through toJson and fromJson, so each encoding must be read by its own path.
        writeString(gs1Handling.name)
    }

    /** @suppress */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration) = with(JSONObject()) {
        // The map constructor never reads _type, so a JSONObject built here can be passed back to
        // the JSON constructor.
        put("_type", "BarcodeFormatAztecConfiguration")
        put("regexFilter", regexFilter)
        put("minimumSizeScore", minimumSizeScore)
        put("addAdditionalQuietZone", addAdditionalQuietZone)
        put("gs1Handling", gs1Handling.toJson())
        this
    }

    /** @suppress */
    override fun clone() = BarcodeFormatAztecConfiguration(
        regexFilter,
        minimumSizeScore,
        addAdditionalQuietZone,
        gs1Handling
    )
}
