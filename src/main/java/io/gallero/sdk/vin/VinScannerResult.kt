/*
 * Pairs a text pattern result with a VIN barcode result and converts the pair to and from a
 * Parcel, a JSONObject and a map. In the parcel, the text result is written as a self-describing
 * Parcelable and the barcode result's fields follow inline, so Creator must read them back in that
 * order and in that manner.
 */
package io.gallero.sdk.vin

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.textpattern.TextPatternScannerResult
import jsonutil.toMap
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

data class VinScannerResult(val textResult: TextPatternScannerResult, val barcodeResult: VinBarcodeResult) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(textResult, flags)
        // The barcode result is written inline without a class marker, so the reader must call
        // VinBarcodeResult's creator directly instead of readParcelable.
        barcodeResult.writeToParcel(out, flags)
    }

    /**
     * Creates a deep copy of this result.
     */
    fun clone(): VinScannerResult = VinScannerResult(textResult.deepCopy(), barcodeResult.clone())

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VinScannerResult> = Creator()
    }

    class Creator : Parcelable.Creator<VinScannerResult> {
        /**
         * The !! makes a null text result read from the parcel throw instead of building a result.
         */
        override fun createFromParcel(parcel: Parcel): VinScannerResult =
            VinScannerResult(parcel.readParcelable(VinScannerResult::class.java.classLoader)!!, parcelableCreator<VinBarcodeResult>().createFromParcel(parcel))

        override fun newArray(size: Int): Array<VinScannerResult?> = arrayOfNulls(size)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("textResult", this@VinScannerResult.textResult.toJson(config))
            put("barcodeResult", this@VinScannerResult.barcodeResult.toJson(config))
        }
    }

    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        TextPatternScannerResult(source.getValue("textResult") as Map<String, Any?>),
        VinBarcodeResult(source.getValue("barcodeResult") as Map<String, Any?>),
    )

    constructor(json: JSONObject) : this(json.toMap())
}
