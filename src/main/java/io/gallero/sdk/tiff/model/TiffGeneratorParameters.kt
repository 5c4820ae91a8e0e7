package io.gallero.sdk.tiff.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.imagefilters.ParametricFilter
import jsonutil.JsonMapConverter
import kotlinx.parcelize.parcelableCreator
import org.json.JSONArray
import org.json.JSONObject

/**
 * Parameters for the multi-page TIFF generation process.
 */
data class TiffGeneratorParameters(
    /**
     * Compression mode that will be applied to every image data before writing it into TIFF.
     *
     * Default: @see [CompressionMode.LZW]
     */
    var compression: CompressionMode = defaultCompression,
    /**
     * The JPEG compression quality.
     *
     * Applicable when [compression] is [CompressionMode.JPEG].
     *
     * Default: `80`.
     */
    var jpegQuality: Int = 80,
    /**
     * The ZIP compression level.
     *
     * Applicable when [compression] is [CompressionMode.ADOBE_DEFLATE] or [CompressionMode.DEFLATE].
     *
     * Default: `6`.
     */
    var zipCompressionLevel: Int = 6,

    /**
     * Resolution of the document in dots per inch.
     *
     * Default: `72`.
     */
    var dpi: Int = 72,
    /**
     * User-defined TIFF fields.
     */
    var userFields: List<UserField> = emptyList(),
    /**
     * Filter used for binarization, or `null` if none is set.
     */
    var binarizationFilter: ParametricFilter? = null,
) : Parcelable {

    companion object {

        /**
         * Android finds the parcel creator through this static CREATOR field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TiffGeneratorParameters> = Creator()

        /**
         * Default compression mode.
         */
        @JvmStatic
        val defaultCompression = CompressionMode.LZW

        /**
         * Compression mode intended for binary documents.
         */
        @JvmStatic
        val binaryDocumentOptimizedCompression = CompressionMode.CCITT_T6

        /**
         * Provides a default initial object as a starting point.
         */
        @JvmStatic
        fun default(): TiffGeneratorParameters = TiffGeneratorParameters()
    }

    class Creator : Parcelable.Creator<TiffGeneratorParameters> {

        /**
         * Values are read in the exact order writeToParcel writes them: the compression name,
         * jpegQuality, zipCompressionLevel, dpi, the user field count with its fields, then the
         * filter.
         */
        override fun createFromParcel(parcel: Parcel): TiffGeneratorParameters = TiffGeneratorParameters(
            CompressionMode.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            ArrayList<UserField>().apply {
                // This count is the size prefix written by writeToParcel.
                val size = parcel.readInt()
                repeat(size) {
                    add(parcelableCreator<UserField>().createFromParcel(parcel))
                }
            },
            parcel.readParcelable(TiffGeneratorParameters::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<TiffGeneratorParameters?> = arrayOfNulls(size)
    }

    /**
     * Creates an object from the json dictionary.
     * @param json
     */
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * @suppress
     */
    constructor(source: Map<String, Any?>) : this(
        compression = (if (source.containsKey("compression")) CompressionMode.fromJson(source["compression"] as String) else defaultCompression),
        jpegQuality = (if (source.containsKey("jpegQuality")) (source["jpegQuality"] as Number).toInt() else 80),
        zipCompressionLevel = (if (source.containsKey("zipCompressionLevel")) (source["zipCompressionLevel"] as Number).toInt() else 6),
        dpi = (if (source.containsKey("dpi")) (source["dpi"] as Number).toInt() else 72),
        userFields = (if (source.containsKey("userFields")) ((source["userFields"] as List<Any?>).map {
            // Each userFields entry must be a map, or the cast throws ClassCastException. Keys
            // that are absent fall back to the same defaults as the primary constructor.
            UserField(
                it as Map<String, Any?>
            )
        }.toList()) else listOf()),
        binarizationFilter = (if (source.containsKey("binarizationFilter") && source["binarizationFilter"] != JSONObject.NULL) ParametricFilter(source["binarizationFilter"] as Map<String, Any>) else null),
    )

    /**
     * Converts the object to a json dictionary.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Every key is always written, so the map constructor reads back the same values instead
        // of falling back to defaults.
        val result = JSONObject()
        result.put("compression", compression.toJson())
        result.put("jpegQuality", jpegQuality)
        result.put("zipCompressionLevel", zipCompressionLevel)
        result.put("dpi", dpi)
        result.put("userFields",
            JSONArray().also { jsonArray ->
                userFields.forEach { element ->
                    jsonArray.put(element.toJson(config))
                }
            })
        // A missing filter is written as JSONObject.NULL, which the map constructor turns back
        // into null.
        result.put("binarizationFilter", binarizationFilter?.toJson(config) ?: JSONObject.NULL)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compression.name)
        parcel.writeInt(jpegQuality)
        parcel.writeInt(zipCompressionLevel)
        parcel.writeInt(dpi)
        // The count goes first so the reader knows how many fields follow.
        val size = userFields.size
        parcel.writeInt(size)
        repeat(size) {
            userFields[it].writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(binarizationFilter, flags)
    }

    /**
     * The copy gets a new userFields list and copies of its elements and filter, so changing them
     * on the copy leaves this object untouched.
     */
    fun deepCopy() = TiffGeneratorParameters(
        compression = compression,
        jpegQuality = jpegQuality,
        zipCompressionLevel = zipCompressionLevel,
        dpi = dpi,
        userFields = userFields.map { it.clone() },
        binarizationFilter = binarizationFilter?.clone()
    )

    override fun describeContents() = 0
}
