/*
 * Holds a region of interest for loading an image. It converts between a JSON shape of x, y, width
 * and height and an Android Rect of left, top, right and bottom edges. The JSONObject constructor
 * ends in the map constructor, and toJson writes the same four keys that constructor reads.
 */
package io.gallero.sdk.core

import jsonutil.JsonMapConverter

import android.graphics.Rect
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/**
 * Configuration for loading a Basic image
 *
 * @property roi The region of interest.
 */
@Parcelize
data class BasicImageLoadOptions(
    var roi: Rect = Rect()
) : Parcelable {

    /**
     * Right and bottom are the origin plus the size, so x=10, y=20, width=30, height=40 gives
     * Rect(10, 20, 40, 60), which toJson turns back into width 30 and height 40. A missing roi key
     * yields an empty Rect.
     */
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
        }
    )

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    companion object {
        @JvmStatic
        fun default(): BasicImageLoadOptions = BasicImageLoadOptions()
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("roi", JSONObject()
                .put("x", roi.left)
                .put("y", roi.top)
                .put("width", roi.width())
                .put("height", roi.height())
            )
        }

    fun deepCopy(): BasicImageLoadOptions {
        return BasicImageLoadOptions(
            roi = Rect(roi)
        )
    }
}
