/*
 * Holds the MRZ scanner settings as a Parcelable data class whose defaults match the map
 * constructor's fallbacks. toJson writes each field under its property name, and the JSONObject
 * constructor converts back through toMap into the map constructor. clone gives an independent
 * copy that includes the nested frame accumulation settings.
 */
package io.gallero.sdk.mrz

import jsonutil.toMap


import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.frameaccumulation.AccumulatedResultsVerifierConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
data class MrzScannerConfiguration(

    var frameAccumulationConfiguration: AccumulatedResultsVerifierConfiguration =
        AccumulatedResultsVerifierConfiguration(),

    var enableDetection: Boolean = true,

    var incompleteResultHandling: MrzIncompleteResultHandling = MrzIncompleteResultHandling.REJECT,

    var returnCrops: Boolean = false

) : Parcelable {
    /**
     * Absent keys take the same defaults as the primary constructor. Present keys are cast without
     * checks, so a value of the wrong type throws ClassCastException.
     */
    constructor(source: Map<String, Any>) : this(
        frameAccumulationConfiguration = when {
            source.containsKey("frameAccumulationConfiguration") -> AccumulatedResultsVerifierConfiguration(
                source["frameAccumulationConfiguration"] as Map<String, Any?>)
            else -> AccumulatedResultsVerifierConfiguration()
        },
        enableDetection = if (source.containsKey("enableDetection")) source["enableDetection"] as Boolean else true,
        incompleteResultHandling = when {
            source.containsKey("incompleteResultHandling") -> MrzIncompleteResultHandling.fromJson(source["incompleteResultHandling"] as String)
            else -> MrzIncompleteResultHandling.REJECT
        },
        returnCrops = if (source.containsKey("returnCrops")) source["returnCrops"] as Boolean else false
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("frameAccumulationConfiguration", frameAccumulationConfiguration.toJson(config))
        jsonObject.put("enableDetection", enableDetection)
        // Written as the enum name, which MrzIncompleteResultHandling.fromJson in the map
        // constructor reads back.
        jsonObject.put("incompleteResultHandling", incompleteResultHandling.toJson())
        jsonObject.put("returnCrops", returnCrops)
        return jsonObject
    }

    companion object {
        @JvmStatic
        fun default() = MrzScannerConfiguration()
    }

    /**
     * Only the nested configuration gets its own clone, since the other fields are Booleans and an
     * enum.
     */
    fun clone() = MrzScannerConfiguration(
        frameAccumulationConfiguration.clone(),
        enableDetection,
        incompleteResultHandling,
        returnCrops
    )
}
