/*
 * Models a single recognized glyph, the leaf OCR element with text, confidence and region corners
 * but no children. It converts between map or JSONObject input, JSON output, Parcel form and
 * independent copies. The parcel writer and CREATOR share one field order: text, confidence, point
 * count, then each point.
 */
package io.gallero.sdk.ocr.model

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.collections.immutable.toPersistentList
import org.json.JSONArray
import org.json.JSONObject

data class Glyph(
    override val text: String,
    override val confidence: Double,
    override val roi: List<PointF>,
) : OcrElement(), Parcelable {
    /**
     * Each roi entry needs "x" and "y" keys, or !! throws. Any Number type is accepted, so
     * {x:3,y:4} becomes PointF(3f, 4f).
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        text = source.getValue("text") as String,
        confidence = (source.getValue("confidence") as Number).toDouble(),
        roi = (source.getValue("roi") as List<Map<String, Number>>).map {
            PointF(
                it["x"]!!.toFloat(),
                it["y"]!!.toFloat(),
            )
        }.toPersistentList(),
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<Glyph> = object : Parcelable.Creator<Glyph> {
            // A zero point count gives an empty roi list. The result is an ArrayList rather than
            // the persistent list the map constructor builds.
            override fun createFromParcel(source: Parcel): Glyph = Glyph(
                source.readString() as String,
                source.readDouble(),
                ArrayList<PointF>().also { list ->
                    repeat(times = source.readInt(), { list += source.readParcelable<PointF>(Glyph::class.java.classLoader) as PointF })
                },
            )

            override fun newArray(size: Int): Array<Glyph?> =
                arrayOfNulls(size)
        }
    }

    /** @suppress */
    override val _type: String = "Glyph"

    /** @suppress */
    override fun describeContents(): Int = 0

    /** @suppress */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeDouble(confidence)
        writeInt(roi.size)
        roi.forEach { writeParcelable(it, flags) }
    }

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("text", text)
        put("confidence", confidence)
        put("roi", JSONArray().apply { roi.forEach { point -> put(JSONObject().put("x", point.x).put("y", point.y)) } })
    }

    /**
     * New PointF objects keep the copy's region from changing when the original's mutable points
     * are edited.
     */
    override fun deepCopy(): Glyph = Glyph(
        text,
        confidence,
        roi.map { PointF(it.x, it.y) },
    )
}
