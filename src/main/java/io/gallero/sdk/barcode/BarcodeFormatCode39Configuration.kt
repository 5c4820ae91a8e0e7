/*
 * Holds the settings for reading Code 39 family barcodes and carries them across JSON, maps and
 * Android parcels. Settings enter through the primary constructor, a key-value map or a JSON
 * object, and the JSON path goes through the map path. They leave through toJson or writeToParcel.
 * The map keys and the parcel field order must stay in step with their readers. Equality, hashing,
 * cloning and the string form each cover the same thirteen constructor properties.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import jsonutil.JsonMapConverter
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Every property is a mutable var, so a shared instance can change under a holder. Use a clone to
 * get an independent copy.
 */
data class BarcodeFormatCode39Configuration constructor(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    var stripCheckDigits: Boolean = false,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0,
    var code32: Boolean = false,
    var code39: Boolean = true,
    var pzn7: Boolean = true,
    var pzn8: Boolean = true,
    var tryCode39ExtendedMode: Boolean = false,
    var useCode39CheckDigit: Boolean = false
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /**
     * This type tag is the same literal that toJson writes under the "_type" key.
     */
    override val _type: String = "BarcodeFormatCode39Configuration"

    /**
     * Builds an instance from a loosely typed map and falls back to the primary constructor's
     * defaults for any absent key. A present key with the wrong type throws ClassCastException,
     * and so does an explicit null for a non-nullable cast. Numeric fields are read through
     * Number, so an Integer, Long or Double all work. For example, minimumSizeScore given as 1
     * becomes 1.0, and minimum1DQuietZoneSize given as 7.9 is truncated to 7.
     */
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.toDouble(),
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        stripCheckDigits = if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
        minimumTextLength = if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        maximumTextLength = if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
        code32 = if (source.containsKey("code32")) source["code32"] as Boolean else false,
        code39 = if (source.containsKey("code39")) source["code39"] as Boolean else true,
        pzn7 = if (source.containsKey("pzn7")) source["pzn7"] as Boolean else true,
        pzn8 = if (source.containsKey("pzn8")) source["pzn8"] as Boolean else true,
        tryCode39ExtendedMode = if (source.containsKey("tryCode39ExtendedMode")) source["tryCode39ExtendedMode"] as Boolean else false,
        useCode39CheckDigit = if (source.containsKey("useCode39CheckDigit")) source["useCode39CheckDigit"] as Boolean else false
    )

    /**
     * The JSON object is first turned into a map, so it gets the same defaults and cast failures
     * as the map constructor.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * The arguments are positional, so they must follow the primary constructor's parameter order.
     * Two parameters of the same type, such as minimumTextLength and maximumTextLength, would
     * compile silently if swapped.
     */
    fun cloneConfiguration(): BarcodeFormatCode39Configuration =
        BarcodeFormatCode39Configuration(regexFilter, minimumSizeScore, addAdditionalQuietZone, minimum1DQuietZoneSize, stripCheckDigits, minimumTextLength, maximumTextLength, code32, code39, pzn7, pzn8, tryCode39ExtendedMode, useCode39CheckDigit)

    /**
     * Lets callers that hold the base type get a typed copy without knowing the concrete class.
     */
    public override fun clone(): BarcodeFormatOneDConfigurationBase {
        return cloneConfiguration()
    }

    /**
     * Same result as clone, exposed under a name specific to 1D configurations.
     */
    public fun cloneOneDConfiguration(): BarcodeFormatOneDConfigurationBase {
        return cloneConfiguration()
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the same fields as hashCode, so equal instances always hash alike. The _type value
     * is skipped because it is fixed for this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatCode39Configuration) return false
        if (regexFilter != other.regexFilter) return false;
        // The double is compared with compareTo rather than == so that the comparison stays in
        // line with the hash of the same value.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false;
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false;
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false;
        if (stripCheckDigits != other.stripCheckDigits) return false;
        if (minimumTextLength != other.minimumTextLength) return false;
        if (maximumTextLength != other.maximumTextLength) return false;
        if (code32 != other.code32) return false;
        if (code39 != other.code39) return false;
        if (pzn7 != other.pzn7) return false;
        if (pzn8 != other.pzn8) return false;
        if (tryCode39ExtendedMode != other.tryCode39ExtendedMode) return false;
        if (useCode39CheckDigit != other.useCode39CheckDigit) return false;
        return true
    }

    /**
     * Uses the usual multiply-by-31 fold over the fields in declaration order. Adding a property
     * means updating equals, hashCode, toString, toJson and both parcel methods.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize.hashCode()
        result = 31 * result + stripCheckDigits.hashCode()
        result = 31 * result + minimumTextLength.hashCode()
        result = 31 * result + maximumTextLength.hashCode()
        result = 31 * result + code32.hashCode()
        result = 31 * result + code39.hashCode()
        result = 31 * result + pzn7.hashCode()
        result = 31 * result + pzn8.hashCode()
        result = 31 * result + tryCode39ExtendedMode.hashCode()
        result = 31 * result + useCode39CheckDigit.hashCode()
        return result
    }

    /**
     * Snapshots each property into a local before concatenating. The output has the form
     * BarcodeFormatCode39Configuration(regexFilter=..., ...).
     */
    override fun toString(): String {
        val regexFilter = this.regexFilter;
        val minimumSizeScore = this.minimumSizeScore;
        val addAdditionalQuietZone = this.addAdditionalQuietZone;
        val minimum1DQuietZoneSize = this.minimum1DQuietZoneSize;
        val stripCheckDigits = this.stripCheckDigits;
        val minimumTextLength = this.minimumTextLength;
        val maximumTextLength = this.maximumTextLength;
        val code32 = this.code32;
        val code39 = this.code39;
        val pzn7 = this.pzn7;
        val pzn8 = this.pzn8;
        val tryCode39ExtendedMode = this.tryCode39ExtendedMode;
        val useCode39CheckDigit = this.useCode39CheckDigit;
        return "BarcodeFormatCode39Configuration(regexFilter=" + regexFilter + ", minimumSizeScore=" + minimumSizeScore +
                ", addAdditionalQuietZone=" + addAdditionalQuietZone +
                ", minimum1DQuietZoneSize=" + minimum1DQuietZoneSize +
                ", stripCheckDigits=" + stripCheckDigits +
                ", minimumTextLength=" + minimumTextLength +
                ", maximumTextLength=" + maximumTextLength +
                ", code32=" + code32 +
                ", code39=" + code39 +
                ", pzn7=" + pzn7 +
                ", pzn8=" + pzn8 +
                ", tryCode39ExtendedMode=" + tryCode39ExtendedMode +
                ", useCode39CheckDigit=" + useCode39CheckDigit +
                ")"
    }

    /**
     * Starts from the helper's object, which receives the config and the type tag, and then adds
     * every property. The keys match the ones the map constructor reads, so a default-valued
     * instance survives a round trip through JSON unchanged.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject = BarcodeJsonHelper.toJson(config, "config", "_type", "BarcodeFormatCode39Configuration").apply {
        put("regexFilter", regexFilter)
        put("minimumSizeScore", minimumSizeScore)
        put("addAdditionalQuietZone", addAdditionalQuietZone)
        put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        put("stripCheckDigits", stripCheckDigits)
        put("minimumTextLength", minimumTextLength)
        put("maximumTextLength", maximumTextLength)
        put("code32", code32)
        put("code39", code39)
        put("pzn7", pzn7)
        put("pzn8", pzn8)
        put("tryCode39ExtendedMode", tryCode39ExtendedMode)
        put("useCode39CheckDigit", useCode39CheckDigit)
    }

    /**
     * Booleans are written as ints, 1 for true and 0 for false. The write order is a wire contract
     * with createFromParcel and must match it field for field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(regexFilter)
        out.writeDouble(minimumSizeScore)
        out.writeInt(if (addAdditionalQuietZone) 1 else 0)
        out.writeInt(minimum1DQuietZoneSize)
        out.writeInt(if (stripCheckDigits) 1 else 0)
        out.writeInt(minimumTextLength)
        out.writeInt(maximumTextLength)
        out.writeInt(if (code32) 1 else 0)
        out.writeInt(if (code39) 1 else 0)
        out.writeInt(if (pzn7) 1 else 0)
        out.writeInt(if (pzn8) 1 else 0)
        out.writeInt(if (tryCode39ExtendedMode) 1 else 0)
        out.writeInt(if (useCode39CheckDigit) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCode39Configuration> = object : Parcelable.Creator<BarcodeFormatCode39Configuration> {
            // Reads the fields in exactly the order writeToParcel wrote them, and any nonzero int
            // becomes true. The !! throws if the parcel holds a null string where regexFilter
            // should be.
            override fun createFromParcel(parcel: Parcel): BarcodeFormatCode39Configuration {
                return BarcodeFormatCode39Configuration(
                    regexFilter = parcel.readString()!!,
                    minimumSizeScore = parcel.readDouble(),
                    addAdditionalQuietZone = parcel.readInt() != 0,
                    minimum1DQuietZoneSize = parcel.readInt(),
                    stripCheckDigits = parcel.readInt() != 0,
                    minimumTextLength = parcel.readInt(),
                    maximumTextLength = parcel.readInt(),
                    code32 = parcel.readInt() != 0,
                    code39 = parcel.readInt() != 0,
                    pzn7 = parcel.readInt() != 0,
                    pzn8 = parcel.readInt() != 0,
                    tryCode39ExtendedMode = parcel.readInt() != 0,
                    useCode39CheckDigit = parcel.readInt() != 0
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable array creation
            // expects.
            override fun newArray(size: Int): Array<BarcodeFormatCode39Configuration?> = arrayOfNulls(size)
        }

        /**
         * Returns a fresh instance each call, with code39, pzn7 and pzn8 on, a quiet zone size of
         * 6, a minimum text length of 1 and a maximum text length of 0. Because it is a new
         * object, changing it does not affect later callers.
         */
        @JvmStatic
        fun default(): BarcodeFormatCode39Configuration = BarcodeFormatCode39Configuration()
    }
}
