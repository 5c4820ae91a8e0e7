/*
 * Holds the quality and format used when encoding an image. It converts them to and from a map or
 * a JSONObject under the keys quality and format, and it makes independent copies.
 */
package io.gallero.sdk.core

import jsonutil.JsonMapConverter

import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/**
 * Configuration for encoding a Basic image
 *
 * @property quality The compression quality for the encoded image.
 * @property format The encoding format for the image.
 */
@Parcelize
data class EncodeImageOptions(
    var quality: Int = -1,
    var format: EncodingFormat = EncodingFormat.JPEG
) : Parcelable {

    /**
     * Quality may arrive as any Number and is truncated by toInt, so 85.9 becomes 85. An absent
     * key gives -1, the same value as the primary constructor's default.
     */
    constructor(source: Map<String, Any?>) : this(
        quality = if (source.containsKey("quality")) {
            (source["quality"] as Number).toInt()
        } else {
            -1
        },
        format = if (source.containsKey("format")) {
            // An unknown format name makes valueOf throw IllegalArgumentException.
            EncodingFormat.fromJson(source["format"] as String)
        } else {
            EncodingFormat.JPEG
        }
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        @JvmStatic
        fun default(): EncodeImageOptions = EncodeImageOptions()
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("quality", quality)
            put("format", format.toJson())
        }

    fun deepCopy(): EncodeImageOptions {
        return EncodeImageOptions(
            quality = quality,
            format = format
        )
    }
}
