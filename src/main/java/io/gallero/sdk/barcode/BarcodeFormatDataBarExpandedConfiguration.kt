package io.gallero.sdk.barcode

import jsonutil.JsonMapConverter

/**
 * Common configuration for the DataBar (RSS14) Expanded 1D barcode detection.
 */
data class BarcodeFormatDataBarExpandedConfiguration constructor(
    /**
     * When this regex filter is applied, only the barcodes matching this regex will be reported to the application.
     *
     * Empty string means no regex check shall be done.
     *
     * Default = empty
     */
    override var regexFilter: String = "",
    
    /**
     * Score for the detected barcode candidate, based on its size in the camera frame.
     *
     * Default = 0.0
     */
    override var minimumSizeScore: Double = 0.0,
    
    /**
     * Enables or disables addition of a quiet zone to the detected barcodes.
     *
     * This internally adds white pixels around the barcode so that the quiet zone is not cropped.
     *
     * Default = false
     */
    override var addAdditionalQuietZone: Boolean = false,
    
    /**
     * Minimum distance in pixels between the actual barcode border (simple rectangle around the barcode area) in the camera frame and the outmost major black bar.
     *
     * Default = 6
     */
    override var minimum1DQuietZoneSize: Int = 6,
    
    /**
     * How GS1 content is handled.
     *
     * Default = PARSE
     */
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE
) : BarcodeFormatOneDConfigurationBase(), android.os.Parcelable {
    override val _type: String = "BarcodeFormatDataBarExpandedConfiguration"
    
    /**
     * All fields hold immutable values, so changing a var on the copy leaves this instance
     * untouched.
     */
    override fun clone(): BarcodeFormatDataBarExpandedConfiguration = BarcodeFormatDataBarExpandedConfiguration(regexFilter, minimumSizeScore, addAdditionalQuietZone, minimum1DQuietZoneSize, gs1Handling)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is BarcodeFormatDataBarExpandedConfiguration) {
            if (this.regexFilter != other.regexFilter) return false
            // Double.compareTo treats NaN as equal to itself and separates 0.0 from -0.0, in line
            // with Double.hashCode in hashCode.
            if (this.minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
            if (this.addAdditionalQuietZone != other.addAdditionalQuietZone) return false
            if (this.minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
            if (this.gs1Handling != other.gs1Handling) return false
        } else return false
        return true
    }

    /**
     * The fields and their order mirror equals. Both must change together, or equal configurations
     * could hash differently.
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = 31 * hash + this.regexFilter.hashCode()
        hash = 31 * hash + java.lang.Double.valueOf(this.minimumSizeScore).hashCode()
        hash = 31 * hash + java.lang.Boolean.valueOf(this.addAdditionalQuietZone).hashCode()
        hash = 31 * hash + java.lang.Integer.valueOf(this.minimum1DQuietZoneSize).hashCode()
        hash = 31 * hash + this.gs1Handling.hashCode()
        return hash
    }

    /**
     * Absent keys fall back to the same defaults as the primary constructor. A present key whose
     * value is null or of another type fails the cast. A Long or Double is converted, so 6.9 for
     * minimum1DQuietZoneSize truncates to 6.
     */
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) (source["regexFilter"] as String) else "", 
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0, 
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) (source["addAdditionalQuietZone"] as Boolean) else false, 
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6, 
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE
    )
    
    constructor(json: org.json.JSONObject) : this(JsonMapConverter.toMap(json))
    
    override fun toJson(config: io.gallero.sdk.common.ToJsonConfiguration): org.json.JSONObject {
        // Each key matches one the Map constructor reads, so serialising and rebuilding through
        // the JSONObject constructor round-trips every field.
        val data = BarcodeJsonHelper.toJson(config, "config", "_type", "BarcodeFormatDataBarExpandedConfiguration")
        data.put("regexFilter", this.regexFilter)
        data.put("minimumSizeScore", this.minimumSizeScore)
        data.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
        data.put("minimum1DQuietZoneSize", this.minimum1DQuietZoneSize)
        data.put("gs1Handling", this.gs1Handling.toJson())
        return data
    }
    
    override fun toString(): String = StringBuilder()
        .append("BarcodeFormatDataBarExpandedConfiguration(")
        .append("regexFilter=").append(this.regexFilter)
        .append(", minimumSizeScore=").append(this.minimumSizeScore)
        .append(", addAdditionalQuietZone=").append(this.addAdditionalQuietZone)
        .append(", minimum1DQuietZoneSize=").append(this.minimum1DQuietZoneSize)
        .append(", gs1Handling=").append(this.gs1Handling)
        .append(")").toString()
    
    companion object {
        @kotlin.jvm.JvmField val CREATOR: android.os.Parcelable.Creator<BarcodeFormatDataBarExpandedConfiguration> = object : android.os.Parcelable.Creator<BarcodeFormatDataBarExpandedConfiguration> {
            // The argument order must follow writeToParcel field by field. The boolean arrives as
            // an int, where 0 is false and anything else is true.
            override fun createFromParcel(`in`: android.os.Parcel): BarcodeFormatDataBarExpandedConfiguration = BarcodeFormatDataBarExpandedConfiguration(`in`.readString()!!, `in`.readDouble(), (`in`.readInt() != 0), `in`.readInt(), Gs1Handling.valueOf(`in`.readString()!!))
            override fun newArray(size: Int): Array<BarcodeFormatDataBarExpandedConfiguration?> = arrayOfNulls<BarcodeFormatDataBarExpandedConfiguration>(size)
        }
        /**
         * A default set of the barcode format specific settings.
         */
        @JvmStatic
        fun default(): BarcodeFormatDataBarExpandedConfiguration = BarcodeFormatDataBarExpandedConfiguration()
    }
    
    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.regexFilter)
        dest.writeDouble(this.minimumSizeScore)
        dest.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        dest.writeInt(this.minimum1DQuietZoneSize)
        // The enum is stored by its name rather than its toJson form. Gs1Handling.valueOf on read
        // throws if that constant was renamed or removed.
        dest.writeString(this.gs1Handling.name)
    }
}
