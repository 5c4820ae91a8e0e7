/*
 * Holds the outcome of an MRZ scan: a success flag, the raw MRZ text and an optional document. It
 * can be built from a map or JSONObject, written back to JSON, sent through a Parcel, copied and
 * closed. The parcel writer and CREATOR must keep the same field order, and close passes on to the
 * document only the first time.
 */
package io.gallero.sdk.mrz

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.genericdocument.entity.GenericDocument
import jsonutil.JsonMapConverter
import org.json.JSONObject

/**
 * Result of scanning a MRZ string.
 */
data class MrzScannerResult(
    /**
     * Indicates if MRZ scan was successful.
     */
    val success: Boolean = false,
    /**
     * Raw MRZ string.
     */
    val rawMRZ: String,
    /**
     * Document representing the scan result.
     */
    val document: GenericDocument?,
) : AutoCloseable, Parcelable {
    /**
     * A missing "success" key gives false, while a missing "rawMRZ" or "document" key makes
     * getValue throw. A document equal to JSONObject.NULL becomes null.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any>) : this(
        success = if ((source.containsKey("success"))) source["success"] as Boolean else false,
        rawMRZ = source.getValue("rawMRZ") as String,
        document = if (source.getValue("document") != JSONObject.NULL) GenericDocument(source.getValue("document") as Map<String, Any>) else null,
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<MrzScannerResult> = object : Parcelable.Creator<MrzScannerResult> {
            override fun createFromParcel(source: Parcel): MrzScannerResult = MrzScannerResult(
                source.readInt() != 0,
                source.readString() as String,
                source.readParcelable(MrzScannerResult::class.java.classLoader),
            )

            override fun newArray(size: Int): Array<MrzScannerResult?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Declared outside the primary constructor, so it takes no part in equals, hashCode or copy,
     * and a deep copy starts unclosed.
     */
    private var _closed = false

    override fun close() {
        if (_closed) {
            return
        }
        document?.close()
        _closed = true
    }

    /** @suppress */
    override fun describeContents(): Int = 0

    /** @suppress */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The order int, string, parcelable must match createFromParcel, and the flag travels as 1
        // or 0.
        writeInt((if (success) 1 else 0))
        writeString(rawMRZ)
        writeParcelable(document, flags)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("success", success)
        put("rawMRZ", rawMRZ)
        // An absent document is written as JSONObject.NULL, the marker the map constructor checks
        // for.
        put("document", document?.toJson(config) ?: JSONObject.NULL)
    }

    fun deepCopy(): MrzScannerResult = MrzScannerResult(
        success,
        rawMRZ,
        document?.clone(),
    )
}
