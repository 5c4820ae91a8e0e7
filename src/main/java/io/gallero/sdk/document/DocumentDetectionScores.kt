/*
 * Carries eight detection scores as doubles and moves them between Parcel, JSON and map forms.
 * toJson writes each field under a key equal to its property name. The JSONObject constructor
 * flattens its input with deepMap and hands it to the map constructor, which reads those same
 * eight keys back, so a toJson result round-trips. clone builds a new instance from the current
 * values.
 */
package io.gallero.sdk.document

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap as deepMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class DocumentDetectionScores(
        val totalScore: Double,
        val distanceScore: Double,
        val angleScore: Double,
        val sizeScore: Double,
        val aspectRatioScore: Double,
        val lineCoverageScore: Double,
        val widthScore: Double,
        val heightScore: Double
) : Parcelable  {
    /**
     * Every field is an immutable Double, so the copy compares equal to the original under the
     * data class equals.
     */
    fun clone(): DocumentDetectionScores  {
        return DocumentDetectionScores(
                totalScore,
                distanceScore,
                angleScore,
                sizeScore,
                aspectRatioScore,
                lineCoverageScore,
                widthScore,
                heightScore
        )
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        // JSONObject.put rejects NaN and infinite doubles with a JSONException, so every score
        // must be finite to serialize.
        jsonObject.put("totalScore", totalScore)
        jsonObject.put("distanceScore", distanceScore)
        jsonObject.put("angleScore", angleScore)
        jsonObject.put("sizeScore", sizeScore)
        jsonObject.put("aspectRatioScore", aspectRatioScore)
        jsonObject.put("lineCoverageScore", lineCoverageScore)
        jsonObject.put("widthScore", widthScore)
        jsonObject.put("heightScore", heightScore)
        return jsonObject
    }

    constructor(json: JSONObject) : this(json.deepMap())
    /**
     * Every key is required: getValue throws NoSuchElementException when one is absent, and a null
     * or non-numeric value fails the cast. Any Number is accepted, so an Int 1 becomes 1.0.
     */
    constructor(source: Map<String, Any?>) : this(
            totalScore = (source.getValue("totalScore") as Number).toDouble(),
            distanceScore = (source.getValue("distanceScore") as Number).toDouble(),
            angleScore = (source.getValue("angleScore") as Number).toDouble(),
            sizeScore = (source.getValue("sizeScore") as Number).toDouble(),
            aspectRatioScore = (source.getValue("aspectRatioScore") as Number).toDouble(),
            lineCoverageScore = (source.getValue("lineCoverageScore") as Number).toDouble(),
            widthScore = (source.getValue("widthScore") as Number).toDouble(),
            heightScore = (source.getValue("heightScore") as Number).toDouble()
    )

}
