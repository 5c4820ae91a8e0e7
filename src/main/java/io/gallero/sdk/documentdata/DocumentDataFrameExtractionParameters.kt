/*
 * Holds the extraction mode used for camera-frame extraction, LIVE by default, and converts it to
 * and from JSON. The JSONObject constructor goes through a map, and the class is Parcelable.
 */
package io.gallero.sdk.documentdata

import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.JsonMapConverter
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Parameters for extracting document data from camera frames.
 */
@Keep
@Parcelize
data class DocumentDataFrameExtractionParameters @JvmOverloads constructor(var mode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE) : Parcelable {

    companion object {
        @Keep
        @JvmStatic
        fun default(): DocumentDataFrameExtractionParameters = DocumentDataFrameExtractionParameters()
    }

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * A missing "mode" key gives LIVE; a present value that is not a String makes the cast throw.
     */
    constructor(source: Map<String, Any>) : this(mode = if (source.containsKey("mode")) DocumentDataExtractionMode.fromJson(source["mode"] as String) else DocumentDataExtractionMode.LIVE)

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("mode", mode.toJson())
        }
    }

    /**
     * Copies the data class; mode is an enum value, so the copy is independent.
     */
    fun clone(): DocumentDataFrameExtractionParameters = copy()
}
