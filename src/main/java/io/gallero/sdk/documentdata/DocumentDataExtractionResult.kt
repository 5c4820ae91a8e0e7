package io.gallero.sdk.documentdata

import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.genericdocument.entity.GenericDocument

import jsonutil.toMap

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
data class DocumentDataExtractionResult(
    /**
     * Status of the data extraction.
     */
    val status: DocumentDataExtractionStatus,

    /**
     * The [GenericDocument] object which contains all extracted data, or `null`.
     */
    val document: GenericDocument?,

    /**
     * Result of the document detection in the coordinates of the source image.
     */
    val documentDetectionResult: DocumentDetectionResult,

    /**
     * The original image from which all the fields were extracted,
     * cropped to the detected document quadrilateral. This field is optional and may be `null`.
     */
    val croppedImage: ImageRef?
) : AutoCloseable, Parcelable {
    /**
     * Every key but "croppedImage" must be present, or getValue throws NoSuchElementException.
     * "document" and "croppedImage" may hold JSONObject.NULL, which becomes null, as does an
     * absent "croppedImage" (toJson leaves it out without image serialization).
     */
    @Suppress("UNCHECKED_CAST")
    @ExperimentalUnsignedTypes
    constructor(source: Map<String, Any?>) : this(
            status = DocumentDataExtractionStatus.fromJson(source.getValue("status") as String),
            document = source.documentFromSource(),
            documentDetectionResult = DocumentDetectionResult(source.getValue("documentDetectionResult") as Map<String, Any?>),
            croppedImage = source.croppedImageFromSource()
        )

    @ExperimentalUnsignedTypes
    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("status", status.toJson())
        json.put("document", document?.toJson(config) ?: JSONObject.NULL)
        json.put("documentDetectionResult", documentDetectionResult.toJson(config))
        // Without image serialization the "croppedImage" key is left out entirely, not written as
        // JSONObject.NULL.
        if (config.serializeImages) {
            json.put("croppedImage",
                croppedImage?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
        }
        return json
    }

    /**
     * The document, detection result and croppedImage are cloned, so closing either result leaves
     * the other's image open.
     */
    fun clone(): DocumentDataExtractionResult {
        return DocumentDataExtractionResult(status,
            document?.clone(), documentDetectionResult.deepCopy(), croppedImage?.clone())
    }

    /**
     * Not parcelled, so an unparcelled copy starts open. The flag makes repeated close() calls a
     * no-op.
     */
    @IgnoredOnParcel
    private var _closed = false
    override fun close() {
        if (_closed) return
        document?.close()
        croppedImage?.close()
        _closed = true
    }
}

@Suppress("UNCHECKED_CAST")
@ExperimentalUnsignedTypes
private fun Map<String, Any?>.documentFromSource(): GenericDocument? {
    val documentValue = getValue("document")
    // A missing document arrives as JSONObject.NULL, matching what toJson writes, rather than as
    // Kotlin null.
    return if (documentValue != JSONObject.NULL)
        GenericDocument(documentValue as Map<String, Any?>)
    else null
}

@Suppress("UNCHECKED_CAST")
@ExperimentalUnsignedTypes
private fun Map<String, Any?>.croppedImageFromSource(): ImageRef? {
    val croppedImageValue = this["croppedImage"] ?: JSONObject.NULL
    return if (croppedImageValue != JSONObject.NULL)
        ImageRef.CREATOR.fromJson(croppedImageValue as Map<String, Any?>)
    else null
}
