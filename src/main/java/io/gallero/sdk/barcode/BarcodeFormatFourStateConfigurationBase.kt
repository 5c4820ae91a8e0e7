/*
 * Serves as the sealed parent of the four-state postal and two-track pharmacode format
 * configurations. It builds the matching subclass from a map keyed by its "_type" string, or
 * through one no-argument factory method per subclass. The factories are static on the JVM, so
 * Java callers can reach them without the companion.
 */
package io.gallero.sdk.barcode

import android.annotation.SuppressLint
import android.os.Parcelable

@SuppressLint("ParcelCreator")
sealed class BarcodeFormatFourStateConfigurationBase : BarcodeFormatConfigurationBase(), Parcelable {

    /**
     * Narrows the return type so a clone of any subclass stays typed as this four-state base.
     */
    abstract override fun clone(): BarcodeFormatFourStateConfigurationBase

    companion object {

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(source: Map<String, Any?>): BarcodeFormatFourStateConfigurationBase = when (source["_type"]) {
            "BarcodeFormatAustraliaPostConfiguration" -> BarcodeFormatAustraliaPostConfiguration(source as Map<String, Any>)
            "BarcodeFormatJapanPostConfiguration" -> BarcodeFormatJapanPostConfiguration(source as Map<String, Any>)
            "BarcodeFormatRoyalMailConfiguration" -> BarcodeFormatRoyalMailConfiguration(source as Map<String, Any>)
            "BarcodeFormatRoyalTNTPostConfiguration" -> BarcodeFormatRoyalTntPostConfiguration(source as Map<String, Any>)
            "BarcodeFormatUSPSIntelligentMailConfiguration" -> BarcodeFormatUspsIntelligentMailConfiguration(source as Map<String, Any>)
            "BarcodeFormatPharmaCodeTwoTrackConfiguration" -> BarcodeFormatPharmaCodeTwoTrackConfiguration(source as Map<String, Any>)
            else -> throw IllegalArgumentException("Unknown child class name: " + source["_type"])
        }

        /**
         * Each factory returns a subclass built with all of its default constructor arguments.
         */
        @JvmStatic
        fun barcodeFormatAustraliaPostConfiguration() = BarcodeFormatAustraliaPostConfiguration()

        @JvmStatic
        fun barcodeFormatJapanPostConfiguration() = BarcodeFormatJapanPostConfiguration()

        @JvmStatic
        fun barcodeFormatRoyalMailConfiguration() = BarcodeFormatRoyalMailConfiguration()

        @JvmStatic
        fun barcodeFormatRoyalTntPostConfiguration() = BarcodeFormatRoyalTntPostConfiguration()

        @JvmStatic
        fun barcodeFormatUspsIntelligentMailConfiguration() = BarcodeFormatUspsIntelligentMailConfiguration()

        @JvmStatic
        fun barcodeFormatPharmaCodeTwoTrackConfiguration() = BarcodeFormatPharmaCodeTwoTrackConfiguration()
    }
}
