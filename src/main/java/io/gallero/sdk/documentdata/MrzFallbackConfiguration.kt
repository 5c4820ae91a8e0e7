/*
 * Holds the accepted country strings and accepted MRZ document types for MRZ fallback extraction,
 * and converts them between a map or JSONObject, JSON output and a Parcel. The JSONObject
 * constructor turns the object into a map and hands it to the map constructor. toJson writes the
 * "_type" tag plus two arrays. writeToParcel writes countries, then a type count, then type names,
 * and Creator must read them back in exactly that order.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.mrz.MrzDocumentType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration for MRZ fallback extraction.
 */
data class MrzFallbackConfiguration(
    var acceptedCountries: List<String> = emptyList(),
    var acceptedMRZTypes: List<MrzDocumentType> = emptyList()
) : DocumentDataExtractorConfigurationElement(), Parcelable {

    /**
     * Same tag that toJson writes under the "_type" key.
     */
    override val _type: String = "MRZFallbackConfiguration"

    /** Creates a configuration from a map. */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("acceptedCountries")) (source["acceptedCountries"] as List<Any?>).map { it as String }.toMutableList() else emptyList(),
        if (source.containsKey("acceptedMRZTypes")) (source["acceptedMRZTypes"] as List<Any?>).map { MrzDocumentType.fromJson(it as String) }.toMutableList() else emptyList()
    )

    /** Creates a configuration from a JSONObject */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "MRZFallbackConfiguration")
        // Countries are written as given, so an empty list becomes an empty array rather than a
        // missing key.
        json.put("acceptedCountries", JSONArray().also { a -> acceptedCountries.forEach { a.put(it) } })
        // Types use MrzDocumentType.toJson here, while the parcel form uses the enum name.
        json.put("acceptedMRZTypes", JSONArray().also { a -> acceptedMRZTypes.forEach { a.put(it.toJson()) } })
        return json
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(acceptedCountries)
        // The count lets createFromParcel know how many strings to read, for example 2 followed by
        // two names.
        parcel.writeInt(acceptedMRZTypes.size)
        acceptedMRZTypes.forEach { parcel.writeString(it.name) }
    }

    override fun describeContents(): Int = 0

    /**
     * Builds new lists with map, so reassigning or mutating the clone's lists leaves this
     * instance's lists untouched.
     */
    override fun clone(): MrzFallbackConfiguration = MrzFallbackConfiguration(
        acceptedCountries.map { it },
        acceptedMRZTypes.map { it }
    )

    companion object {
        /** Creates a configuration with default values */
        @JvmStatic
        fun default(): MrzFallbackConfiguration = MrzFallbackConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<MrzFallbackConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<MrzFallbackConfiguration> {
        override fun createFromParcel(parcel: Parcel): MrzFallbackConfiguration {
            // The !! throws if the parcel holds a null list at this position.
            val acceptedCountries = parcel.createStringArrayList()!!
            val count = parcel.readInt()
            // valueOf throws IllegalArgumentException for a name that is not a constant of
            // MrzDocumentType.
            val acceptedMRZTypes = (0 until count).map { parcel.readString()!!.let { name -> MrzDocumentType.valueOf(name) } }
            return MrzFallbackConfiguration(acceptedCountries, acceptedMRZTypes)
        }

        override fun newArray(size: Int): Array<MrzFallbackConfiguration?> = arrayOfNulls(size)
    }
}
