package io.gallero.sdk.textpattern

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Base class for checking the text content of character boxes.
 */
sealed class ContentValidator: Parcelable {
    /**
     * The name of the implementation class. Used for JSON deserialization.
     */
    abstract val _type: String

    /**
     * invoke dispatches on "_type". A missing or unknown value throws IllegalArgumentException, so
     * each subclass's _type and toJson must use exactly these strings.
     */
    companion object {
        /** Checks whether the character box contains a valid classification. */
        @JvmStatic
        fun defaultContentValidator() = DefaultContentValidator()

        /** Checks whether the character box content matches a pattern. */
        @JvmStatic
        fun patternContentValidator(pattern: String) = PatternContentValidator(pattern = pattern)

        /** Checks whether the character box content satisfies an arbitrary validation callback. */
        @JvmStatic
        fun customContentValidator() = CustomContentValidator()

        /** Create a [ContentValidator] instance from a [Map]. */
        @JvmStatic
        operator fun invoke(source: Map<String, Any>) = when (source["_type"]) {
            "DefaultContentValidator" -> DefaultContentValidator(source)
            "PatternContentValidator" -> PatternContentValidator(source)
            "CustomContentValidator" -> CustomContentValidator(source)
            else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
        }
    }

    /** Converts this content validator to a [JSONObject]. */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    /** Create a deep copy of this content validator. */
    abstract fun clone(): ContentValidator
}
