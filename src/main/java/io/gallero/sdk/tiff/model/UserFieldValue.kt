package io.gallero.sdk.tiff.model

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * This class is a container for multiple types.
 */
sealed class UserFieldValue : Parcelable {
    /**
     * The [_type] property.
     */
    abstract val _type: String

    companion object {
        /**
         * Creates an instance of the [UserFieldValue].
         * @param source [Map]
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): UserFieldValue {
            // Matches on the "_type" key each subclass writes in toJson. A missing or unknown name
            // throws IllegalArgumentException. Being sealed does not make the compiler check these
            // strings, so a new subclass needs its own branch here.
            return when (source["_type"]) {
                "UserFieldDoubleValue" -> UserFieldDoubleValue(source)
                "UserFieldIntValue" -> UserFieldIntValue(source)
                "UserFieldStringValue" -> UserFieldStringValue(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        /**
         * Creates a [UserFieldDoubleValue] holding the given value.
         * @param value [Double]
         */
        @JvmStatic
        fun userFieldDoubleValue(value: Double): UserFieldDoubleValue = UserFieldDoubleValue(value)

        /**
         * Creates a [UserFieldIntValue] holding the given value.
         * @param value [Int]
         */
        @JvmStatic
        fun userFieldIntValue(value: Int): UserFieldIntValue = UserFieldIntValue(value)

        /**
         * Creates a [UserFieldStringValue] holding the given value.
         * @param value [String]
         */
        @JvmStatic
        fun userFieldStringValue(value: String): UserFieldStringValue = UserFieldStringValue(value)
    }

    /**
     *  Make a copy of this [UserFieldValue].
     * @return a [UserFieldValue] copy.
     */
    abstract fun clone(): UserFieldValue

    /**
     * Writes the details of this [Parcelable] to a [JSONObject].
     * @param config [ToJsonConfiguration]
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject
}
