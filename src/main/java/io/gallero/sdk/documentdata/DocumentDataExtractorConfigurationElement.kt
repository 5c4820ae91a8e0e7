/*
 * Defines the closed set of element types that can appear in an extractor configuration's
 * "configurations" list. Each subclass supplies a type tag, a copy and a JSON form. The companion
 * gives Java-callable static factories and an invoke operator that rebuilds the right subclass
 * from a map.
 */
package io.gallero.sdk.documentdata

import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

public sealed class DocumentDataExtractorConfigurationElement : Parcelable {
    /**
     * Tag that identifies the concrete element; invoke below matches these exact strings.
     */
    public abstract val _type: String

    public abstract fun clone(): DocumentDataExtractorConfigurationElement

    public abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration()): JSONObject

    public companion object {
        @JvmStatic
        public fun dateValidationConfiguration(fieldTypeName: String): DateValidationConfiguration {
            // The builder keys its date validators by this fieldTypeName, so a later validator for
            // the same field replaces the earlier one.
            return DateValidationConfiguration(fieldTypeName = fieldTypeName)
        }

        @JvmStatic
        public fun documentDataExtractorCommonConfiguration(acceptedDocumentTypes: List<String>): DocumentDataExtractorCommonConfiguration {
            return DocumentDataExtractorCommonConfiguration(acceptedDocumentTypes)
        }

        @JvmStatic
        public fun europeanHealthInsuranceCardConfiguration(): EuropeanHealthInsuranceCardConfiguration {
            return EuropeanHealthInsuranceCardConfiguration()
        }

        @JvmStatic
        public operator fun invoke(source: Map<String, Any?>): DocumentDataExtractorConfigurationElement {
            // Matching is exact string equality, for example "MRZFallbackConfiguration" in
            // uppercase for MrzFallbackConfiguration. A map with no "_type" key yields null and
            // reaches the else branch, whose message then ends in "null".
            return when(source["_type"]) {
                "DocumentDataExtractorCommonConfiguration" -> DocumentDataExtractorCommonConfiguration(source)
                "DateValidationConfiguration" -> DateValidationConfiguration(source)
                "EuropeanHealthInsuranceCardConfiguration" -> EuropeanHealthInsuranceCardConfiguration(source)
                "MRZFallbackConfiguration" -> MrzFallbackConfiguration(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        @JvmStatic
        public fun mrzFallbackConfiguration(): MrzFallbackConfiguration {
            return MrzFallbackConfiguration()
        }
    }
}
