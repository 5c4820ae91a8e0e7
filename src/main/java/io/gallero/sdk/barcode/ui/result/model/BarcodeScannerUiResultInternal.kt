/*
 * Holds the counted barcode items of one scanner UI result. It can be built from a map, cloned
 * item by item, and closed once by closing every item.
 */
package io.gallero.sdk.barcode.ui.result.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeScannerUiResultInternal(
    val items: List<BarcodeScannerUiItemInternal> = emptyList()
) : AutoCloseable, Parcelable {

    /**
     * A missing items key gives an empty list; each entry must itself be a map, or the cast
     * throws.
     */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("items")) (source["items"] as List<Any?>)
            .map { BarcodeScannerUiItemInternal(it as Map<String, Any?>) }.toList()
        else emptyList()
    )

    fun clone() = BarcodeScannerUiResultInternal(
        items.map { it.clone() }
    )


    /**
     * This flag is kept out of the Parcel, so a restored copy can be closed again.
     */
    @IgnoredOnParcel
    private var _closed: Boolean = false

    override fun close() {
        if (_closed) return
        items.forEach { it.close() }
        _closed = true
    }

    companion object {
        @JvmStatic
        fun default() = BarcodeScannerUiResultInternal()
    }
}
