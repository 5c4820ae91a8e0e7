package io.gallero.sdk.genericdocument.entity

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import jsonutil.toMap
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents a single data field in a document that was identified by the SDK.
 */
@Parcelize
data class Field(
    /** Type of this field.  */
    val type: FieldType,

    /** Value of this field.  */
    val value: OcrResult?,

    /**
     * Numeric weight of this field value.
     */
    val confidenceWeight: Double = 1.0,

    /**
     * Image of this field. May be `null`.
     */
    val image: ImageRef? = null,

    /**
     * Bounding polygon of this field in the root image.
     */
    val polygonInRoot: List<PointF>,

    /**
     * Validation result of this field.
     */
    val validationStatus: FieldValidationStatus = FieldValidationStatus.NONE,

    /**
     * Parsed data from this field value, otherwise an empty list.
     */
    val parsedData: List<FieldParsedData> = emptyList()
) : AutoCloseable, Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * "type", "value" and "polygonInRoot" are required, and getValue throws if any is absent.
     * Other keys fall back to the constructor defaults. A JSON null "value" becomes null.
     */
    constructor(source: Map<String, Any?>) : this(
        // type
        type = FieldType(source.getValue("type") as Map<String, Any?>),

        // value
        value = if (source.getValue("value") != JSONObject.NULL) OcrResult(source.getValue("value") as Map<String, Any?>) else null,

        // confidenceWeight
        confidenceWeight = (if (source.containsKey("confidenceWeight")) source["confidenceWeight"] as Number else 1.0).toDouble(),

        // image
        image = if (source.containsKey("image") && source["image"] != JSONObject.NULL)
            ImageRef.fromJson(source["image"] as Map<String, Any?>) else null,

        // polygonInRoot
        polygonInRoot = (source.getValue("polygonInRoot") as List<Any?>).map {
            val p = it as Map<String, Any?>
            // Coordinates may arrive as any Number and are narrowed to Float.
            PointF((p["x"] as Number).toFloat(), (p["y"] as Number).toFloat())
        }.toList(),

        // validationStatus
        validationStatus = if (source.containsKey("validationStatus")) {
            FieldValidationStatus.fromJson(source["validationStatus"] as String)
        } else {
            FieldValidationStatus.NONE
        },

        // parsedData
        parsedData = if (source.containsKey("parsedData")) {
            (source["parsedData"] as List<Any?>).map { FieldParsedData(it as Map<String, Any?>) }.toList()
        } else emptyList()
    )

    /**
     * "image" is omitted entirely when serializeImages is off, so reading that JSON back gives a
     * null image.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject = JSONObject().apply {
        // type
        put("type", type.toJson(config))

        // value
        put("value", value?.toJson(config) ?: JSONObject.NULL)

        // confidenceWeight
        put("confidenceWeight", confidenceWeight)

        // image
        if (config.serializeImages) put(
            "image", image?.toJson(config.imageSerializationMode) ?: JSONObject.NULL
        )

        // polygonInRoot
        put(
            "polygonInRoot", JSONArray().apply {
                // Each point is written as an {x, y} object, the shape the map constructor reads.
                polygonInRoot.forEach { put(JSONObject().put("x", it.x).put("y", it.y)) }
            }
        )

        // validationStatus
        put("validationStatus", validationStatus.toJson())

        // parsedData
        put(
            "parsedData", JSONArray().apply {
                parsedData.forEach { put(it.toJson(config)) }
            }
        )
    }

    /**
     * The image is cloned too, so closing either copy leaves the other's image open.
     */
    fun deepCopy(): Field = Field(
        type = type.clone(),
        value = value?.clone(),
        confidenceWeight = confidenceWeight,
        image = image?.clone(),
        polygonInRoot = polygonInRoot.map { PointF(it.x, it.y) },
        validationStatus = validationStatus,
        parsedData = parsedData.map { it.deepCopy() }
    )

    /**
     * Excluded from parceling, so an unparcelled instance always starts open.
     */
    @IgnoredOnParcel
    private var _closed: Boolean = false

    override fun close() {
        // Repeated calls are no-ops, so each instance closes its image at most once.
        if (_closed) return
        image?.close()
        _closed = true
    }
}
