package io.gallero.sdk.mc

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import jsonutil.toMap

/**
 * Parameters to configure the Medical Certificate scanning operations.
 */
@Parcelize
data class MedicalCertificateScanningParameters(
    /**
     * Whether to crop document or analyse full image. Default value is true.
     */
    var shouldCropDocument: Boolean = true,

    /**
     * Whether to recognize patient information. Default value is true.
     */
    var recognizePatientInfoBox: Boolean = true,

    /**
     * Whether to recognize barcodes. Default value is true.
     */
    var recognizeBarcode: Boolean = true,

    /**
     *  Whether to return cropped image or not. Defaults to false.
     */
    var extractCroppedImage: Boolean = false,

    /**
     * Whether to preprocess the image for better OCR or not. Defaults to false.
     */
    var preprocessInput: Boolean = false
) : Parcelable {

    /**
     * Constructs a object from a string-boxed map.
     */
    constructor(src: Map<String, Any?>) : this(
        if (src.containsKey("shouldCropDocument")) src["shouldCropDocument"] as Boolean else true,
        if (src.containsKey("recognizePatientInfoBox")) src["recognizePatientInfoBox"] as Boolean else true,
        if (src.containsKey("recognizeBarcode")) src["recognizeBarcode"] as Boolean else true,
        if (src.containsKey("extractCroppedImage")) src["extractCroppedImage"] as Boolean else false,
        if (src.containsKey("preprocessInput")) src["preprocessInput"] as Boolean else false
    )

    /**
     * Creates a JSONObject out of this instance.
     * The resulting json object will have the same structure as would be used in the constructor
     * [MedicalCertificateScanningParameters], so it is convertible back via that constructor.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            // Every key is always written, and each name must match the one read by the map
            // constructor exactly. A misspelled or missing key is read back as absent and silently
            // takes the constructor's default instead of this instance's value.
            put("shouldCropDocument", shouldCropDocument)
            put("recognizePatientInfoBox", recognizePatientInfoBox)
            put("recognizeBarcode", recognizeBarcode)
            put("extractCroppedImage", extractCroppedImage)
            put("preprocessInput", preprocessInput)
        }

    /**
     * Constructs the Parameters object from a JSONObject with the same structure, as would be
     * created by the [toJson] function.
     */
    constructor(json: JSONObject) : this(
        json.toMap()
    )

    /**
     * Creates a new instance with the same values.
     */
    fun clone(): MedicalCertificateScanningParameters =
        MedicalCertificateScanningParameters(
            shouldCropDocument,
            recognizePatientInfoBox,
            recognizeBarcode,
            extractCroppedImage,
            preprocessInput
        )

    /**
     * default() returns a fresh instance on every call: crop, patient info and barcode on; cropped
     * image and preprocessing off. The properties are var, so a shared default could be changed by
     * one caller and seen by another.
     */
    companion object {
        /**
         * Construct the default [MedicalCertificateScanningParameters] with the required/typical values.
         */
        @JvmStatic
        fun default(): MedicalCertificateScanningParameters =
            MedicalCertificateScanningParameters()
    }
}
