/*
 * Holds the PDF output settings and converts them between a string-keyed map, a JSONObject and an
 * Android Parcel. A JSONObject is read by first converting it to a map, so both sources share one
 * set of key checks and defaults. Enum fields are stored as their constant names in JSON and in
 * the Parcel, and are read back by name. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order, with attributes first. clone calls attributes.clone() and passes
 * the other fields unchanged.
 */
package io.gallero.pdf.model

import jsonutil.JsonMapConverter


import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration for the PDF generation process.
 */
data class PdfConfiguration(
    /** PDF attributes. */
    var attributes: PdfAttributes = PdfAttributes(),
    /** The PDF page size used in the output file. */
    var pageSize: PageSize = PageSize.A4,
    /** The PDF page filling direction used in the output file. */
    var pageDirection: PageDirection = PageDirection.PORTRAIT,
    /** The PDF page fitting type used in the output file. */
    var pageFit: PageFit = PageFit.FIT_IN,
    /** Resolution of the pages within PDF (in dots per inch) */
    var dpi: Int = 72,
    /**
     * Defines jpeg compression of images in generated PDF.
     * Default value is 80.
     */
    var jpegQuality: Int = 80,
    /** Resampling method */
    var resamplingMethod: ResamplingMethod = ResamplingMethod.NONE,
) : Parcelable {
    /**
     * Each absent key gets the same default as the primary constructor. A key that is present but
     * holds null or a value of another type fails its cast. Any Number is accepted for dpi and
     * jpegQuality and is truncated by toInt, so 150.9 gives 150.
     */
    constructor(source: Map<String, Any?>) : this(
        attributes = if (source.containsKey("attributes")) PdfAttributes(source["attributes"] as Map<String, Any>) else PdfAttributes(),
        pageSize = if (source.containsKey("pageSize")) PageSize.fromJson(source["pageSize"] as String) else PageSize.A4,
        pageDirection = if (source.containsKey("pageDirection")) PageDirection.fromJson(source["pageDirection"] as String) else PageDirection.PORTRAIT,
        pageFit = if (source.containsKey("pageFit")) PageFit.fromJson(source["pageFit"] as String) else PageFit.FIT_IN,
        dpi = if (source.containsKey("dpi")) (source["dpi"] as Number).toInt() else 72,
        jpegQuality = if (source.containsKey("jpegQuality")) (source["jpegQuality"] as Number).toInt() else 80,
        resamplingMethod = if (source.containsKey("resamplingMethod")) ResamplingMethod.fromJson(source["resamplingMethod"] as String) else ResamplingMethod.NONE
    )

    /**
     * Reads through the map constructor, so missing JSON keys get defaults rather than raising
     * JSONException.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * Writes the same keys the map constructor reads, so the output can be passed back to the
     * JSONObject constructor.
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("attributes", attributes.toJson(config))
        put("pageSize", pageSize.toJson())
        put("pageDirection", pageDirection.toJson())
        put("pageFit", pageFit.toJson())
        put("dpi", dpi)
        put("jpegQuality", jpegQuality)
        put("resamplingMethod", resamplingMethod.toJson())
    }

    fun clone(): PdfConfiguration = PdfConfiguration(attributes.clone(),
        pageSize, pageDirection, pageFit, dpi, jpegQuality, resamplingMethod)
    
    override fun describeContents() = 0

    /**
     * This write order is the only layout Creator knows. Adding or moving a field means changing
     * both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        attributes.writeToParcel(out, flags)
        out.writeString(pageSize.name)
        out.writeString(pageDirection.name)
        out.writeString(pageFit.name)
        out.writeInt(dpi)
        out.writeInt(jpegQuality)
        out.writeString(resamplingMethod.name)
    }

    class Creator : Parcelable.Creator<PdfConfiguration> {
        /**
         * A null string fails the !! check, and a name with no matching constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) =
            PdfConfiguration(
                attributes = PdfAttributes.CREATOR.createFromParcel(parcel),
                pageSize = PageSize.valueOf(parcel.readString()!!),
                pageDirection = PageDirection.valueOf(parcel.readString()!!),
                pageFit = PageFit.valueOf(parcel.readString()!!),
                dpi = parcel.readInt(),
                jpegQuality = parcel.readInt(),
                resamplingMethod = ResamplingMethod.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int) = arrayOfNulls<PdfConfiguration?>(size)
    }

    /** @suppress */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PdfConfiguration> = Creator()

        /**
         * Creates the default instance with default values.
         */
        @JvmStatic
        fun default(): PdfConfiguration = PdfConfiguration()
    }
}
