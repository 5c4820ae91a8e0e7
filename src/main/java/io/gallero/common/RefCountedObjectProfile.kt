/*
 * Parcelable value that describes a reference-counted object by its id, creation time and strong
 * and serialized reference counts, and converts to and from JSON through a map.
 */
package io.gallero.common

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter.jsonToMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class RefCountedObjectProfile(
        val uniqueId: String,
        val timestampCreated: Long,
        val strongReferences: Int = 0,
        val serializedReferences: Int = 0
) : Parcelable {

    /**
     * uniqueId must be a String, and timestampCreated must be present because getValue throws
     * otherwise. Absent counts default to 0, and any Number is accepted, so for example 3L becomes
     * 3.
     */
    constructor(source: Map<String, Any?>) : this(
            source["uniqueId"] as String,
            (source.getValue("timestampCreated") as Number).toLong(),
            if (source.containsKey("strongReferences")) (source["strongReferences"] as Number).toInt() else 0,
            if (source.containsKey("serializedReferences")) (source["serializedReferences"] as Number).toInt() else 0
    )

    constructor(json: JSONObject) : this(jsonToMap(json))

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("uniqueId", uniqueId)
        jsonObject.put("timestampCreated", timestampCreated)
        jsonObject.put("strongReferences", strongReferences)
        jsonObject.put("serializedReferences", serializedReferences)
        return jsonObject
    }

    /**
     * The data class copy is enough, since every field is an immutable String or primitive.
     */
    fun clone(): RefCountedObjectProfile = copy()
}
