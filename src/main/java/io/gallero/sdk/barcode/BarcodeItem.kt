/*
 * BarcodeItem holds one detected barcode together with its outline, raw payload, optional source
 * image and optional extracted document. The class overrides equality and hashing so that raw
 * bytes are compared by content, and clone copies the points, the bytes and the document. close
 * releases the image and the document only once, guarded by a flag. toJson writes the fields as
 * JSON, and the Map constructor reads the same keys back, using the primary constructor's defaults
 * for optional keys. The JSONObject constructor first flattens the JSON into a map and then builds
 * the item from that map.
 */
package io.gallero.sdk.barcode

import android.graphics.Point
import android.graphics.PointF
import android.os.Parcelable
import android.util.Base64
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.genericdocument.entity.GenericDocument
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A class for detected barcode.
 */
@Parcelize
data class BarcodeItem(
    val text: String,
    val format: BarcodeFormat = BarcodeFormat.NONE,
    val quad: List<Point>,
    val quadNormalized: List<PointF>,
    val isUpsideDown: Boolean = false,
    val sourceImage: ImageRef? = null,
    val rawBytes: ByteArray,
    val upcEanExtension: String,
    val isGS1Message: Boolean = false,
    val isGS1CompositePart: Boolean = false,
    val dataBarStackSize: Int = 1,
    val sizeScore: Double = 0.0,
    val extractedDocument: GenericDocument?,
) : AutoCloseable, Parcelable {
    /**
     * This flag makes repeat calls to close do nothing. It is not written to the parcel, so an
     * unparceled copy starts out not closed.
     */
    @IgnoredOnParcel
    private var _closed = false


    /**
     * Equality is written by hand because a data class compares a ByteArray by reference. Every
     * constructor field takes part in the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeItem) return false

        if (text != other.text) return false
        if (format != other.format) return false
        if (quad != other.quad) return false
        if (quadNormalized != other.quadNormalized) return false
        if (isUpsideDown != other.isUpsideDown) return false
        if (sourceImage != other.sourceImage) return false
        // the byte arrays are compared by content
        if (!rawBytes.contentEquals(other.rawBytes)) return false
        if (upcEanExtension != other.upcEanExtension) return false
        if (isGS1Message != other.isGS1Message) return false
        if (isGS1CompositePart != other.isGS1CompositePart) return false
        if (dataBarStackSize != other.dataBarStackSize) return false
        // The compareTo check treats NaN as equal to NaN and treats 0.0 and -0.0 as different,
        // which matches Double.hashCode used in hashCode.
        if (sizeScore.compareTo(other.sizeScore) != 0) return false
        if (extractedDocument != other.extractedDocument) return false

        return true
    }

    /**
     * This mirrors equals field by field with the usual multiplier of 31. contentHashCode on
     * rawBytes keeps items that are equal by content hashing to the same value.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + quad.hashCode()
        result = 31 * result + quadNormalized.hashCode()
        result = 31 * result + isUpsideDown.hashCode()
        result = 31 * result + (sourceImage?.hashCode() ?: 0)
        result = 31 * result + rawBytes.contentHashCode()
        result = 31 * result + upcEanExtension.hashCode()
        result = 31 * result + isGS1Message.hashCode()
        result = 31 * result + isGS1CompositePart.hashCode()
        result = 31 * result + dataBarStackSize.hashCode()
        result = 31 * result + sizeScore.hashCode()
        result = 31 * result + (extractedDocument?.hashCode() ?: 0)
        return result
    }

    /**
     * Creates a deep copy of this Barcode result object.
     *
     * @return a deep copy of this Barcode result object.
     */
    fun clone() = BarcodeItem(
        text = text,
        format = format,
        quad = quad.map { Point(it) },
        quadNormalized = quadNormalized.map { PointF(it.x, it.y) },
        isUpsideDown = isUpsideDown,
        sourceImage = sourceImage,
        rawBytes = rawBytes.copyOf(),
        upcEanExtension = upcEanExtension,
        isGS1Message = isGS1Message,
        isGS1CompositePart = isGS1CompositePart,
        dataBarStackSize = dataBarStackSize,
        sizeScore = sizeScore,
        extractedDocument = extractedDocument?.clone()
    )

    /**
     * Closing releases the image and the document that this item refers to. Note that clone passes
     * the same sourceImage instance to the copy.
     */
    override fun close() {
        if (_closed) {
            return
        }
        sourceImage?.close()
        extractedDocument?.close()
        _closed = true
    }

    /**
     * Each point in quad and quadNormalized is written as an object with x and y keys. Absent
     * optional objects are written as JSONObject.NULL, which the Map constructor checks for.
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("text", text)
            put("format", format.toJson())
            put(
                "quad", quad.fold(JSONArray()) { acc, point ->
                    acc.put(JSONObject()
                        .put("x", point.x)
                        .put("y", point.y))
                })
            put(
                "quadNormalized", quadNormalized.fold(JSONArray()) { acc, point ->
                        acc.put(JSONObject()
                            .put("x", point.x)
                            .put("y", point.y))
            })
            put("isUpsideDown", isUpsideDown)

            // The sourceImage key is left out entirely when images are not serialized, and the Map
            // constructor then reads it as null.
            if (config.serializeImages) {
                sourceImage.let { put("sourceImage", it?.toJson(config.imageSerializationMode) ?: JSONObject.NULL) }
            }

            // Base64.DEFAULT inserts line breaks into long output, and the Map constructor decodes
            // with the same flag.
            put("rawBytes", Base64.encode(rawBytes, Base64.DEFAULT).toString(Charsets.UTF_8))
            put("upcEanExtension", upcEanExtension)
            put("isGS1Message", isGS1Message)
            put("isGS1CompositePart", isGS1CompositePart)
            put("dataBarStackSize", dataBarStackSize)
            put("sizeScore", sizeScore)
            put("extractedDocument", extractedDocument?.toJson(config) ?: JSONObject.NULL)
        }

    /**
     * The keys quad, quadNormalized, rawBytes, upcEanExtension and extractedDocument are required,
     * since getValue throws when a key is missing, and text must be present as well. A value of
     * the wrong type fails its cast. Numbers are narrowed, so a dataBarStackSize of 2.0 becomes 2.
     */
    constructor(source: Map<String, Any?>) : this(
            text = source["text"] as String,
            format = if (source.containsKey("format")) {
                (source["format"] as String).let { BarcodeFormat.fromJson(it) }
            } else {
                BarcodeFormat.NONE
            },
            quad = (source.getValue("quad") as List<Map<String, Any?>>).map {
                Point(
                    ((it["x"]) as Number).toInt(),
                    ((it["y"]) as Number).toInt()
                )
            }.toList(),
            quadNormalized = (source.getValue("quadNormalized") as List<Map<String, Any?>>).map {
                PointF(
                    ((it["x"]) as Number).toFloat(),
                    ((it["y"]) as Number).toFloat()
                )
            }.toList(),
            isUpsideDown = if (source.containsKey("isUpsideDown")) {
                source["isUpsideDown"] as Boolean
            } else {
                false
            },
            sourceImage = if (source.containsKey("sourceImage") && source["sourceImage"] != JSONObject.NULL)
                ImageRef.fromJson(source["sourceImage"] as Map<String, Any?>) else null,
            rawBytes = Base64.decode(source.getValue("rawBytes") as String, Base64.DEFAULT),
            upcEanExtension = source.getValue("upcEanExtension") as String,
            isGS1Message = if (source.containsKey("isGS1Message")) {
                source["isGS1Message"] as Boolean
            } else {
                false
            },
            isGS1CompositePart = if (source.containsKey("isGS1CompositePart")) {
                source["isGS1CompositePart"] as Boolean
            } else {
                false
            },
            dataBarStackSize = if (source.containsKey("dataBarStackSize")) {
                (source["dataBarStackSize"] as Number).toInt()
            } else {
                1
            },
            sizeScore = if (source.containsKey("sizeScore")) {
                (source["sizeScore"] as Number).toDouble()
            } else {
                0.0
            },
            extractedDocument = if (source.getValue("extractedDocument") != JSONObject.NULL) {
                GenericDocument(source.getValue("extractedDocument") as Map<String, Any?>)
            } else {
                null
            },
        )

    /**
     * The JSON is converted to a map and then parsed by the Map constructor.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())
}

/**
 * The text and the extension are joined with a single space, for example text ABC with extension
 * 12 gives ABC 12. An empty extension leaves the text unchanged.
 */
val BarcodeItem.textWithExtension: String
    get() = if (upcEanExtension.isNotEmpty()) {
        "$text $upcEanExtension"
    } else {
        text
    }
