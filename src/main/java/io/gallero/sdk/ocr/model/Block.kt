/*
 * Models an OCR block: its text, confidence, region corners and the Line elements inside it. It
 * converts from a map or JSONObject, to JSON, through a Parcel and into an independent copy. Each
 * conversion handles the roi points itself and then delegates every line to Line's own map
 * constructor, parcel methods, toJson or deepCopy.
 */
package io.gallero.sdk.ocr.model

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.collections.immutable.toPersistentList
import kotlinx.parcelize.parcelableCreator
import org.json.JSONArray
import org.json.JSONObject

data class Block(
    override val text: String,
    override val confidence: Double,
    override val roi: List<PointF>,
    val lines: List<Line>,
) : OcrElement(), Parcelable {

    /**
     * Numbers may be integers or decimals since each is read as Number, and a point missing "x" or
     * "y" throws on !!. For example, roi [{x:1,y:2.5}] becomes one PointF(1f, 2.5f).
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
        lines = (source.getValue("lines") as List<Map<String, Any>>).map { Line(it) }.toPersistentList(),
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        /** @suppress */
        @JvmField
        val CREATOR: Parcelable.Creator<Block> = object : Parcelable.Creator<Block> {
            // Reads fields in writeToParcel's order, and each list is preceded by its size, so a
            // zero count gives an empty list.
            override fun createFromParcel(source: Parcel): Block = Block(
                source.readString() as String,
                source.readDouble(),
                ArrayList<PointF>().also { list ->
                    repeat(times = source.readInt(), { list += source.readParcelable<PointF>(Block::class.java.classLoader) as PointF })
                },
                ArrayList<Line>().also { list ->
                    repeat(times = source.readInt(), { list += parcelableCreator<Line>().createFromParcel(source) })
                },
            )

            override fun newArray(size: Int): Array<Block?> =
                arrayOfNulls(size)
        }
    }

    /** @suppress */
    override val _type: String = "Block"

    /** @suppress */
    override fun describeContents(): Int = 0

    /** @suppress */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeDouble(confidence)
        writeInt(roi.size)
        roi.forEach { writeParcelable(it, flags) }
        writeInt(lines.size)
        // Lines are written inline with no class name, which is why createFromParcel reads them
        // through Line's creator directly instead of readParcelable.
        lines.forEach { it.writeToParcel(dest, flags) }
    }

    /**
     * PointF is mutable, so each point is recreated rather than shared with the original.
     */
    override fun deepCopy(): Block = Block(
        text,
        confidence,
        roi.map { PointF(it.x, it.y) },
        lines.map { it.deepCopy() },
    )

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        // _type tags the element kind in JSON, and the map constructor does not read it back.
        put("_type", _type)
        put("text", text)
        put("confidence", confidence)
        put("roi", JSONArray().apply { roi.forEach { point -> put(JSONObject().put("x", point.x).put("y", point.y)) } })
        put("lines", JSONArray().apply { lines.forEach { put(it.toJson(config)) } })
    }
}
