/*
 * Holds a list of barcode items and a success flag. It can be rebuilt from a JSON object through a
 * string-keyed map, written back to JSON, cloned and parceled. Closing it closes every item once.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import jsonutil.JsonMapConverter

@Parcelize
data class BarcodeScannerResult(
    val barcodes: List<BarcodeItem>,
    val success: Boolean
) : AutoCloseable, Parcelable {

    /**
     * Uses getValue, so a missing "barcodes" or "success" key throws NoSuchElementException. A
     * value of another type fails its cast.
     */
    constructor(source: Map<String, Any?>) : this(
        (source.getValue("barcodes") as List<Any?>).map {
            BarcodeItem(it as Map<String, Any?>)
        }.toMutableList(),
        source.getValue("success") as Boolean
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * Left out of the parcel, so a result restored from a parcel starts unclosed even if the
     * source was closed.
     */
    @IgnoredOnParcel
    private var _closed = false

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject(
        mapOf(
            "barcodes" to barcodes.map { it.toJson(config) },
            "success" to success
        )
    )

    fun clone() = BarcodeScannerResult(
        barcodes = barcodes.map { it.clone() },
        success = success
    )
    override fun close() {
        // A repeated close returns here, so each item is closed only once per instance.
        if (_closed) return
        barcodes.forEach { it.close() }
        _closed = true
    }
}
