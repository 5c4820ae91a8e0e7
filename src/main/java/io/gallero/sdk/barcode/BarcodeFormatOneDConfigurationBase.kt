/*
 * Holds the sealed base for one-dimensional barcode format configurations, which can be rebuilt
 * from a plain map or created with default values. The map path reads the "_type" key and passes
 * the whole map to the matching subtype's map constructor. The companion's no-argument factories
 * each build a new subtype instance with its default parameters. The "_type" strings must match
 * what each subtype stores, and they do not always match the Kotlin class name (ITF and MSI
 * Plessey differ in case).
 */
package io.gallero.sdk.barcode

import android.os.Parcelable

/**
 * Being sealed, every one-dimensional subtype must live in this package and module, and any new
 * subtype needs its own branch in invoke, or maps carrying its type string will throw.
 */
sealed class BarcodeFormatOneDConfigurationBase : BarcodeFormatConfigurationBase(), Parcelable {

    /**
     * Narrows the clone result so callers keep the one-dimensional type without casting.
     */
    abstract override fun clone(): BarcodeFormatOneDConfigurationBase

    /**
     * Used in order to configure the minimum size of the quiet zone required by this barcode format.
     */
    abstract var minimum1DQuietZoneSize: Int

    companion object {
        /**
         * Together with operator invoke, this lets Kotlin callers write
         * BarcodeFormatOneDConfigurationBase(map) and Java callers use a static invoke(map).
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): BarcodeFormatOneDConfigurationBase {
            // Matching uses string equality on an Any? value, so {"_type":
            // "BarcodeFormatITFConfiguration"} yields BarcodeFormatItfConfiguration, while
            // "BarcodeFormatItfConfiguration" or a missing key (null) reaches else and throws.
            return when (source["_type"]) {
                "BarcodeFormatCodabarConfiguration" -> BarcodeFormatCodabarConfiguration(source)
                "BarcodeFormatCode11Configuration" -> BarcodeFormatCode11Configuration(source)
                "BarcodeFormatCode39Configuration" -> BarcodeFormatCode39Configuration(source)
                "BarcodeFormatCode93Configuration" -> BarcodeFormatCode93Configuration(source)
                "BarcodeFormatCode128Configuration" -> BarcodeFormatCode128Configuration(source)
                "BarcodeFormatCode2Of5Configuration" -> BarcodeFormatCode2Of5Configuration(source)
                "BarcodeFormatDataBarConfiguration" -> BarcodeFormatDataBarConfiguration(source)
                "BarcodeFormatDataBarExpandedConfiguration" -> BarcodeFormatDataBarExpandedConfiguration(source)
                "BarcodeFormatDataBarLimitedConfiguration" -> BarcodeFormatDataBarLimitedConfiguration(source)
                "BarcodeFormatITFConfiguration" -> BarcodeFormatItfConfiguration(source)
                "BarcodeFormatMSIPlesseyConfiguration" -> BarcodeFormatMsiPlesseyConfiguration(source)
                "BarcodeFormatUpcEanConfiguration" -> BarcodeFormatUpcEanConfiguration(source)
                "BarcodeFormatPharmaCodeConfiguration" -> BarcodeFormatPharmaCodeConfiguration(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        // A set of all available OneD barcode formats configurations with their default parameter values.

        @JvmStatic
        fun barcodeFormatCodabarConfiguration(): BarcodeFormatCodabarConfiguration = BarcodeFormatCodabarConfiguration()

        /**
         * Each factory builds a new instance on every call, so changing the mutable properties of
         * one result never affects another.
         */
        @JvmStatic
        fun barcodeFormatCode11Configuration(): BarcodeFormatCode11Configuration = BarcodeFormatCode11Configuration()

        @JvmStatic
        fun barcodeFormatCode128Configuration(): BarcodeFormatCode128Configuration = BarcodeFormatCode128Configuration()

        @JvmStatic
        fun barcodeFormatCode2Of5Configuration(): BarcodeFormatCode2Of5Configuration = BarcodeFormatCode2Of5Configuration()

        @JvmStatic
        fun barcodeFormatCode39Configuration(): BarcodeFormatCode39Configuration = BarcodeFormatCode39Configuration()

        @JvmStatic
        fun barcodeFormatCode93Configuration(): BarcodeFormatCode93Configuration = BarcodeFormatCode93Configuration()

        @JvmStatic
        fun barcodeFormatDataBarConfiguration(): BarcodeFormatDataBarConfiguration = BarcodeFormatDataBarConfiguration()

        @JvmStatic
        fun barcodeFormatDataBarExpandedConfiguration(): BarcodeFormatDataBarExpandedConfiguration = BarcodeFormatDataBarExpandedConfiguration()

        @JvmStatic
        fun barcodeFormatDataBarLimitedConfiguration(): BarcodeFormatDataBarLimitedConfiguration = BarcodeFormatDataBarLimitedConfiguration()

        @JvmStatic
        fun barcodeFormatItfConfiguration(): BarcodeFormatItfConfiguration = BarcodeFormatItfConfiguration()

        @JvmStatic
        fun barcodeFormatMsiPlesseyConfiguration(): BarcodeFormatMsiPlesseyConfiguration = BarcodeFormatMsiPlesseyConfiguration()

        @JvmStatic
        fun barcodeFormatPharmaCodeConfiguration(): BarcodeFormatPharmaCodeConfiguration = BarcodeFormatPharmaCodeConfiguration()

        /**
         * Returns the concrete subtype rather than the base, so format-specific properties can be
         * set without a cast.
         */
        @JvmStatic
        fun barcodeFormatUpcEanConfiguration(): BarcodeFormatUpcEanConfiguration = BarcodeFormatUpcEanConfiguration()
    }
}
