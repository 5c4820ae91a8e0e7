/*
 * Turns a map carrying a "_type" key into the matching concrete barcode format configuration, and
 * offers a static no-argument factory for each concrete type. Every format configuration shares
 * this sealed base type, which fixes what all of them expose: a type tag, JSON export, cloning and
 * three mutable scan settings. In invoke, the map's "_type" string picks a branch, and the whole
 * map goes to that subclass's map constructor, which reads the other fields. The factories skip
 * the map entirely and build each type from its no-argument constructor.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Sealing keeps the subclasses inside this module and package. Invoke dispatches on strings rather
 * than on types, though, so the compiler will not flag a new subclass that is missing from it.
 * Each new format needs its own branch and factory added by hand.
 */
sealed class BarcodeFormatConfigurationBase : Parcelable {
    /**
     * Discriminator string. A map passed to invoke must carry one of the keys listed there under
     * "_type" for the object to be rebuilt.
     */
    abstract val _type: String
    /**
     * Declared for Java callers, who see JSONException as a checked exception. The default
     * argument generates no overloads here, so Java code has to pass a ToJsonConfiguration itself.
     */
    @Throws(JSONException::class)
    abstract fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject
    /**
     * Returns the base type, so callers that need subclass members must cast the result.
     */
    abstract fun clone(): BarcodeFormatConfigurationBase
    /**
     * These three settings are abstract vars, so each subclass stores and mutates its own value;
     * setting them on one instance does not touch another.
     */
    abstract var minimumSizeScore: Double
    abstract var addAdditionalQuietZone: Boolean
    abstract var regexFilter: String

