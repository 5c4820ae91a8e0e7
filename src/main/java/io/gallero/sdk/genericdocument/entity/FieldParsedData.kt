package io.gallero.sdk.genericdocument.entity

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Helpful data from a field value in an alternative format.
 */
@Parcelize
data class FieldParsedData(
    /**
     * Type of the parsed data.
     */
    val type: FieldDataFormat,

    /**
     * Value of the parsed data.
     */
    val value: String
) : Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Both keys are required; a missing key or an unknown format name throws.
     */
    constructor(source: Map<String, Any?>) : this(
        // type
        type = FieldDataFormat.fromJson(source.getValue("type") as String),

        // value
        value = source.getValue("value") as String
    )

    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject = JSONObject().apply {
        // type
        put("type", type.toJson())

        // value
        put("value", value)
    }

    /**
     * Both properties are immutable, so the copy always equals the original.
     */
    fun deepCopy(): FieldParsedData = FieldParsedData(
        type = type,
        value = value
    )
}
