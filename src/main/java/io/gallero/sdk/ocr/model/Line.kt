/*
 * A line of OCR output holds its recognized text, a confidence, a polygon of points and the words
 * it contains. It can be built from a map or a JSONObject, deep-copied, or written back to JSON
 * whose keys match what the map constructor reads. Child words are built, copied and serialized
 * through their own methods, so each operation walks down the tree.
 */
package io.gallero.sdk.ocr.model

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * OCR line.
 *
 * @property words The OCR words on the same line.
 */
@Parcelize
data class Line(override val text: String,
                override val confidence: Double,
                override val roi: List<PointF>,
                val words: List<Word>) : OcrElement(), Parcelable {

    /**
     * Fixed per class and equal to Line::class.simpleName, which OcrElement.invoke uses to choose
     * this class, so it is not written to the parcel.
     */
    @IgnoredOnParcel
    override val _type: String = "Line"

    // secondary constructor for deserialization from a map
    constructor(source: Map<String, Any?>) : this(
            source.getValue("text") as String,
            (source.getValue("confidence") as Number).toDouble(),
            (source.getValue("roi") as List<Map<String, Any?>>).map {
                // A missing "x" or "y" gives null and the cast throws, so each roi entry must
                // carry both as numbers.
                PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat())
            }.toList(),
            (source.getValue("words") as List<Map<String, Any?>>).map { word ->
                Word(word) }.toList()
    )

    // secondary constructor for deserialization from JSON
    constructor(json: JSONObject) : this(
            JsonMapConverter.jsonObjectToMap(json)
    )

    override fun deepCopy(): Line = Line(
            text,
            confidence,
            roi.map {
                // PointF is mutable, so new points keep edits to the copy from reaching the
                // original.
                PointF(it.x, it.y)
            },
            words.map {
                it.deepCopy()
            })

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", _type)
        json.put("text", text)
        json.put("confidence", confidence)
        val jsonArray = JSONArray()
        // Each point becomes an {"x", "y"} object, the same shape the map constructor reads back.
        roi.forEach { point ->
            run {
                val pointJson = JSONObject()
                pointJson.put("x", point.x)
                pointJson.put("y", point.y)
                jsonArray.put(pointJson)
            }
        }
        json.put("roi", jsonArray)
        val wordsJsonArray = JSONArray()
        // The same config goes to every word, so the whole subtree is serialized with one setting.
        words.forEach { w -> run { wordsJsonArray.put(w.toJson(config)) } }
        json.put("words", wordsJsonArray)
        return json
    }
}
