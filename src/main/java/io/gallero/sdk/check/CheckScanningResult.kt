package io.gallero.sdk.check

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.genericdocument.entity.GenericDocument
import jsonutil.toMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds results of Check scanning operations.
 *
 * @see [CheckScanner]
 */
data class CheckScanningResult(
    /**
     * Status of the performed scan.
     */
    val status: CheckMagneticInkStripScanningStatus = CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND,

    /**
     * Recognized check data.
     */
    val check: GenericDocument?,

    /**
     * Detection result.
     */
    val documentDetectionResult: DocumentDetectionResult?,

    /**
     * Cropped image of the check.
     */
    val croppedImage: ImageRef?,

    ): AutoCloseable, Parcelable {

    /**
     * status may be absent and then defaults to ERROR_NOTHING_FOUND, and croppedImage may be absent
     * (toJson leaves it out without image serialization) and then is null. The check and
     * documentDetectionResult keys must be present, since getValue throws NoSuchElementException
     * otherwise. They may hold JSONObject.NULL for null.
     */
    constructor(source: Map<String, Any?>) : this(
        status = if(source.containsKey("status")) CheckMagneticInkStripScanningStatus.fromJson(source["status"] as String) else CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND,
        check = if(source.getValue("check") != JSONObject.NULL) GenericDocument(source.getValue("check") as Map<String, Any?>) else null,
        documentDetectionResult = if(source.getValue("documentDetectionResult") != JSONObject.NULL) DocumentDetectionResult(source.getValue("documentDetectionResult") as Map<String, Any?>) else null,
        croppedImage = if(source.containsKey("croppedImage") && source["croppedImage"] != JSONObject.NULL) ImageRef.CREATOR.fromJson(source.getValue("croppedImage") as Map<String, Any?>) else null,
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("status", status.toJson())
            put("check", check?.toJson(config) ?: JSONObject.NULL)
            put("documentDetectionResult", documentDetectionResult?.toJson(config) ?: JSONObject.NULL)
            // Without serializeImages the croppedImage key is left out entirely rather than
            // written as null.
            if (config.serializeImages) {
                put("croppedImage", croppedImage?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
            }
        }
    }

    /**
     * check, documentDetectionResult and croppedImage are cloned, so closing either result leaves
     * the other's image open.
     */
    fun clone(): CheckScanningResult =
        CheckScanningResult(
            status,
            check?.clone(),
            documentDetectionResult?.deepCopy(),
            croppedImage?.clone()
        )

    /**
     * A second call does nothing, because _closed is set after the first.
     */
    override fun close() {
        if (_closed) return
        this.check?.close()
        this.croppedImage?.close()
        _closed = true
    }

    private var _closed = false

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the read order in Creator.createFromParcel. status travels
     * as its enum name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(status.name)
        out.writeParcelable(check, flags)
        out.writeParcelable(documentDetectionResult, flags)
        out.writeParcelable(croppedImage, flags)
    }

    class Creator : Parcelable.Creator<CheckScanningResult> {
        /**
         * valueOf throws IllegalArgumentException for an unknown name, and the !! fails on a null
         * string.
         */
        override fun createFromParcel(parcel: Parcel): CheckScanningResult = CheckScanningResult(
            CheckMagneticInkStripScanningStatus.valueOf(parcel.readString()!!),
            parcel.readParcelable(CheckScanningResult::class.java.classLoader),
            parcel.readParcelable(CheckScanningResult::class.java.classLoader),
            parcel.readParcelable(CheckScanningResult::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<CheckScanningResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckScanningResult> = Creator()
    }
}
