package io.gallero.sdk.ocr.model

import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap

import android.graphics.PointF
import android.os.Parcelable

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

import org.json.JSONArray
import org.json.JSONObject

/**
 * A word of recognised text.
 *
 * @property text The recognised text of this word.
 * @property confidence A confidence value for this word.
 * @property roi The region of interest of this word as a polygon given by its corner
 * points.
 * @property glyphs Inner glyphs of this word.
 */
@Parcelize
public data class Word(
    override val text: String,
    override val confidence: Double,
    override val roi: List<PointF>,
    val glyphs: List<Glyph>
) : OcrElement(), Parcelable {

    /**
     * Excluded from the parcel; the constant initializer sets it again when a Word is unparcelled.
     */
    @IgnoredOnParcel
    override val _type: String = "Word"

    /**
     * Builds a Word from a decoded map. getValue throws if a key is absent, and the casts throw on
     * a wrong type. Any Number is accepted, so an integer confidence of 1 becomes 1.0.
     */
    public constructor(source: Map<String, Any?>) : this(
        text = source.getValue("text") as String,
        confidence = (source.getValue("confidence") as Number).toDouble(),
        roi = (source.getValue("roi") as List<Any?>).map {
            (it as Map<String, Any?>).run {
                // A corner missing "x" or "y" yields null, which fails the Number cast.
                val x = it["x"] as Number
                val y = it["y"] as Number
                PointF(x.toFloat(), y.toFloat())
            }
        }.toList(),
        glyphs = (source.getValue("glyphs") as List<Any?>).map { Glyph(it as Map<String, Any?>) }.toList()
    )

    public constructor(json: JSONObject) : this(
        json.toMap()
    )

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "Word")
            put("text", text)
            put("confidence", confidence)

            val roiArray = JSONArray().apply {
                roi.forEach { corner -> put(JSONObject().put("x", corner.x).put("y", corner.y)) }
            }
            put("roi", roiArray)

            val subElements = JSONArray().apply { glyphs.forEach { subElement -> put(subElement.toJson(config)) } }
            put("glyphs", subElements)
        }
    }

    /**
     * Deep copy: PointF is mutable, so each corner becomes a new object and each glyph is cloned,
     * keeping edits on the copy away from the original.
     */
    override fun deepCopy(): Word = Word(
        text = text,
        confidence = confidence,
        roi = roi.map { PointF(it.x, it.y) },
        glyphs = glyphs.map { it.deepCopy() },
    )
}
