/*
 * Holds four VIN scanner tuning values and converts them to and from an Android Parcel, a
 * JSONObject and a string-keyed map. The parcel writer and Creator.createFromParcel must handle
 * the same four ints in the same order. The map constructor uses the same defaults as the primary
 * constructor when a key is absent.
 */
package io.gallero.sdk.vin

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONObject

data class VinScannerConfiguration(
    /** When enabled, the recognized VIN is extracted from found barcodes. Default: false */
    var extractVINFromBarcode: Boolean = false,
    /** The OCR resolution limit for text recognition. Default: 0 */
    var ocrResolutionLimit: Int = 0,
    /** The maximum number of accumulated frames. Default: 3 */
    var maximumNumberOfAccumulatedFrames: Int = 3,
    /** The minimum number of required frames with an equal scanning result. Default: 2 */
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2
) : Parcelable {

    override fun describeContents() = 0
    /**
     * This field order is the wire format, and Creator.createFromParcel reads in exactly this
     * order, so adding or reordering a field means changing both.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        out.writeInt(if (extractVINFromBarcode) 1 else 0)
        out.writeInt(ocrResolutionLimit)
        out.writeInt(maximumNumberOfAccumulatedFrames)
        out.writeInt(minimumNumberOfRequiredFramesWithEqualScanningResult)
    }

    /**
     * Creates a copy of this configuration.
     */
    fun clone(): VinScannerConfiguration = VinScannerConfiguration(
        extractVINFromBarcode,
        ocrResolutionLimit,
        maximumNumberOfAccumulatedFrames,
        minimumNumberOfRequiredFramesWithEqualScanningResult,
    )

    companion object {
        /**
         * Creates a vin configuration with default values.
         */
        @JvmStatic
        fun default() = VinScannerConfiguration()

        // Recreates the configuration from a parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<VinScannerConfiguration> = Creator()
    }

    class Creator : Parcelable.Creator<VinScannerConfiguration> {
        /**
         * The arguments are evaluated top to bottom, so each readInt consumes the next value in
         * the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = VinScannerConfiguration(
            extractVINFromBarcode = parcel.readInt() != 0,
            ocrResolutionLimit = parcel.readInt(),
            maximumNumberOfAccumulatedFrames = parcel.readInt(),
            minimumNumberOfRequiredFramesWithEqualScanningResult = parcel.readInt(),
        )

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<VinScannerConfiguration?>(size)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            // These keys match the ones the map constructor looks up, so this output can be read
            // back through the JSONObject constructor.
            put("extractVINFromBarcode", extractVINFromBarcode)
            put("ocrResolutionLimit", ocrResolutionLimit)
            put("maximumNumberOfAccumulatedFrames", maximumNumberOfAccumulatedFrames)
            put("minimumNumberOfRequiredFramesWithEqualScanningResult", minimumNumberOfRequiredFramesWithEqualScanningResult)
        }
    }

    /**
     * The JSON is first converted to a map, so parsing and defaults are handled by the map
     * constructor below.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * A missing key takes its default (false, 0, 3 or 2). Numeric values are accepted as any
     * Number and truncated by toInt, so 2.7 becomes 2. A key that is present with a null value or
     * a value of the wrong type makes the cast throw rather than falling back to the default.
     */
    constructor(source: Map<String, Any?>) : this(
        extractVINFromBarcode = if (source.containsKey("extractVINFromBarcode")) source["extractVINFromBarcode"] as Boolean else false,
        ocrResolutionLimit = if (source.containsKey("ocrResolutionLimit")) (source["ocrResolutionLimit"] as Number).toInt() else 0,
        maximumNumberOfAccumulatedFrames = if (source.containsKey("maximumNumberOfAccumulatedFrames")) (source["maximumNumberOfAccumulatedFrames"] as Number).toInt() else 3,
        minimumNumberOfRequiredFramesWithEqualScanningResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult")) (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2,
    )
}
