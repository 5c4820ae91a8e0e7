package io.gallero.sdk.frameaccumulation

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * How a live scanner verifies a result over frames: it is accepted once
 * [minimumNumberOfRequiredFramesWithEqualScanningResult] frames gave the same result.
 */
@Parcelize
data class AccumulatedResultsVerifierConfiguration(
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2
) : Parcelable {

    /** An absent key takes the default. */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult"))
            (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("minimumNumberOfRequiredFramesWithEqualScanningResult", minimumNumberOfRequiredFramesWithEqualScanningResult)
    }

    fun clone() = AccumulatedResultsVerifierConfiguration(minimumNumberOfRequiredFramesWithEqualScanningResult)

    companion object {
        @JvmStatic
        fun default() = AccumulatedResultsVerifierConfiguration()
    }
}
