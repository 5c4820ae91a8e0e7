package io.gallero.sdk.textpattern

import jsonutil.JsonMapConverter
import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * A [ContentValidator] that checks whether the character box content or partial content matches a pattern.
 */
data class PatternContentValidator(
    /**
     * The set of allowed text characters in the box.
     */
    var allowedCharacters: String = "",
    /**
     * A pattern describing the allowed text character sequence.
     */
    var pattern: String,
    /**
     * Whether a partial content match is allowed.
     * If a partial content match is allowed, the provided pattern can match any substring.
     */
    var matchSubstring: Boolean = false,
    /**
     * The grammar of the pattern.
     */
    var patternGrammar: PatternGrammar = PatternGrammar.WILDCARD
): ContentValidator(), Parcelable {

    override val _type = "PatternContentValidator"

    /**
     * Missing optional keys default to "", false and WILDCARD. "patternGrammar" must be an exact
     * enum name such as "REGEX", otherwise fromJson throws IllegalArgumentException.
     */
    constructor(source: Map<String, Any>): this(
        if (source.containsKey("allowedCharacters")) source["allowedCharacters"] as String else "",
        source.getValue("pattern") as String,
        if (source.containsKey("matchSubstring")) source["matchSubstring"] as Boolean else false,
        if (source.containsKey("patternGrammar")) PatternGrammar.fromJson(source["patternGrammar"] as String) else PatternGrammar.WILDCARD
    )

    constructor(json: JSONObject): this(JsonMapConverter.toMap(json))

    /**
     * The keys mirror the map constructor, and the grammar is stored by constant name, so the JSON
     * round trip restores every field.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().also {
        it.put("_type", _type)
        it.put("allowedCharacters", allowedCharacters)
        it.put("pattern", pattern)
        it.put("matchSubstring", matchSubstring)
        it.put("patternGrammar", patternGrammar.toJson())
    }

    override fun clone(): PatternContentValidator =
        this.copy(allowedCharacters = allowedCharacters, pattern = pattern,
            matchSubstring = matchSubstring, patternGrammar = patternGrammar)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order is fixed: allowedCharacters, pattern, matchSubstring as 1 or 0, then grammar
     * name. createFromParcel must read in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(allowedCharacters)
        parcel.writeString(pattern)
        parcel.writeInt(if (matchSubstring) 1 else 0)
        parcel.writeString(patternGrammar.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PatternContentValidator> {
            // readInt() != 0 maps the written 1 back to true and 0 to false.
            override fun createFromParcel(parcel: Parcel): PatternContentValidator {
                return PatternContentValidator(
                    allowedCharacters = parcel.readString()!!,
                    pattern = parcel.readString()!!,
                    matchSubstring = parcel.readInt() != 0,
                    patternGrammar = PatternGrammar.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<PatternContentValidator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
