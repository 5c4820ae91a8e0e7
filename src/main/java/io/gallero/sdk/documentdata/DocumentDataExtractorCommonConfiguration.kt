/*
 * Holds the accepted document type names as one element of an extractor configuration and
 * round-trips them through JSON. toJson writes a "_type" tag plus a string array, and the map
 * constructor reads that array back, so both must use the same key.
 */
package io.gallero.sdk.documentdata

import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import jsonutil.toMap

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.json.JSONArray
import org.json.JSONObject

/** Common Document Data extractor properties. */
@Parcelize
data class DocumentDataExtractorCommonConfiguration(
    /**
     * Enumerates the set of accepted generic document types which are to be analyzed.
     */
    var acceptedDocumentTypes: List<String>
) : DocumentDataExtractorConfigurationElement(), Parcelable {

    @IgnoredOnParcel
    override val _type: String = "DocumentDataExtractorCommonConfiguration"

    /**
     * Throws NoSuchElementException when the key is absent, and ClassCastException when it isn't a
     * list or any entry isn't a String.
     */
    constructor(source: Map<String, Any?>) : this(
        acceptedDocumentTypes = (source.getValue("acceptedDocumentTypes") as List<Any?>)
            .map { it as String }.toMutableList()
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun clone(): DocumentDataExtractorCommonConfiguration {
        // map builds a new list, so mutating the list behind one copy doesn't reach the other.
        return DocumentDataExtractorCommonConfiguration(this.acceptedDocumentTypes.map { it })
    }

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "DocumentDataExtractorCommonConfiguration")
        json.put("acceptedDocumentTypes", JSONArray().also { array ->
            acceptedDocumentTypes.forEach { array.put(it) }
        })

        return json
    }
}
