/*
 * Pairs a barcode with its count. It can be built from a string-keyed map, deep-cloned, and closed
 * only once.
 */
package io.gallero.sdk.barcode.ui.result.model

import android.os.Parcelable
import io.gallero.sdk.barcode.BarcodeItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeScannerUiItemInternal(
    val barcode: BarcodeItem,
    val count: Int
) : AutoCloseable, Parcelable {

    /**
     * Throws NoSuchElementException if either key is absent; count accepts any Number, so 3.7
     * becomes 3.
     */
    constructor(source: Map<String, Any?>) : this(
        BarcodeItem(source.getValue("barcode") as Map<String, Any?>),
        (source.getValue("count") as Number).toInt()
    )

    fun clone() = BarcodeScannerUiItemInternal(
        barcode.clone(),
        count
    )

    /**
     * This flag is not parcelled, so a copy restored from a Parcel starts unclosed.
     */
    @IgnoredOnParcel
    private var _closed: Boolean = false

    override fun close() {
        if (_closed) return
        barcode.close()
        _closed = true
    }
}
