/*
 * Holds one page's image URIs, detected polygon, filters and detection results, and converts them
 * between a string-keyed map or JSONObject, a JSONObject written by toJson, and an Android Parcel.
 * The map constructor reads the same keys that toJson writes. For most optional fields it turns an
 * absent key or JSONObject.NULL into null. uuid and originalImageURI must be present as strings.
 * writeToParcel and CREATOR must agree on field order and on the int flags that mark nullable
 * values.
 */
package io.gallero.page

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.process.DocumentQuality
import jsonutil.JsonMapConverter
import org.json.JSONArray
import org.json.JSONObject
import pagesource.PageImageSource

/**
 * As a data class, equals, hashCode and copy cover all ten constructor properties, and every
 * property can be reassigned after construction.
 */
data class PageData(
        var uuid: String,
        var filters: List<ParametricFilter>? = null,
        var polygon: List<PointF> = listOf(),
        var documentDetectionStatus: DocumentDetectionStatus? = null,
        var documentQuality: DocumentQuality? = null,
        var source: PageImageSource? = null,
        var originalImageURI: String,
        var documentImageURI: String? = null,
        var unfilteredDocumentImageURI: String? = null,
        var documentImagePreviewURI: String? = null
) : Parcelable {

    /**
     * The suppression covers the casts of untyped map values to Map<String, Any> and Map<String,
     * Any?> below.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
            uuid = source.getValue("uuid") as String,
            filters = if (source.containsKey("filters") && source["filters"] != JSONObject.NULL) {
                // A present, non-NULL filters value must be a list whose elements are maps. A
                // wrong type throws ClassCastException, which is not caught here.
                val jsonFilters = (source["filters"]) as List<*>
                jsonFilters.map { jsonFilter ->
                    ParametricFilter.invoke(jsonFilter as Map<String, Any>)
                }.toList()
            } else null,
            polygon = if (source.containsKey("polygon")) {
                // Each point must be a map with numeric x and y, so {x: 1, y: 2.5} becomes
                // PointF(1f, 2.5f).
                val jsonPolygon = source["polygon"] as List<*>
                jsonPolygon.map { jsonPoint ->
                    val castedJsonPoint = jsonPoint as Map<String, Any?>
                    // Casting to Number accepts both integer and floating values before converting
                    // to Float.
                    PointF((castedJsonPoint["x"] as Number).toFloat(), (castedJsonPoint["y"] as Number).toFloat())
                }.toList()
            } else listOf(),
            documentDetectionStatus = if (source.containsKey("documentDetectionStatus")) {
                // runCatching turns any failure, such as a non-string value or a string fromJson
                // rejects, into null instead of failing the whole page.
                kotlin.runCatching {
                    if (source["documentDetectionStatus"] != JSONObject.NULL)
                        DocumentDetectionStatus.fromJson(source["documentDetectionStatus"] as String)
                    else null
                }.getOrNull()
            } else null,
            documentQuality = if (source.containsKey("documentQuality")) {
                kotlin.runCatching {
                    if (source["documentQuality"] != JSONObject.NULL)
                        DocumentQuality.fromJson(source["documentQuality"] as String)
                    else null
                }.getOrNull()
            } else null,
            source = if (source.containsKey("source")) {
                kotlin.runCatching {
                    // valueOf needs the exact constant name, matching toJson, which writes
                    // source.name.
                    if (source["source"] != JSONObject.NULL) PageImageSource.valueOf(source["source"] as String) else null
                }.getOrNull()
            } else null,
            originalImageURI = source.getValue("originalImageURI") as String,
            documentImageURI = if (source.containsKey("documentImageURI") &&
                    source["documentImageURI"] != JSONObject.NULL)
                source["documentImageURI"] as String else null,
            unfilteredDocumentImageURI = if (source.containsKey("unfilteredDocumentImageURI") &&
                    source["unfilteredDocumentImageURI"] != JSONObject.NULL)
                source["unfilteredDocumentImageURI"] as String else null,
            documentImagePreviewURI = if (source.containsKey("documentImagePreviewURI") &&
                    source["documentImagePreviewURI"] != JSONObject.NULL
            ) source["documentImagePreviewURI"] as String else null,
    )

    /**
     * Flattens the JSONObject into a map first, so every rule of the map constructor applies.
     */
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageData> = object : Parcelable.Creator<PageData> {
            // Reads in exactly the order writeToParcel writes. For filters, a presence flag comes
            // first, then the count, then each item. The enums are restored with valueOf from
            // their stored names.
            override fun createFromParcel(parcel: Parcel) = PageData(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null
                else List(parcel.readInt()) { parcel.readParcelable<ParametricFilter>(ParametricFilter::class.java.classLoader)!! },
                List(parcel.readInt()) { parcel.readParcelable<PointF>(PointF::class.java.classLoader)!! },
                if (parcel.readInt() == 0) null else DocumentDetectionStatus.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else DocumentQuality.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else PageImageSource.valueOf(parcel.readString()!!),
                parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<PageData>(size)
        }
    }

    /**
     * The config is passed to each filter's toJson. Every key is always written, with
     * JSONObject.NULL standing in for an absent optional value.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        it.put("uuid", uuid)
        it.put("filters", filters?.let {
            JSONArray().also { jsonArray ->
                it.forEach {
                    jsonArray.put(it.toJson(config))
                }
            }
        } ?: JSONObject.NULL)
        // polygon is always written as an array, which is empty when the page has no points.
        it.put("polygon", JSONArray().also { jsonArray ->
            polygon.forEach { point ->
                jsonArray.put(
                        JSONObject()
                                .put("x", point.x)
                                .put("y", point.y)
                )
            }
        })
        it.put("documentDetectionStatus",
                documentDetectionStatus?.toJson() ?: JSONObject.NULL
        )
        it.put("documentQuality", documentQuality?.toJson() ?: JSONObject.NULL)
        it.put("source", source?.name ?: JSONObject.NULL)
        it.put("originalImageURI", originalImageURI)
        it.put("documentImageURI", documentImageURI ?: JSONObject.NULL)
        it.put("unfilteredDocumentImageURI", unfilteredDocumentImageURI ?: JSONObject.NULL)
        it.put("documentImagePreviewURI", documentImagePreviewURI ?: JSONObject.NULL)
    }

    /**
     * Builds new lists, cloning each filter and copying each point, so edits to the copy's lists
     * or points leave this page untouched. The other fields are reused as they are.
     */
    fun clone(): PageData = PageData(
            uuid,
            filters?.map { it.clone() },
            polygon.map { PointF(it.x, it.y) },
            documentDetectionStatus,
            documentQuality,
            source,
            originalImageURI,
            documentImageURI,
            unfilteredDocumentImageURI,
            documentImagePreviewURI,
    )

    @Suppress("DuplicatedCode")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)

        // Writes 0 for null filters. Otherwise it writes 1, then the size, then each filter, and
        // createFromParcel reads the same three parts.
        if (filters == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(filters!!.size)
            filters?.forEach { out.writeParcelable(it, flags) }
        }

        // polygon is never null, so it needs only a count and no presence flag.
        out.writeInt(polygon.size)
        polygon.forEach { out.writeParcelable(it, flags) }

        // A nullable enum is written as a 0/1 flag followed by its name.
        if (documentDetectionStatus == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(documentDetectionStatus!!.name)
        }

        if (documentQuality == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(documentQuality!!.name)
        }

        if (source == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeString(source!!.name)
        }

        // These strings go in without a flag because writeString accepts null and readString gives
        // it back.
        out.writeString(originalImageURI)
        out.writeString(documentImageURI)
        out.writeString(unfilteredDocumentImageURI)
        out.writeString(documentImagePreviewURI)
    }

    override fun describeContents(): Int = 0
}
