package io.gallero.sdk.textpattern

import jsonutil.JsonMapConverter
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * A [ContentValidator] with a default implementation to validate the class of the text character.
 */
data class DefaultContentValidator(
    /**
     * The set of allowed text characters in the box.
     */
    var allowedCharacters: String = ""
) : ContentValidator(), Parcelable {

    /**
     * Must equal the string ContentValidator.invoke matches for this class.
     */
    override val _type = "DefaultContentValidator"

    /** Create a [DefaultContentValidator] instance from a [Map]. */
    constructor(source: Map<String, Any>) : this(allowedCharacters = if (source.containsKey("allowedCharacters")) source["allowedCharacters"] as String else "")

    /** Create a [DefaultContentValidator] instance from a [JSONObject]. */
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * Writes the same keys the map constructor reads, so passing this output to the JSONObject
     * constructor restores an equal validator.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().also {
        it.put("_type", _type)
        it.put("allowedCharacters", allowedCharacters)
    }

    override fun clone(): DefaultContentValidator =
        this.copy(allowedCharacters = allowedCharacters)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * There is only one field. createFromParcel reads it back, and the !! there relies on
     * allowedCharacters never being null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allowedCharacters)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultContentValidator> {
            override fun createFromParcel(parcel: Parcel): DefaultContentValidator {
                return DefaultContentValidator(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DefaultContentValidator?> {
                return arrayOfNulls(size)
            }
        }

        /** Create a default [DefaultContentValidator] instance. */
        @JvmStatic
        fun default() = DefaultContentValidator()
    }
}
