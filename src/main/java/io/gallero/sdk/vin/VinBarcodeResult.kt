package io.gallero.sdk.vin

import android.graphics.Point
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * The data object wrapping the scanner result info.
 *
 * @property extractedVIN Extracted - if possible - VIN from the QR code
 * @property rectangle The polygon vertices points
 * @property status The [VinBarcodeExtractionStatus] of this instance, indicating whether a barcode was found, and a vin extracted
 */
@Parcelize
data class VinBarcodeResult(
    val extractedVIN: String,
    val rectangle: List<Point>,
    val status: VinBarcodeExtractionStatus
) : Parcelable {

    /**
     * Constructs the result info from the given map.
     * @property source the map data
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        extractedVIN = source.getValue("extractedVIN") as String,
        rectangle = (source.getValue("rectangle") as List<Any?>).map {
            // Each entry must be a map with numeric "x" and "y"; missing or wrong types make the
            // casts throw. Values are truncated, so 12.7 becomes 12. Missing top-level keys make
            // getValue throw NoSuchElementException.
            val point = it as Map<String, Any?>
            Point(
                (point["x"] as Number).toInt(),
                (point["y"] as Number).toInt()
            )
        }.toList(),
        status = VinBarcodeExtractionStatus.fromJson(source.getValue("status") as String)
    )

    /**
     * Constructs the result info from the given JSON.
     * @property json the JSON data
     */
    internal constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * Called to dump the data of this instance to a JSON object.
     *
     * @param config configuration of the JSON output.
     * The default value is [DefaultToJsonConfigs.default]
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        // Writes the same keys that the map constructor reads back.
        put("extractedVIN", extractedVIN)
        put("rectangle", JSONArray().apply {
            rectangle.forEach {
                // Each point becomes an object with "x" and "y", in list order.
                put(JSONObject().put("x", it.x).put("y", it.y))
            }
        })
        put("status", status.toJson())
    }

    /**
     * Creates a copy of this result instance including a copy of the point list.
     *
     * @return A new instance of [VinBarcodeResult] including a copy of the point list.
     */
    fun clone(): VinBarcodeResult = copy(rectangle = rectangle.map { Point(it) })
}
