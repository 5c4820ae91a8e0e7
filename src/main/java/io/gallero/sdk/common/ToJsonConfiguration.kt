/*
 * Holds two JSON serialization settings: whether images are serialized, and the image
 * serialization mode. It can be built from a map or a JSONObject and written back to a JSONObject
 * with the same two keys. The JSONObject constructor turns its input into a map and reuses the map
 * constructor, so both constructors share the same defaults.
 */
package io.gallero.sdk.common

import jsonutil.JsonMapConverter

import serialization.ImageSerializationMode

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/**
 * Configuration specifying how objects are serialized to JSON.
 */
@Parcelize
data class ToJsonConfiguration(
    val serializeImages: Boolean = true,
    val imageSerializationMode: ImageSerializationMode = ImageSerializationMode.REFERENCE
) : Parcelable {

    /**
     * Each absent key falls back to the same default as the primary constructor. A key that is
     * present but holds a value of a different type makes the cast, and so construction, throw.
     */
    constructor(source: Map<String, Any?>) : this(
        serializeImages = if (source.containsKey("serializeImages")) {
            source["serializeImages"] as Boolean
        } else {
            true
        },
        imageSerializationMode = if (source.containsKey("imageSerializationMode")) {
            ImageSerializationMode.fromJson(source["imageSerializationMode"] as String)
        } else {
            ImageSerializationMode.REFERENCE
        }
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        @JvmStatic
        fun default(): ToJsonConfiguration = ToJsonConfiguration()
    }

    fun toJson(config: ToJsonConfiguration = default()): JSONObject = JSONObject().apply {
        put("serializeImages", serializeImages)
        put("imageSerializationMode", imageSerializationMode.name)
    }

    fun deepCopy(): ToJsonConfiguration {
        return ToJsonConfiguration(
            serializeImages = serializeImages,
            imageSerializationMode = imageSerializationMode,
        )
    }

}
