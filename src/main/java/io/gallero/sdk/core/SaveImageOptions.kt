package io.gallero.sdk.core

import jsonutil.toMap
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Options for saving an image.
 *
 * @property quality Image quality. Use -1 for the default quality setting.
 * @property encryptionMode Encryption mode
 *
 * @see EncryptionMode
 */
@Parcelize
data class SaveImageOptions(
    var quality: Int = -1,
    var encryptionMode: EncryptionMode = EncryptionMode.IF_AVAILABLE
) : Parcelable {

    // region json
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * A missing key falls back to the same default as the primary constructor. A present key of
     * the wrong type throws. Any Number is accepted and truncated, so 85.7 becomes 85.
     */
    constructor(json: Map<String, Any>) : this(
        if (json.containsKey("quality")) (json["quality"] as Number).toInt() else -1,
        if (json.containsKey("encryptionMode")) EncryptionMode.fromJson(json["encryptionMode"] as String) else EncryptionMode.IF_AVAILABLE
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject =
        JSONObject().apply {
            put("quality", this@SaveImageOptions.quality)
            // Written through toJson() so that EncryptionMode.fromJson in the map constructor can
            // read it back.
            put("encryptionMode", this@SaveImageOptions.encryptionMode.toJson())
        }
    // endregion


    /**
     * Creates a copy of this object.
     */
    fun clone(): SaveImageOptions = SaveImageOptions(this.quality, this.encryptionMode)

    /**
     * Returns a new instance on every call, because the properties are mutable and a shared one
     * would carry changes across callers.
     */
    companion object {
        /**
         * Creates a [SaveImageOptions] object with default values.
         */
        @JvmStatic
        fun default(): SaveImageOptions = SaveImageOptions()
    }

}
