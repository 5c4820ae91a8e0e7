package io.gallero.sdk.frameaccumulation

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * How a live scanner accumulates results over frames: it keeps up to [maximumNumberOfAccumulatedFrames]
 * and gives a result once [minimumNumberOfRequiredFramesWithEqualScanningResult] of them agree.
 */
@Parcelize
data class ResultAccumulationConfiguration(
    var maximumNumberOfAccumulatedFrames: Int = 3,
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2
) : Parcelable {

    /** Absent keys take the defaults. */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("maximumNumberOfAccumulatedFrames")) (source["maximumNumberOfAccumulatedFrames"] as Number).toInt() else 3,
        if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult"))
            (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("maximumNumberOfAccumulatedFrames", maximumNumberOfAccumulatedFrames)
        put("minimumNumberOfRequiredFramesWithEqualScanningResult", minimumNumberOfRequiredFramesWithEqualScanningResult)
    }

    fun clone() = ResultAccumulationConfiguration(
        maximumNumberOfAccumulatedFrames,
        minimumNumberOfRequiredFramesWithEqualScanningResult
    )

    companion object {
        @JvmStatic
        fun default() = ResultAccumulationConfiguration()
    }
}
