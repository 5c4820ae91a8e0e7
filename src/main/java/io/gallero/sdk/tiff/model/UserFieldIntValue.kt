package io.gallero.sdk.tiff.model

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Holds an [Int] value of a user field.
 * @param value [Int] value.
 */
@Parcelize
data class UserFieldIntValue(var value: Int) : UserFieldValue(), Parcelable {

    /**
     * The [_type] property.
     */
    override val _type: String = "UserFieldIntValue"

    /**
     * Creates an instance of the [UserFieldIntValue].
     * @param source [Map]
     */
    constructor(source: Map<String, Any?>) : this(
        value = (source.getValue("value") as Number).toInt(),
    )

    /**
     * Creates an instance of the [UserFieldIntValue].
     * @param json [JSONObject]
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     *  Make a copy of this [UserFieldIntValue].
     * @return a [UserFieldIntValue] copy.
     */
    override fun clone(): UserFieldIntValue = UserFieldIntValue(value)

    /**
     * Writes the details of this [Parcelable] to a [JSONObject].
     * @param config [ToJsonConfiguration]
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        // This literal must match the name UserFieldValue's factory matches on, or reading the
        // JSON back throws.
        put("_type", "UserFieldIntValue")
        // Reading back goes through Number.toInt, so a fractional or out-of-range JSON number is
        // truncated rather than rejected.
        put("value", value)
    }

    /**
     * The [equals] implementation of [UserFieldIntValue].
     * @param other [Any]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFieldIntValue) return false

        if (value != other.value) return false

        return true
    }

    /**
     * The [hashCode] implementation of [UserFieldIntValue].
     */
    override fun hashCode(): Int {
        // The int itself serves as the hash, which stays consistent with equals comparing only
        // value.
        return value
    }

    /**
     * String representation of [UserFieldIntValue];
     */
    override fun toString(): String {
        return "UserFieldIntValue(value=$value)"
    }
}