    companion object {
        /**
         * As an operator invoke on the companion, this lets callers write
         * BarcodeFormatConfigurationBase(map) as if calling a constructor. JvmStatic exposes it to
         * Java as a static method.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "NAME_SHADOWING")
        operator fun invoke(source: Map<String, Any?>): BarcodeFormatConfigurationBase {
            // The cast is unchecked because generics are erased, so no entry is inspected. Null
            // values in the map still pass through to the subclass constructors.
            val source = source as Map<String, Any>
            // Matching uses string equality, so a missing key, a null, a non-String tag or any
            // unlisted spelling falls to else and raises IllegalArgumentException naming the bad
            // value. The keys are exact and case-sensitive and do not always match the Kotlin
            // class names. For example, "BarcodeFormatITFConfiguration" builds
            // BarcodeFormatItfConfiguration and "BarcodeFormatQRCodeConfiguration" builds
            // BarcodeFormatQrCodeConfiguration, so a tag derived from a class name would miss.
            return when (source["_type"]) {
                "BarcodeFormatCodabarConfiguration" ->
                    BarcodeFormatCodabarConfiguration(source)
                "BarcodeFormatCode11Configuration" ->
                    BarcodeFormatCode11Configuration(source)
                "BarcodeFormatCode39Configuration" ->
                    BarcodeFormatCode39Configuration(source)
                "BarcodeFormatCode93Configuration" ->
                    BarcodeFormatCode93Configuration(source)
                "BarcodeFormatCode128Configuration" ->
                    BarcodeFormatCode128Configuration(source)
                "BarcodeFormatCode2Of5Configuration" ->
                    BarcodeFormatCode2Of5Configuration(source)
                "BarcodeFormatDataBarConfiguration" ->
                    BarcodeFormatDataBarConfiguration(source)
                "BarcodeFormatDataBarExpandedConfiguration" ->
                    BarcodeFormatDataBarExpandedConfiguration(source)
                "BarcodeFormatDataBarLimitedConfiguration" ->
                    BarcodeFormatDataBarLimitedConfiguration(source)
                "BarcodeFormatITFConfiguration" ->
                    BarcodeFormatItfConfiguration(source)
                "BarcodeFormatMSIPlesseyConfiguration" ->
                    BarcodeFormatMsiPlesseyConfiguration(source)
                "BarcodeFormatUpcEanConfiguration" ->
                    BarcodeFormatUpcEanConfiguration(source)
                "BarcodeFormatPharmaCodeConfiguration" ->
                    BarcodeFormatPharmaCodeConfiguration(source)
                "BarcodeFormatAztecConfiguration" ->
                    BarcodeFormatAztecConfiguration(source)
                "BarcodeFormatQRCodeConfiguration" ->
                    BarcodeFormatQrCodeConfiguration(source)
                "BarcodeFormatPDF417Configuration" ->
                    BarcodeFormatPdf417Configuration(source)
                "BarcodeFormatMicroPDF417Configuration" ->
                    BarcodeFormatMicroPdf417Configuration(source)
                "BarcodeFormatDataMatrixConfiguration" ->
                    BarcodeFormatDataMatrixConfiguration(source)
                "BarcodeFormatMaxiCodeConfiguration" ->
                    BarcodeFormatMaxiCodeConfiguration(source)
                "BarcodeFormatAustraliaPostConfiguration" ->
                    BarcodeFormatAustraliaPostConfiguration(source)
                "BarcodeFormatJapanPostConfiguration" ->
                    BarcodeFormatJapanPostConfiguration(source)
                "BarcodeFormatRoyalMailConfiguration" ->
                    BarcodeFormatRoyalMailConfiguration(source)
                "BarcodeFormatRoyalTNTPostConfiguration" ->
                    BarcodeFormatRoyalTntPostConfiguration(source)
                "BarcodeFormatUSPSIntelligentMailConfiguration" ->
                    BarcodeFormatUspsIntelligentMailConfiguration(source)
                "BarcodeFormatPharmaCodeTwoTrackConfiguration" ->
                    BarcodeFormatPharmaCodeTwoTrackConfiguration(source)
                "BarcodeFormatGS1CompositeConfiguration" ->
                    BarcodeFormatGs1CompositeConfiguration(source)
                "BarcodeFormatCommonOneDConfiguration" ->
                    BarcodeFormatCommonOneDConfiguration(source)
                "BarcodeFormatCommonTwoDConfiguration" ->
                    BarcodeFormatCommonTwoDConfiguration(source)
                "BarcodeFormatCommonFourStateConfiguration" ->
                    BarcodeFormatCommonFourStateConfiguration(source)
                "BarcodeFormatCommonConfiguration" ->
                    BarcodeFormatCommonConfiguration(source)
                else ->
                    throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }
        /**
         * Each factory below returns a new instance from the no-argument constructor, so two calls
         * never share state. JvmStatic lets Java call them on the class without going through
         * Companion.
         */
        @JvmStatic
        fun barcodeFormatCodabarConfiguration(): BarcodeFormatCodabarConfiguration {
            return BarcodeFormatCodabarConfiguration()
        }

        @JvmStatic
        fun barcodeFormatCode11Configuration(): BarcodeFormatCode11Configuration {
            return BarcodeFormatCode11Configuration()
        }

        @JvmStatic
        fun barcodeFormatCode39Configuration(): BarcodeFormatCode39Configuration {
            return BarcodeFormatCode39Configuration()
        }

        @JvmStatic
        fun barcodeFormatCode93Configuration(): BarcodeFormatCode93Configuration {
            return BarcodeFormatCode93Configuration()
        }

        @JvmStatic
        fun barcodeFormatCode128Configuration(): BarcodeFormatCode128Configuration {
            return BarcodeFormatCode128Configuration()
        }

        @JvmStatic
        fun barcodeFormatCode2Of5Configuration(): BarcodeFormatCode2Of5Configuration {
            return BarcodeFormatCode2Of5Configuration()
        }

        @JvmStatic
        fun barcodeFormatDataBarConfiguration(): BarcodeFormatDataBarConfiguration {
            return BarcodeFormatDataBarConfiguration()
        }

        @JvmStatic
        fun barcodeFormatDataBarExpandedConfiguration(): BarcodeFormatDataBarExpandedConfiguration {
            return BarcodeFormatDataBarExpandedConfiguration()
        }

        @JvmStatic
        fun barcodeFormatDataBarLimitedConfiguration(): BarcodeFormatDataBarLimitedConfiguration {
            return BarcodeFormatDataBarLimitedConfiguration()
        }

        @JvmStatic
        fun barcodeFormatItfConfiguration(): BarcodeFormatItfConfiguration {
            // The map key handled in invoke spells this type "BarcodeFormatITFConfiguration", with
            // different casing from the class and factory name.
            return BarcodeFormatItfConfiguration()
        }

        @JvmStatic
        fun barcodeFormatMsiPlesseyConfiguration(): BarcodeFormatMsiPlesseyConfiguration {
            // Same pattern here: the invoke key spells it "MSIPlessey", while the class and
            // factory use "MsiPlessey".
            return BarcodeFormatMsiPlesseyConfiguration()
        }

        @JvmStatic
        fun barcodeFormatUpcEanConfiguration(): BarcodeFormatUpcEanConfiguration {
            return BarcodeFormatUpcEanConfiguration()
        }

        @JvmStatic
        fun barcodeFormatPharmaCodeConfiguration(): BarcodeFormatPharmaCodeConfiguration {
            return BarcodeFormatPharmaCodeConfiguration()
        }

        @JvmStatic
        fun barcodeFormatAztecConfiguration(): BarcodeFormatAztecConfiguration {
            return BarcodeFormatAztecConfiguration()
        }

        @JvmStatic
        fun barcodeFormatQrCodeConfiguration(): BarcodeFormatQrCodeConfiguration {
            // The invoke key writes "QRCode" where the class and factory write "QrCode".
            return BarcodeFormatQrCodeConfiguration()
        }

        @JvmStatic
        fun barcodeFormatPdf417Configuration(): BarcodeFormatPdf417Configuration {
            // The invoke key uses "PDF417" for this type; the micro variant below likewise uses
            // "MicroPDF417".
            return BarcodeFormatPdf417Configuration()
        }

        @JvmStatic
        fun barcodeFormatMicroPdf417Configuration(): BarcodeFormatMicroPdf417Configuration {
            return BarcodeFormatMicroPdf417Configuration()
        }

        @JvmStatic
        fun barcodeFormatDataMatrixConfiguration(): BarcodeFormatDataMatrixConfiguration {
            return BarcodeFormatDataMatrixConfiguration()
        }

        @JvmStatic
        fun barcodeFormatMaxiCodeConfiguration(): BarcodeFormatMaxiCodeConfiguration {
            return BarcodeFormatMaxiCodeConfiguration()
        }

        @JvmStatic
        fun barcodeFormatAustraliaPostConfiguration(): BarcodeFormatAustraliaPostConfiguration {
            return BarcodeFormatAustraliaPostConfiguration()
        }

        @JvmStatic
        fun barcodeFormatJapanPostConfiguration(): BarcodeFormatJapanPostConfiguration {
            return BarcodeFormatJapanPostConfiguration()
        }

        @JvmStatic
        fun barcodeFormatRoyalMailConfiguration(): BarcodeFormatRoyalMailConfiguration {
            return BarcodeFormatRoyalMailConfiguration()
        }

        @JvmStatic
        fun barcodeFormatRoyalTntPostConfiguration(): BarcodeFormatRoyalTntPostConfiguration {
            // The invoke key uses "RoyalTNTPost" for this type.
            return BarcodeFormatRoyalTntPostConfiguration()
        }

        @JvmStatic
        fun barcodeFormatUspsIntelligentMailConfiguration(): BarcodeFormatUspsIntelligentMailConfiguration {
            // The invoke key uses "USPSIntelligentMail" for this type.
            return BarcodeFormatUspsIntelligentMailConfiguration()
        }

        @JvmStatic
        fun barcodeFormatPharmaCodeTwoTrackConfiguration(): BarcodeFormatPharmaCodeTwoTrackConfiguration {
            return BarcodeFormatPharmaCodeTwoTrackConfiguration()
        }

        @JvmStatic
        fun barcodeFormatGs1CompositeConfiguration(): BarcodeFormatGs1CompositeConfiguration {
            // The invoke key uses "GS1Composite" for this type.
            return BarcodeFormatGs1CompositeConfiguration()
        }

        @JvmStatic
        fun barcodeFormatCommonOneDConfiguration(): BarcodeFormatCommonOneDConfiguration {
            return BarcodeFormatCommonOneDConfiguration()
        }

        @JvmStatic
        fun barcodeFormatCommonTwoDConfiguration(): BarcodeFormatCommonTwoDConfiguration {
            return BarcodeFormatCommonTwoDConfiguration()
        }

        @JvmStatic
        fun barcodeFormatCommonFourStateConfiguration(): BarcodeFormatCommonFourStateConfiguration {
            return BarcodeFormatCommonFourStateConfiguration()
        }

        /**
         * Unlike invoke, these factories need no input and cannot fail on a bad tag, so they suit
         * callers that already know the format at compile time.
         */
        @JvmStatic
        fun barcodeFormatCommonConfiguration(): BarcodeFormatCommonConfiguration {
            return BarcodeFormatCommonConfiguration()
        }
    }
}
