/*
 * Holds the scanner's engine mode and parameters, both mutable, defaulting to ML and default
 * parameters. toJson nests the parameters' own JSON under the parameters key and passes the same
 * config down to it. The JSONObject constructor flattens its input via deepMap into the map
 * constructor.
 */
package io.gallero.sdk.document

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap as deepMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class DocumentScannerConfiguration(
    var engineMode: DocumentScannerEngineMode = DocumentScannerEngineMode.ML,
    var parameters: DocumentScannerParameters = DocumentScannerParameters()
) : Parcelable  {
    /**
     * The enum constant is reused as is, while parameters goes through its own clone.
     */
    fun clone(): DocumentScannerConfiguration {
        return DocumentScannerConfiguration(
            engineMode,
            parameters.clone()
        )
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("engineMode", engineMode.toJson())
        jsonObject.put("parameters", parameters.toJson(config))
        return jsonObject
    }

    constructor(json: JSONObject) : this(json.deepMap())
    /**
     * Unlike the score map constructor, absent keys fall back to the defaults. A present key whose
     * value is null or of the wrong type fails its cast.
     */
    constructor(source: Map<String, Any?>) : this(
        engineMode = if (source.containsKey("engineMode")) {
            DocumentScannerEngineMode.fromJson(source["engineMode"] as String)
        } else {
            DocumentScannerEngineMode.ML
        },
        parameters = if (source.containsKey("parameters")) {
            DocumentScannerParameters(source["parameters"] as Map<String, Any?>)
        } else {
            DocumentScannerParameters()
        }
    )

    companion object {
        @JvmStatic
        fun default(): DocumentScannerConfiguration {
            return DocumentScannerConfiguration()
        }
    }
}
