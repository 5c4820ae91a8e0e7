/*
 * Holds the settings for one barcode scan: which barcode format configurations apply, which
 * document formats to extract, whether only documents are accepted, whether the barcode image is
 * returned, the engine mode and overlay optimization. An instance comes from the primary
 * constructor's defaults, from a JSONObject, or from a map. A JSONObject is first turned into a
 * map and then read by the map constructor, and toJson writes the same keys back out. Equality and
 * hashing cover all six fields, and deepCopy gives a copy whose lists can be changed
 * independently.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parcelize generates the Parcelable code from the primary constructor's properties. The
 * properties are var, so callers and the extension functions change an instance in place.
 */
@Parcelize
data class BarcodeScannerConfiguration(
    var barcodeFormatConfigurations: List<BarcodeFormatConfigurationBase> = listOf(BarcodeFormatCommonConfiguration()),
    var extractedDocumentFormats: List<BarcodeDocumentFormat> =
        listOf(BarcodeDocumentFormat.AAMVA, BarcodeDocumentFormat.BOARDING_PASS, BarcodeDocumentFormat.DE_MEDICAL_PLAN, BarcodeDocumentFormat.MEDICAL_CERTIFICATE,
            BarcodeDocumentFormat.ID_CARD_PDF_417, BarcodeDocumentFormat.SEPA, BarcodeDocumentFormat.SWISS_QR, BarcodeDocumentFormat.VCARD, BarcodeDocumentFormat.GS1, BarcodeDocumentFormat.HIBC),
    var onlyAcceptDocuments: Boolean = false,
    var returnBarcodeImage: Boolean = false,
    var engineMode: BarcodeScannerEngineMode = BarcodeScannerEngineMode.NEXT_GEN,
    var optimizedForOverlays: Boolean = false
) : Parcelable {

    /**
     * Delegates to the map constructor after JsonMapConverter converts the object.
     */
    constructor(json: JSONObject) : this(JsonMapConverter.jsonToMap(json))

    /**
     * Every key is optional, and an absent key takes the same default as the primary constructor.
     * A present key whose value is null or has the wrong type makes its cast throw. An engine mode
     * name unknown to valueOf throws IllegalArgumentException. Example: a map holding only
     * "onlyAcceptDocuments" set to true gives one common format configuration, the ten default
     * document formats, NEXT_GEN and onlyAcceptDocuments true.
     */
    constructor(source: Map<String, Any?>) : this(
        barcodeFormatConfigurations = if (source.containsKey("barcodeFormatConfigurations")) (source["barcodeFormatConfigurations"] as List<Any?>).map { BarcodeFormatConfigurationBase(it as Map<String, Any?>) }.toMutableList() else listOf(BarcodeFormatCommonConfiguration()),
        extractedDocumentFormats = if (source.containsKey("extractedDocumentFormats")) (source["extractedDocumentFormats"] as List<Any?>).map { BarcodeDocumentFormat.fromJson(it as String) }.toMutableList() else listOf(BarcodeDocumentFormat.AAMVA, BarcodeDocumentFormat.BOARDING_PASS, BarcodeDocumentFormat.DE_MEDICAL_PLAN, BarcodeDocumentFormat.MEDICAL_CERTIFICATE, BarcodeDocumentFormat.ID_CARD_PDF_417, BarcodeDocumentFormat.SEPA, BarcodeDocumentFormat.SWISS_QR, BarcodeDocumentFormat.VCARD, BarcodeDocumentFormat.GS1, BarcodeDocumentFormat.HIBC),
        onlyAcceptDocuments = if (source.containsKey("onlyAcceptDocuments")) source["onlyAcceptDocuments"] as Boolean else false,
        returnBarcodeImage = if (source.containsKey("returnBarcodeImage")) source["returnBarcodeImage"] as Boolean else false,
        engineMode = if (source.containsKey("engineMode")) BarcodeScannerEngineMode.fromJson(source["engineMode"] as String) else BarcodeScannerEngineMode.NEXT_GEN,
        optimizedForOverlays = if (source.containsKey("optimizedForOverlays")) source["optimizedForOverlays"] as Boolean else false
    )

    override fun toString(): String {
        return "BarcodeScannerConfiguration(barcodeFormatConfigurations=$barcodeFormatConfigurations, extractedDocumentFormats=$extractedDocumentFormats, onlyAcceptDocuments=$onlyAcceptDocuments, returnBarcodeImage=$returnBarcodeImage, engineMode=$engineMode, optimizedForOverlays=$optimizedForOverlays)"
    }

    /**
     * Combines the fields in the same order equals compares them, so equal configurations hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = barcodeFormatConfigurations.hashCode()
        result = 31 * result + extractedDocumentFormats.hashCode()
        result = 31 * result + onlyAcceptDocuments.hashCode()
        result = 31 * result + returnBarcodeImage.hashCode()
        result = 31 * result + engineMode.hashCode()
        result = 31 * result + optimizedForOverlays.hashCode()
        return result
    }

    /**
     * Lists are compared element by element in order, so the same formats listed in a different
     * order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeScannerConfiguration) return false
        if (barcodeFormatConfigurations != other.barcodeFormatConfigurations) return false
        if (extractedDocumentFormats != other.extractedDocumentFormats) return false
        if (onlyAcceptDocuments != other.onlyAcceptDocuments) return false
        if (returnBarcodeImage != other.returnBarcodeImage) return false
        if (engineMode != other.engineMode) return false
        if (optimizedForOverlays != other.optimizedForOverlays) return false
        return true
    }

    /**
     * Only the format configurations receive config; document formats and engine mode serialize
     * through their own toJson. The key names match those the map constructor reads.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("barcodeFormatConfigurations", JSONArray().apply { barcodeFormatConfigurations.forEach { put(it.toJson(config)) } })
            put("extractedDocumentFormats", JSONArray().apply { extractedDocumentFormats.forEach { put(it.toJson()) } })
            put("onlyAcceptDocuments", onlyAcceptDocuments)
            put("returnBarcodeImage", returnBarcodeImage)
            put("engineMode", engineMode.toJson())
            put("optimizedForOverlays", optimizedForOverlays)

        }
    }

    /**
     * Builds new lists, so reassigning or changing the copy's lists leaves this instance
     * untouched. Format configurations are copied one by one through their own clone.
     */
    fun deepCopy(): BarcodeScannerConfiguration {
        return BarcodeScannerConfiguration(
            barcodeFormatConfigurations = barcodeFormatConfigurations.map { it.clone() },
            extractedDocumentFormats = extractedDocumentFormats.map { it },
            onlyAcceptDocuments = onlyAcceptDocuments,
            returnBarcodeImage = returnBarcodeImage,
            engineMode = engineMode,
            optimizedForOverlays = optimizedForOverlays
        )
    }

    companion object {
        @JvmStatic
        fun default(): BarcodeScannerConfiguration {
            // Returns a new instance on each call, so a caller can change the result without
            // affecting other defaults.
            return BarcodeScannerConfiguration()
        }
    }
}
