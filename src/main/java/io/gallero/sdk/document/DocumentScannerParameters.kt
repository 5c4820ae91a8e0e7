package io.gallero.sdk.document

import jsonutil.JsonMapConverter
import android.os.Parcelable
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Configuration of parameters for the document scanner.
 */
@Parcelize
data class DocumentScannerParameters (

    /**
     * Minimum accepted angle score. The default value is 75.
     */
    var acceptedAngleScore : Int = 75,

    /**
     * Minimum accepted size score. The default value is 80.
     */
    var acceptedSizeScore : Int = 80,

    /**
     * The minimal brightness threshold. The default value is 0.
     */
    var acceptedBrightnessThreshold : Int = 0,

    /**
     * Minimum accepted aspect ratio score. The default value is 85.
     */
    var acceptedAspectRatioScore : Int = 85,

    /**
     * User defined paper aspect ratios. The default value is an empty list.
     */
    var aspectRatios : List<AspectRatio> = emptyList(),

    /**
     * Allows to skip orientation check. The default value is false.
     */

    var ignoreOrientationMismatch: Boolean = false
) : Parcelable {

    companion object {
        @JvmStatic
        fun default(): DocumentScannerParameters {
            return DocumentScannerParameters()
        }
    }

    /**
     * Convert to JSON representation.
     *
     * @param config configuration passed on to the nested aspect ratios.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        val json = JSONObject()
        json.put("acceptedAngleScore", acceptedAngleScore)
        json.put("acceptedSizeScore", acceptedSizeScore)
        json.put("acceptedBrightnessThreshold", acceptedBrightnessThreshold)
        json.put("acceptedAspectRatioScore", acceptedAspectRatioScore)
        // Each ratio is written through its own toJson with the same config.
        json.put("aspectRatios", JSONArray().apply {
            this@DocumentScannerParameters.aspectRatios.forEach {
                put(it.toJson(config))
            }
        })
        json.put("ignoreOrientationMismatch", ignoreOrientationMismatch)
        return json
    }

    @SuppressWarnings("MemberVisibilityCanBePrivate")

    constructor(json: JSONObject) : this (JsonMapConverter.toMap(json)) {}

    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this() {
        // A missing key falls back to the same default as the primary constructor. A present key
        // must hold a non-null Number, or the cast throws. toInt truncates, so 75.9 becomes 75.
        this.acceptedAngleScore = when(source.containsKey(("acceptedAngleScore"))){
            true -> (source["acceptedAngleScore"] as Number).toInt()
            else-> 75
        }
        this.acceptedSizeScore = when(source.containsKey(("acceptedSizeScore"))){
            true -> (source["acceptedSizeScore"] as Number).toInt()
            else-> 80
        }
        this.acceptedBrightnessThreshold = when(source.containsKey(("acceptedBrightnessThreshold"))){
            true -> (source["acceptedBrightnessThreshold"] as Number).toInt()
            else-> 0
        }
        this.acceptedAspectRatioScore = when(source.containsKey(("acceptedAspectRatioScore"))){
            true -> (source["acceptedAspectRatioScore"] as Number).toInt()
            else-> 85
        }
        // Each list element must itself be a map and is parsed by AspectRatio. A missing key gives
        // an empty list.
        this.aspectRatios =
            if(source.containsKey("aspectRatios"))
            (source["aspectRatios"] as List<Any?>)
                .map{AspectRatio(it as Map<String, Any?>)}.toList()
        else
                emptyList()
        this.ignoreOrientationMismatch = when(source.containsKey(("ignoreOrientationMismatch"))){
            // This must be an actual Boolean. A string such as "true" fails the cast.
            true -> source["ignoreOrientationMismatch"] as Boolean
            else-> false
        }
    }

    /**
     * The aspect ratios are cloned one by one. A plain copy would share the same ratio objects
     * with the original.
     */
    fun clone(): DocumentScannerParameters =
        copy(
            aspectRatios = this.aspectRatios.map { it.duplicate() }
        )

}
