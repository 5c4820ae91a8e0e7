/*
 * Holds a recognized document as a tree: its type, fields, nested child documents, two point lists
 * (quad and quadInRoot), an optional crop image and two confidence values. It can be built from a
 * JSONObject through a map from JsonMapConverter, written back with toJson, sent through a Parcel
 * with writeToParcel and Creator, and deep-copied with clone. Each of these handles children by
 * calling itself on every child. The Parcel format is positional, so writeToParcel and
 * createFromParcel must keep the same order of values. close releases fields, children and crop
 * once, then marks the document closed.
 */
package io.gallero.sdk.genericdocument.entity

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import kotlinx.parcelize.parcelableCreator
import jsonutil.JsonMapConverter
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class GenericDocument(
    val type: GenericDocumentType,
    val fields: List<Field>,
    val children: List<GenericDocument>,
    val quad: List<PointF>,
    val quadInRoot: List<PointF>,
    val crop: ImageRef? = null,
    val confidence: Double = 0.0,
    val confidenceWeight: Double = 0.0,
) : AutoCloseable, Parcelable
{
    // Converts the JSON to a map first and hands it to the map constructor, so both entry points
    // follow the same key rules.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.JSONObjectToMap(json))

    // Set by close. It is declared in the class body, so it is not part of the data class equals,
    // hashCode or copy.
    private var _closed = false

    // type, fields, children, quad and quadInRoot are read with getValue, which throws
    // NoSuchElementException when a key is absent, and a value of the wrong type fails with
    // ClassCastException. A missing or JSON-null crop gives null, and a missing confidence or
    // confidenceWeight gives 0.0.
    @Suppress("UNCHECKED_CAST")
    internal constructor(source: Map<String, Any?>) : this(
        type = GenericDocumentType(source.getValue("type") as Map<String, Any?>),
        fields = (source.getValue("fields") as List<Any?>).map { Field(it as Map<String, Any?>) }.toList(),
        children = (source.getValue("children") as List<Any?>).map { GenericDocument(it as Map<String, Any?>) }.toList(),
        quad = (source.getValue("quad") as List<Any?>).map {
            // Each point is a map with numeric x and y, so {"x": 1, "y": 2.5} becomes PointF(1.0f,
            // 2.5f).
            val point = it as Map<String, Any?>
            PointF(
                (point["x"] as Number).toFloat(),
                (point["y"] as Number).toFloat()
            )
        }.toList(),
        quadInRoot = (source.getValue("quadInRoot") as List<Any?>).map {
            val point = it as Map<String, Any?>
            PointF(
                (point["x"] as Number).toFloat(),
                (point["y"] as Number).toFloat()
            )
        }.toList(),
        crop = if (source.containsKey("crop") && source["crop"] != JSONObject.NULL)
            ImageRef.CREATOR.fromJson(source["crop"] as Map<String, Any?>) else null,
        confidence = if (source.containsKey("confidence")) (source["confidence"] as Number).toDouble() else 0.0,
        confidenceWeight = if (source.containsKey("confidenceWeight")) (source["confidenceWeight"] as Number).toDouble() else 0.0,
    )

    // Writes the keys the map constructor reads, so the output can be parsed back. The crop key is
    // left out entirely unless config.serializeImages is set.
    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        return JSONObject()
            .put("type", type.toJson(config))
            .put("fields", JSONArray().also { jsonArray ->
                fields.forEach { jsonArray.put(it.toJson(config)) }
            })
            .put("children", JSONArray().also { jsonArray ->
                children.forEach { jsonArray.put(it.toJson(config)) }
            })
            .put("quad", JSONArray().also { jsonArray ->
                quad.forEach {
                    jsonArray.put(JSONObject().put("x", it.x).put("y", it.y))
                }
            })
            .put("quadInRoot", JSONArray().also { jsonArray ->
                quadInRoot.forEach {
                    jsonArray.put(JSONObject().put("x", it.x).put("y", it.y))
                }
            })
            .also { json ->
                if (config.serializeImages) {
                    // A missing crop is written as JSON null, which the map constructor turns back
                    // into null.
                    json.put("crop", crop?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
                }
            }
            .put("confidence", confidence)
            .put("confidenceWeight", confidenceWeight)
    }

    // The layout is the type, then each list as a count followed by its items, then crop,
    // confidence and confidenceWeight. For example, two fields, one child and four quad points
    // write the counts 2, 1 and 4, each ahead of its items.
    override fun writeToParcel(out: Parcel, flags: Int) {
        type.writeToParcel(out, flags)
        out.writeInt(fields.size)
        fields.forEach { it.writeToParcel(out, flags) }
        out.writeInt(children.size)
        children.forEach { it.writeToParcel(out, flags) }
        out.writeInt(quad.size)
        // writeParcelable records the class name with each point, so the reader needs
        // readParcelable with a class loader.
        quad.forEach { out.writeParcelable(it, flags) }
        out.writeInt(quadInRoot.size)
        quadInRoot.forEach { out.writeParcelable(it, flags) }
        // A null crop is written as a null marker and read back as null.
        out.writeParcelable(crop, flags)
        out.writeDouble(confidence)
        out.writeDouble(confidenceWeight)
    }

    // Fields, children, points and crop are copied, so each document closes only its own crop.
    fun clone(): GenericDocument {
        return GenericDocument(
            type = type.clone(),
            fields = fields.map { it.deepCopy() },
            children = children.map { it.clone() },
            quad = quad.map { PointF(it.x, it.y) },
            quadInRoot = quadInRoot.map { PointF(it.x, it.y) },
            crop = crop?.clone(),
            confidence = confidence,
            confidenceWeight = confidenceWeight
        )
    }

    override fun close()
    {
        // A second call returns at once, so a document closed both through its parent and directly
        // releases its resources only once.
        if (_closed) return
        fields.forEach { it.close() }
        // Each child closes its own fields, children and crop, so one close releases the whole
        // tree.
        children.forEach { it.close() }
        crop?.close()
        _closed = true
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<GenericDocument> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GenericDocument {
            // Reads in exactly the order writeToParcel wrote. The type comes first, with no
            // presence marker.
            val type = GenericDocumentType.CREATOR.createFromParcel(parcel)
            val fieldsSize = parcel.readInt()
            val fields = ArrayList<Field>(fieldsSize)
            // The list is presized from the count just read, and that count decides how many items
            // are taken from the parcel.
            repeat(fieldsSize) { fields.add(parcelableCreator<Field>().createFromParcel(parcel)) }
            val childrenSize = parcel.readInt()
            val children = ArrayList<GenericDocument>(childrenSize)
            repeat(childrenSize) { children.add(GenericDocument.CREATOR.createFromParcel(parcel)) }
            // Points are taken over as read, without a null check
            val quadSize = parcel.readInt()
            val quad = ArrayList<PointF?>(quadSize)
            repeat(quadSize) { quad.add(parcel.readParcelable<PointF>(GenericDocument::class.java.classLoader)) }
            val quadInRootSize = parcel.readInt()
            val quadInRoot = ArrayList<PointF?>(quadInRootSize)
            repeat(quadInRootSize) { quadInRoot.add(parcel.readParcelable<PointF>(GenericDocument::class.java.classLoader)) }
            // Kotlin evaluates arguments in the order they are written, so crop and the two
            // doubles are read after the point lists, which matches the write order.
            return GenericDocument(
                type = type,
                fields = fields,
                children = children,
                quad = quad as List<PointF>,
                quadInRoot = quadInRoot as List<PointF>,
                crop = parcel.readParcelable<ImageRef>(GenericDocument::class.java.classLoader),
                confidence = parcel.readDouble(),
                confidenceWeight = parcel.readDouble()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GenericDocument>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenericDocument> = Creator()
    }
}
