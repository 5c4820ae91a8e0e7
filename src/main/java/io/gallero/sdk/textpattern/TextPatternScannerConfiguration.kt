/*
 * Holds the tuning values for a text pattern scanner together with its content validator. The
 * three counts default to 0, 3 and 2, and the validator defaults to a DefaultContentValidator. It
 * converts to and from a Parcel, JSON or a string-keyed map. The map constructor falls back to the
 * same defaults for each missing key, so a partial JSON object still loads. The fields are
 * mutable, so deepCopy is the way to hand out an independent instance.
 */
package io.gallero.sdk.textpattern

import jsonutil.JsonMapConverter

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

data class TextPatternScannerConfiguration(
    var ocrResolutionLimit: Int = 0,
    var maximumNumberOfAccumulatedFrames: Int = 3,
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2,
    var validator: ContentValidator = DefaultContentValidator(),
) : Parcelable {

    companion object {
        /**
         * Builds a new instance on every call, so a caller can change it without affecting other
         * callers.
         */
        @JvmStatic fun default() = TextPatternScannerConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<TextPatternScannerConfiguration> =
            object : Parcelable.Creator<TextPatternScannerConfiguration> {
                override fun createFromParcel(parcel: Parcel): TextPatternScannerConfiguration =
                    TextPatternScannerConfiguration(parcel)

                override fun newArray(size: Int): Array<TextPatternScannerConfiguration?> = arrayOfNulls(size)
            }
    }

    /**
     * Must read in the order writeToParcel writes: three ints, then the validator parcelable. The
     * assertion throws if the parcel yields a null validator.
     */
    private constructor(parcel: Parcel) : this(
        ocrResolutionLimit = parcel.readInt(),
        maximumNumberOfAccumulatedFrames = parcel.readInt(),
        minimumNumberOfRequiredFramesWithEqualScanningResult = parcel.readInt(),
        validator = parcel.readParcelable(TextPatternScannerConfiguration::class.java.classLoader)!!,
    )

    constructor(json: JSONObject) : this(
        JsonMapConverter.toMap(json)
    )

    /**
     * Each key is optional. However, a key that is present with a null value fails the Number cast
     * instead of taking the default, because only containsKey is tested and not the value.
     */
    constructor(source: Map<String, Any?>) : this(
        ocrResolutionLimit =
        if (source.containsKey("ocrResolutionLimit"))
            (source["ocrResolutionLimit"] as Number).toInt() else 0,

        maximumNumberOfAccumulatedFrames =
        if (source.containsKey("maximumNumberOfAccumulatedFrames"))
            (source["maximumNumberOfAccumulatedFrames"] as Number).toInt() else 3,

        minimumNumberOfRequiredFramesWithEqualScanningResult =
        if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult"))
            (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2,

        validator =
        if (source.containsKey("validator"))
            ContentValidator(source["validator"] as Map<String, Any>) else DefaultContentValidator(),
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("ocrResolutionLimit", ocrResolutionLimit)
            put("maximumNumberOfAccumulatedFrames", maximumNumberOfAccumulatedFrames)
            put(
                "minimumNumberOfRequiredFramesWithEqualScanningResult",
                minimumNumberOfRequiredFramesWithEqualScanningResult
            )
            // The validator writes its own nested JSON object and receives the same config.
            put("validator", validator.toJson(config))
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(ocrResolutionLimit)
            writeInt(maximumNumberOfAccumulatedFrames)
            writeInt(minimumNumberOfRequiredFramesWithEqualScanningResult)
            writeParcelable(validator, flags)
        }
    }

    /**
     * Clones the validator, since the data-class copy() would leave both configurations sharing
     * the same mutable validator instance.
     */
    fun deepCopy(): TextPatternScannerConfiguration {
        return TextPatternScannerConfiguration(
            ocrResolutionLimit = ocrResolutionLimit,
            maximumNumberOfAccumulatedFrames = maximumNumberOfAccumulatedFrames,
            minimumNumberOfRequiredFramesWithEqualScanningResult = minimumNumberOfRequiredFramesWithEqualScanningResult,
            validator = validator.clone()
        )
    }
}
