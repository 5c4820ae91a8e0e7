package io.gallero.sdk.barcode

import jsonutil.JsonMapConverter

/**
 * Common configuration for the DataBar (RSS14) 1D barcode detection.
 */
data class BarcodeFormatDataBarConfiguration constructor(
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
    override val _type: String = "BarcodeFormatDataBarConfiguration"
    
    /**
     * Every field is a String, Double, Boolean, Int or enum, so the copy shares no mutable state
     * with this instance.
     */
    override fun clone(): BarcodeFormatDataBarConfiguration = BarcodeFormatDataBarConfiguration(regexFilter, minimumSizeScore, addAdditionalQuietZone, minimum1DQuietZoneSize, gs1Handling)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is BarcodeFormatDataBarConfiguration) {
            if (this.regexFilter != other.regexFilter) return false
            // compareTo instead of == makes NaN equal to NaN and 0.0 differ from -0.0. This
            // matches how Double.hashCode below treats those values.
            if (this.minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
            if (this.addAdditionalQuietZone != other.addAdditionalQuietZone) return false
            if (this.minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
            if (this.gs1Handling != other.gs1Handling) return false
        } else return false
        return true
    }

    /**
     * Hashes exactly the fields equals compares. A field added to one but not the other breaks
     * hash-based collections.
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
     * A missing key takes the primary constructor's default. A key that is present but holds null
     * or the wrong type throws on the cast. Any Number is accepted and converted, so 6.9 for
     * minimum1DQuietZoneSize becomes 6.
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
        // The keys here match those the Map constructor reads, so this output can be passed back
        // to the JSONObject constructor.
        val data = BarcodeJsonHelper.toJson(config, "config", "_type", "BarcodeFormatDataBarConfiguration")
        data.put("regexFilter", this.regexFilter)
        data.put("minimumSizeScore", this.minimumSizeScore)
        data.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
        data.put("minimum1DQuietZoneSize", this.minimum1DQuietZoneSize)
        data.put("gs1Handling", this.gs1Handling.toJson())
        return data
    }
    
    override fun toString(): String = StringBuilder()
        .append("BarcodeFormatDataBarConfiguration(")
        .append("regexFilter=").append(this.regexFilter)
        .append(", minimumSizeScore=").append(this.minimumSizeScore)
        .append(", addAdditionalQuietZone=").append(this.addAdditionalQuietZone)
        .append(", minimum1DQuietZoneSize=").append(this.minimum1DQuietZoneSize)
        .append(", gs1Handling=").append(this.gs1Handling)
        .append(")").toString()
    
    companion object {
        @kotlin.jvm.JvmField val CREATOR: android.os.Parcelable.Creator<BarcodeFormatDataBarConfiguration> = object : android.os.Parcelable.Creator<BarcodeFormatDataBarConfiguration> {
            // Reads in writeToParcel's exact order: string, double, int, int, string. The boolean
            // travels as 1 or 0, and any nonzero value reads back as true.
            override fun createFromParcel(`in`: android.os.Parcel): BarcodeFormatDataBarConfiguration = BarcodeFormatDataBarConfiguration(`in`.readString()!!, `in`.readDouble(), (`in`.readInt() != 0), `in`.readInt(), Gs1Handling.valueOf(`in`.readString()!!))
            override fun newArray(size: Int): Array<BarcodeFormatDataBarConfiguration?> = arrayOfNulls<BarcodeFormatDataBarConfiguration>(size)
        }
        /**
         * A default set of the barcode format specific settings.
         */
        @JvmStatic
        fun default(): BarcodeFormatDataBarConfiguration = BarcodeFormatDataBarConfiguration()
    }
    
    /**
     * 0 means no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(this.regexFilter)
        dest.writeDouble(this.minimumSizeScore)
        dest.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        dest.writeInt(this.minimum1DQuietZoneSize)
        // Written by constant name, not by the JSON form, so renaming a Gs1Handling constant
        // breaks reading parcels; valueOf throws on an unknown name.
        dest.writeString(this.gs1Handling.name)
    }
}
