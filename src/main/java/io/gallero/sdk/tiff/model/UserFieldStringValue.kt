package io.gallero.sdk.tiff.model

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Holds a [String] value of a user field.
 * @param value [String] value.
 */
@Parcelize
data class UserFieldStringValue(var value: String) : UserFieldValue(), Parcelable {

    /**
     * The [_type] property.
     */
    override val _type: String = "UserFieldStringValue"

    /**
     * Creates an instance of the [UserFieldStringValue].
     * @param source [Map]
     */
    constructor(source: Map<String, Any?>) : this(
        value = source.getValue("value") as String,
    )

    /**
     * Creates an instance of the [UserFieldStringValue].
     * @param json [JSONObject]
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     *  Make a copy of this [UserFieldStringValue].
     * @return a [UserFieldStringValue] copy.
     */
    override fun clone(): UserFieldStringValue = UserFieldStringValue(value)

    /**
     * Writes the details of this [Parcelable] to a [JSONObject].
     * @param config [ToJsonConfiguration]
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        // This literal must match the name UserFieldValue's factory matches on, or reading the
        // JSON back throws.
        put("_type", "UserFieldStringValue")
        // Reading back casts "value" to String. A missing key throws NoSuchElementException and a
        // non-string throws ClassCastException.
        put("value", value)
    }

    /**
     * The [equals] implementation of [UserFieldStringValue].
     * @param other [Any]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFieldStringValue) return false

        // Compares string content, case-sensitively; hashCode uses the same string, so equal
        // values hash alike.
        if (value != other.value) return false

        return true
    }

    /**
     * The [hashCode] implementation of [UserFieldStringValue].
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }


    /**
     * String representation of [UserFieldStringValue];
     */
    override fun toString(): String {
        return "UserFieldStringValue(value=$value)"
    }
}
