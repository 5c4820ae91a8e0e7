/*
 * Holds a string of allowed characters and an optional validation callback, and converts to and
 * from maps, JSON and Parcel. The map and JSON paths carry only allowedCharacters and the type
 * tag, so a JSON round trip returns a validator with a null callback. The Parcel path writes the
 * callback as a Serializable and restores it.
 */
package io.gallero.sdk.textpattern

import jsonutil.JsonMapConverter
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * A [ContentValidator] that checks whether the character box content or partial content matches an arbitrary validation callback.
 */
data class CustomContentValidator(
    /**
     * The set of allowed text characters in the box.
     */
    var allowedCharacters: String = "",
    /**
     * The validation callback.
     */
    var callback: ContentValidationCallback? = null
): ContentValidator(), Parcelable {

    /**
     * ContentValidator's map factory compares this exact string to choose this class.
     */
    override val _type = "CustomContentValidator"

    /**
     * A missing key gives the empty string, while a present value that is not a String throws
     * ClassCastException on the cast.
     */
    constructor(source: Map<String, Any>)
            : this(allowedCharacters = if (source.containsKey("allowedCharacters")) source["allowedCharacters"] as String else "")

    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().also {
        it.put("_type", _type)
        it.put("allowedCharacters", allowedCharacters)
    }

    /**
     * The callback reference is passed as-is, so the clone and the original share one callback
     * object.
     */
    override fun clone(): CustomContentValidator {
        return this.copy(allowedCharacters = allowedCharacters, callback = callback)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the string and then the serializable, so the two writes must stay in
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allowedCharacters)
        parcel.writeSerializable(callback)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomContentValidator> {
            override fun createFromParcel(parcel: Parcel): CustomContentValidator {
                return CustomContentValidator(
                    allowedCharacters = parcel.readString()!!,
                    callback = parcel.readSerializable() as ContentValidationCallback?
                )
            }

            override fun newArray(size: Int): Array<CustomContentValidator?> {
                return arrayOfNulls(size)
            }
        }

        /** Create a default [CustomContentValidator] instance. */
        @JvmStatic
        fun default() = CustomContentValidator()
    }

}
