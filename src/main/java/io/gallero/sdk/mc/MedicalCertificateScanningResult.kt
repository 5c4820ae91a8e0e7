package io.gallero.sdk.mc

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.document.DocumentDetectionResult
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Owns croppedImage: close() releases it, so the caller that receives this result should close it
 * when done.
 */
@Parcelize
data class MedicalCertificateScanningResult(
    /** Indicates whether the scanning was successful. */
    val scanningSuccessful: Boolean = false,

    val patientInfoBox: MedicalCertificatePatientInfoBox,

    /** The list of typed check boxes */
    val checkBoxes: List<MedicalCertificateCheckBox>,

    /** The list of typed dates with values */
    val dates: List<MedicalCertificateDateRecord>,

    /** Identifies the form type of the medical certificate. */
    val formType: MedicalCertificateFormType = MedicalCertificateFormType.UNKNOWN,

    /** The number of 90 degree clockwise rotations to apply to the cropped image to get a frontal view. */
    val clockwiseRotations: Int = 0,

    /** Medical certificate image cropped to the medical certificate rectangle, is not rotated to
    fit the family health booklet. Use [clockwiseRotations] to get a frontal view of the image. */
    val croppedImage: ImageRef? = null,

    /** Scale ratio of x-coordinate in cropped image based on the image size used for scanning */
    val scaleX: Double = 1.0,

    /** Scale ratio of y-coordinate in cropped image based on the image size used for scanning */
    val scaleY: Double = 1.0,

    /** The corresponding detection result for the document according to the provided configuration. */
    val documentDetectionResult: DocumentDetectionResult?,

) : AutoCloseable, Parcelable {

    /**
     * Not parceled, so a copy restored from a Parcel starts unclosed even if the source was
     * already closed.
     */
    @IgnoredOnParcel
    private var _closed = false

    /**
     * Idempotent: the second and later calls return early, so croppedImage.close() runs at most
     * once per instance.
     */
    override fun close() {
        if (_closed) return
        croppedImage?.close()
        _closed = true
    }

    constructor(json: JSONObject) : this(json.toMap())
    /**
     * patientInfoBox, checkBoxes, dates and documentDetectionResult are read with getValue, so a
     * missing key throws NoSuchElementException. documentDetectionResult must be present even when
     * empty, as JSONObject.NULL. Other missing keys fall back to the same defaults as the primary
     * constructor.
     */
    constructor(source: Map<String, Any?>) : this(
        scanningSuccessful = if (source.containsKey("scanningSuccessful")) source["scanningSuccessful"] as Boolean else false,
        patientInfoBox = (source.getValue("patientInfoBox") as Map<String, Any?>).let { MedicalCertificatePatientInfoBox(it) },
        checkBoxes = (source.getValue("checkBoxes") as List<Any?>).map { MedicalCertificateCheckBox(it as Map<String, Any?>) }.toList(),
        dates = (source.getValue("dates") as List<Any?>).map { MedicalCertificateDateRecord(it as Map<String, Any?>) }.toList(),
        formType = if (source.containsKey("formType")) MedicalCertificateFormType.fromJson(source["formType"] as String) else MedicalCertificateFormType.UNKNOWN,
        clockwiseRotations = if (source.containsKey("clockwiseRotations")) (source["clockwiseRotations"] as Number).toInt()  else 0,
        croppedImage = if (!source.containsKey("croppedImage") || source["croppedImage"] == JSONObject.NULL) null else ImageRef.CREATOR.fromJson(source["croppedImage"] as Map<String, Any?>),
        scaleX = if (source.containsKey("scaleX")) (source["scaleX"] as Number).toDouble() else 1.0,
        scaleY = if (source.containsKey("scaleY")) (source["scaleY"] as Number).toDouble() else 1.0,
        documentDetectionResult = if (source.getValue("documentDetectionResult") == JSONObject.NULL) null else DocumentDetectionResult(source.getValue("documentDetectionResult") as Map<String, Any?>)
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("scanningSuccessful", scanningSuccessful)
        put("patientInfoBox", patientInfoBox.toJson(config))
        put("checkBoxes", JSONArray().apply { checkBoxes.forEach { put(it.toJson(config)) } })
        put("dates", JSONArray().apply { dates.forEach { put(it.toJson(config)) } })
        put("formType", formType.toJson())
        put("clockwiseRotations", clockwiseRotations)
        // When serializeImages is false the key is left out entirely, and reading it back yields a
        // null croppedImage. A missing image is written as JSONObject.NULL.
        if (config.serializeImages) put("croppedImage", croppedImage?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
        put("scaleX", scaleX)
        put("scaleY", scaleY)
        put("documentDetectionResult", documentDetectionResult?.toJson(config) ?: JSONObject.NULL)
    }

    /**
     * Nested records and croppedImage are cloned, so closing either result leaves the other's
     * image open.
     */
    fun clone() = MedicalCertificateScanningResult(patientInfoBox = patientInfoBox.clone(), checkBoxes = checkBoxes.map { it.clone() }, dates = dates.map { it.clone() }, scanningSuccessful = scanningSuccessful, formType = formType, clockwiseRotations = clockwiseRotations, croppedImage = croppedImage?.clone(), scaleX = scaleX, scaleY = scaleY, documentDetectionResult = documentDetectionResult?.deepCopy())

    override fun describeContents() = 0

}
