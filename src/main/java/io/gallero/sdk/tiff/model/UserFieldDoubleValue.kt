package io.gallero.sdk.tiff.model

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Holds a [Double] value of a user field.
 * @param value [Double] value.
 */
@Parcelize
data class UserFieldDoubleValue(var value: Double) : UserFieldValue(), Parcelable {

    /**
     * The [_type] property.
     */
    override val _type: String = "UserFieldDoubleValue"

    /**
     * Creates an instance of the [UserFieldDoubleValue].
     * @param source [Map]
     */
    constructor(source: Map<String, Any?>) : this(
        value = (source.getValue("value") as Number).toDouble(),
    )

    /**
     * Creates an instance of the [UserFieldDoubleValue].
     * @param json [JSONObject]
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     *  Make a copy of this [UserFieldDoubleValue].
     * @return a [UserFieldDoubleValue] copy.
     */
    override fun clone(): UserFieldDoubleValue = UserFieldDoubleValue(value)

    /**
     * Writes the details of this [Parcelable] to a [JSONObject].
     * @param config [ToJsonConfiguration]
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        // This literal must match the name UserFieldValue's factory matches on, or reading the
        // JSON back throws.
        put("_type", "UserFieldDoubleValue")
        // JSONObject.put rejects NaN and infinite doubles with a JSONException.
        put("value", value)
    }

    /**
     * The [equals] implementation of [UserFieldDoubleValue].
     * @param other [Any]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFieldDoubleValue) return false

        // compareTo gives a total order, so NaN equals NaN and 0.0 differs from -0.0. This agrees
        // with Double.hashCode, which plain != would not.
        if (value.compareTo(other.value) != 0) return false

        return true
    }

    /**
     * The [hashCode] implementation of [UserFieldDoubleValue].
     */
    override fun hashCode(): Int {
        return value.hashCode()
    }

    /**
     * String representation of [UserFieldDoubleValue];
     */
    override fun toString(): String {
        return "UserFieldDoubleValue(value=$value)"
    }
}
