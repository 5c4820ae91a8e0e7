package io.gallero.sdk.tiff.model

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Equality and hashing cover tag, name and value; how values compare is decided by each
 * UserFieldValue subclass.
 */
@Parcelize
data class UserField(var tag: Int, var name: String, var value: UserFieldValue) : Parcelable {
    /**
     * Creates [UserField] from a map.
     * @param source [Map]
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        tag = (source.getValue("tag") as Number).toInt(),
        name = source.getValue("name") as String,
        value = UserFieldValue(source.getValue("value") as Map<String, Any?>),
    )

    /**
     * Creates [UserField] from JSON object.
     * @param json [JSONObject]
     */
    constructor(json: JSONObject) : this(json.toMap())


    /**
     * The [hashCode] implementation of [UserField].
     */
    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal fields always give equal
        // hashes.
        var result = tag
        result = 31 * result + name.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    /**
     * Returns JSON object.
     * @param config [ToJsonConfiguration]
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("tag", tag)
        put("name", name)
        // The nested JSON carries its own "_type" key, which UserFieldValue's factory needs to
        // rebuild the right subclass when reading back.
        put("value", value.toJson(config))
    }

    /**
     *  Make a copy of this [UserField].
     * @return a [UserField] copy.
     */
    fun clone() = UserField(tag, name, value.clone())

    /**
     * The [equals] implementation of [UserField].
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserField) return false

        if (tag != other.tag) return false
        if (name != other.name) return false
        if (value != other.value) return false

        return true
    }

    /**
     * String representation of [UserField].
     */
    override fun toString(): String {
        return "UserField(tag=$tag, name=$name, value=$value)"
    }
}
