package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONException
import org.json.JSONObject

/**
 * These defaults must match the fallbacks in the map constructor, so an empty map equals
 * default().
 */
data class BarcodeFormatAustraliaPostConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var australiaPostCustomerFormat: AustraliaPostCustomerFormat = AustraliaPostCustomerFormat.ALPHA_NUMERIC
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {
    override val _type: String = "BarcodeFormatAustraliaPostConfiguration";

    /**
     * An absent key takes its default. A key holding null or the wrong type throws.
     * minimumSizeScore accepts any Number, e.g. Int 1 becomes 1.0.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        australiaPostCustomerFormat = if (source.containsKey("australiaPostCustomerFormat")) AustraliaPostCustomerFormat.fromJson(source["australiaPostCustomerFormat"] as String) else AustraliaPostCustomerFormat.ALPHA_NUMERIC
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    override fun clone(): BarcodeFormatAustraliaPostConfiguration = BarcodeFormatAustraliaPostConfiguration(
        regexFilter,
        minimumSizeScore,
        addAdditionalQuietZone,
        australiaPostCustomerFormat
    )

    /**
     * Uses the same four fields as the data-class equals, so equal objects hash equally. The
     * constant _type does not change the result.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + australiaPostCustomerFormat.hashCode()
        return result
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // The tag names the concrete configuration type. The map constructor does not read it
        // back.
        json.put("_type", "BarcodeFormatAustraliaPostConfiguration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("australiaPostCustomerFormat", australiaPostCustomerFormat.toJson())
        return json
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of [Parcel.writeToParcel], the return value of this
     * method must include the [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order (string, double, int, string) must match the read order in
        // createFromParcel.
        out.writeString(regexFilter)
        out.writeDouble(minimumSizeScore)
        // The Boolean is stored as an int. Any nonzero value reads back as true.
        out.writeInt(if (addAdditionalQuietZone) 1 else 0)
        // Stored by name and restored with valueOf, so the reader's enum must contain that name.
        out.writeString(australiaPostCustomerFormat.name)
    }

    companion object {
        @JvmStatic
        fun default(): BarcodeFormatAustraliaPostConfiguration = BarcodeFormatAustraliaPostConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatAustraliaPostConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<BarcodeFormatAustraliaPostConfiguration> {

        override fun createFromParcel(parcel: Parcel): BarcodeFormatAustraliaPostConfiguration =
            BarcodeFormatAustraliaPostConfiguration(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                AustraliaPostCustomerFormat.valueOf(parcel.readString()!!)
            );

        override fun newArray(size: Int): Array<BarcodeFormatAustraliaPostConfiguration?> = arrayOfNulls(size);
    }
}
