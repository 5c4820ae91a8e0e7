package io.gallero.sdk.genericdocument.entity

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import jsonutil.toMap
import org.json.JSONObject

/**
 * Contains a confidence and translated text.
 *
 * @property text - String. The translated text.
 * @property confidence - Number. The confidence of the text.
 */
@Parcelize
data class OcrResult(
    val text: String,
    val confidence: Double
) : Parcelable {

    /**
     * Both keys are required because getValue throws on a missing key. Confidence accepts any
     * Number, so an integer 1 read from JSON becomes 1.0.
     */
    constructor(source: Map<String, Any?>) : this(
        text = source.getValue("text") as String,
        confidence = (source.getValue("confidence") as Number).toDouble()
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("text", text)
        json.put("confidence", confidence)
        return json
    }

    fun clone(): OcrResult {
        return OcrResult(this.text, this.confidence)
    }
}
