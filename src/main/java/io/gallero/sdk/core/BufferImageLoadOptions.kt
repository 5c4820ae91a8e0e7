/*
 * Pairs a region of interest with a BufferLoadMode for loading an image from a buffer. It reads
 * and writes the roi in the same x, y, width, height layout as the basic options, and the mode as
 * its enum name. The JSONObject constructor goes through a map to the map constructor, which
 * supplies the defaults.
 */
package io.gallero.sdk.core

import jsonutil.JsonMapConverter

import android.graphics.Rect
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/**
 * Configuration for loading a Basic image from a buffer
 *
 * @property roi The region of interest.
 * @property loadMode The buffer load mode.
 */
@Parcelize
data class BufferImageLoadOptions(
    var roi: Rect = Rect(),
    var loadMode: BufferLoadMode = BufferLoadMode.EAGER
) : Parcelable {

    constructor(source: Map<String, Any?>) : this(
        roi = if (source.containsKey("roi")) {
            (source["roi"] as Map<String, Any?>).let {
                Rect(
                    it["x"].let { left -> (left as Number).toInt() },
                    it["y"].let { top -> (top as Number).toInt() },
                    it["x"].let { left -> (left as Number).toInt() + (it["width"] as Number).toInt() },
                    it["y"].let { top -> (top as Number).toInt() + (it["height"] as Number).toInt() }
                )
            }
        } else {
            Rect()
        },
        loadMode = if (source.containsKey("loadMode")) {
            // fromJson uses valueOf, so an unknown or misspelled mode name throws
            // IllegalArgumentException instead of falling back to EAGER.
            BufferLoadMode.fromJson(source["loadMode"] as String)
        } else {
            BufferLoadMode.EAGER
        }
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        @JvmStatic
        fun default(): BufferImageLoadOptions = BufferImageLoadOptions()
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("roi", JSONObject()
                .put("x", roi.left)
                .put("y", roi.top)
                .put("width", roi.width())
                .put("height", roi.height())
            )
            put("loadMode", loadMode.toJson())
        }

    /**
     * Rect is mutable, so the copy gets a new Rect and later edits to one object's roi never reach
     * the other; the enum value can be shared.
     */
    fun deepCopy(): BufferImageLoadOptions {
        return BufferImageLoadOptions(
            roi = Rect(roi),
            loadMode = loadMode
        )
    }
}
