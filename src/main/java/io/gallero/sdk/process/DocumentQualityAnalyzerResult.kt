package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import jsonutil.toMap

/**
 * This data class provides the quality analysis result of the document
 * in an image, returned by the [DocumentQualityAnalyzer] methods.
 *
 * @property documentFound The flag that indicates whether a document was found.
 * @property quality The document quality; the value may be `null`.
 * @property orientation The document orientation; the value may be `null`.
 * @property cumulativeQualityHistogram The cumulative histogram of local document quality points.
 * @property qualityHeatmap An image of the local document quality; the value may be `null`.
 */
data class DocumentQualityAnalyzerResult(
    val documentFound: Boolean,
    val quality: DocumentQuality?,
    val orientation: Double?,
    val cumulativeQualityHistogram: List<Int>,
    val qualityHeatmap: ImageRef?,
) : AutoCloseable, Parcelable {
    /**
     * Every key except "quality" is required: getValue throws NoSuchElementException when it is
     * absent. JSONObject.NULL stands for null. Numbers are converted, so an orientation of 90
     * becomes 90.0 and a histogram entry of 3.7 becomes 3.
     */
    constructor(source: Map<String, Any?>) : this(
        documentFound = source.getValue("documentFound") as Boolean,
        quality = parseQuality(source["quality"]),
        orientation = if (source.getValue("orientation") != JSONObject.NULL) {
            (source.getValue("orientation") as Number).toDouble()
        } else {
            null
        },
        cumulativeQualityHistogram = (source.getValue("cumulativeQualityHistogram") as List<*>).map { (it as Number).toInt() }.toList(),
        qualityHeatmap = parseHeatmap(source.getValue("qualityHeatmap")),
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Declared in the body, so it takes no part in equals, hashCode or copy; a copy always starts
     * open.
     */
    private var _closed = false

    override fun describeContents(): Int = 0

    /**
     * Serializes this object to JSON
     */
    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject = JSONObject().apply {
        put("documentFound", documentFound)
        // Null fields are written as JSONObject.NULL rather than left out, so the key stays
        // present.
        put("quality", quality?.toJson() ?: JSONObject.NULL)
        put("orientation", orientation ?: JSONObject.NULL)
        put("cumulativeQualityHistogram", JSONArray(cumulativeQualityHistogram))
        // With serializeImages off, the "qualityHeatmap" key is left out entirely rather than
        // written as null.
        if (config.serializeImages) {
            put("qualityHeatmap", qualityHeatmap?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
        }
    }

    /**
     * Field order here must match createFromParcel exactly. Each nullable value is preceded by a
     * 1/0 presence flag. The histogram is length-prefixed, so [5, 9] is written as 2, 5, 9.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (documentFound) 1 else 0)
        if (quality == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(quality.name)
        }
        if (orientation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(orientation)
        }

        out.writeInt(cumulativeQualityHistogram.size)
        cumulativeQualityHistogram.forEach { out.writeInt(it) }

        out.writeParcelable(qualityHeatmap, flags)
    }

    companion object CREATOR : Parcelable.Creator<DocumentQualityAnalyzerResult> {
        /**
         * A missing key, a non-string or an unknown name all yield null instead of throwing,
         * because runCatching catches the failed cast or the valueOf error.
         */
        private fun parseQuality(value: Any?): DocumentQuality? {
            if (value == JSONObject.NULL) return null
            return runCatching {
                DocumentQuality.fromJson(value as String)
            }.getOrNull()
        }

        /**
         * A non-null value must be a map, or the cast throws.
         */
        private fun parseHeatmap(value: Any?): ImageRef? {
            if (value == JSONObject.NULL) return null
            @Suppress("UNCHECKED_CAST")
            return ImageRef.CREATOR.fromJson(value as Map<String, Any?>)
        }

        override fun createFromParcel(parcel: Parcel): DocumentQualityAnalyzerResult {
            // Any nonzero value reads as true.
            val documentFound = parcel.readInt() != 0

            val quality = if (parcel.readInt() == 0) {
                null
            } else {
                DocumentQuality.valueOf(parcel.readString()!!)
            }

            val orientation = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }

            val cumulativeQualityHistogram = buildList {
                repeat(parcel.readInt()) {
                    add(parcel.readInt())
                }
            }

            return DocumentQualityAnalyzerResult(
                documentFound = documentFound,
                quality = quality,
                orientation = orientation,
                cumulativeQualityHistogram = cumulativeQualityHistogram,
                qualityHeatmap = parcel.readParcelable(DocumentQualityAnalyzerResult::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<DocumentQualityAnalyzerResult?> = arrayOfNulls(size)
    }

    /**
     * Creates a copy of this object; the quality heatmap reference is shared with the original.
     */
    fun clone(): DocumentQualityAnalyzerResult = copy(
        orientation = orientation?.let { it.toDouble() },
        cumulativeQualityHistogram = cumulativeQualityHistogram.map { it.toInt() },
    )

    /**
     * Repeated calls are no-ops. A clone shares the heatmap, so closing either object closes the
     * heatmap of both.
     */
    override fun close() {
        if (_closed) return
        qualityHeatmap?.close()
        _closed = true
    }
}
