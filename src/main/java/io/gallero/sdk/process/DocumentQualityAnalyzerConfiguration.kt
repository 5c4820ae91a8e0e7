/*
 * Holds the tuning settings for document quality analysis and converts them between three forms:
 * an Android Parcel, a key-value map or JSONObject for input, and a JSONObject for output. The
 * primary constructor's defaults are repeated in the map constructor, so any key missing from the
 * input gets the same value as a no-argument instance. writeToParcel and Creator.createFromParcel
 * must list the fields in exactly the same order and with the same encodings, or parcels will
 * decode into the wrong fields. clone copies each threshold through its own clone and builds new
 * lists, so edits to the copy's lists do not reach the original.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONArray
import org.json.JSONObject

/** Configuration for the document quality analyzer. */
data class DocumentQualityAnalyzerConfiguration(
    var qualityThresholds: List<DocumentQualityThreshold> = listOf(
        DocumentQualityThreshold(0.5, 0.5),
        DocumentQualityThreshold(0.7, 0.3),
        DocumentQualityThreshold(0.85, 0.3),
        DocumentQualityThreshold(0.90, 0.1)
    ),

    /** A sequence of 5 quality values: VERY_POOR, POOR, REASONABLE, GOOD, EXCELLENT */
    var qualityIndices: List<DocumentQuality> = listOf(
        DocumentQuality.VERY_POOR,
        DocumentQuality.POOR,
        DocumentQuality.REASONABLE,
        DocumentQuality.GOOD,
        DocumentQuality.EXCELLENT
    ),

    /** Whether to detect the image orientation. */
    var detectOrientation: Boolean = false,

    /** Set to true if document contains a text block with too small symbols. */
    var inspectSmallText: Boolean = false,

    /** Maximum image size used for processing. */
    var maxImageSize: Int = 2000,

    /** Minimum estimated number of symbols to consider the image a document. */
    var minEstimatedNumberOfSymbolsForDocument: Int = 20,

    /** Minimum and maximum part of the image area to be processed. */
    var minProcessedFraction: Double = 0.0,
    var maxProcessedFraction: Double = 0.5,

    /** Number of found symbols after which processing is stopped. */
    var earlyStopIfNSymbolsFound: Int = 100,

    /** Tile size used for processing.
     */
    var tileSize: Int = 300,

    /** If quality heatmap is needed.
     */
    var returnQualityHeatmap: Boolean = false,

    ) : Parcelable {

    /**
     * Returns 0 because no field needs special marshalling flags such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each list is written as its size followed by its elements, so the reader can size the list
     * first; with the defaults this writes 4, then four thresholds, then 5, then five names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        val qts = qualityThresholds
        out.writeInt(qts.size)
        for (it in qts) {
            it.writeToParcel(out, flags)
        }

        val qis = qualityIndices
        out.writeInt(qis.size)
        for (it in qis) {
            // Each quality value is stored by its enum constant name, and Creator turns it back
            // with valueOf, so the name must still match a constant when the parcel is read.
            out.writeString(it.name)
        }
        // Booleans are encoded as 1 or 0; Creator reads any nonzero value as true.
        out.writeInt(if (detectOrientation) 1 else 0)
        out.writeInt(if (inspectSmallText) 1 else 0)
        out.writeInt(maxImageSize)
        out.writeInt(minEstimatedNumberOfSymbolsForDocument)
        out.writeDouble(minProcessedFraction)
        out.writeDouble(maxProcessedFraction)
        out.writeInt(earlyStopIfNSymbolsFound)
        out.writeInt(tileSize)
        out.writeInt(if (returnQualityHeatmap) 1 else 0)
    }

    /** Returns a deep copy of the DocumentQualityAnalyzerConfiguration object. */
    fun clone(): DocumentQualityAnalyzerConfiguration =
        DocumentQualityAnalyzerConfiguration(
            qualityThresholds.map { it.clone() },
            qualityIndices.map { it },
            detectOrientation,
            inspectSmallText,
            maxImageSize,
            minEstimatedNumberOfSymbolsForDocument,
            minProcessedFraction,
            maxProcessedFraction,
            earlyStopIfNSymbolsFound,
            tileSize,
            returnQualityHeatmap
        )

    // ===== Construction from / conversion to JSON

    constructor(source: Map<String, Any?>) : this(
        (if (source.containsKey("qualityThresholds"))
            (source["qualityThresholds"] as List<Any?>).map {
                // Every list element must itself be a map, otherwise the cast throws; a key that
                // is present with a null value is not treated as missing, so its cast fails
                // instead of falling back to the default. Numeric fields go through Number, so
                // whole and fractional JSON numbers are both accepted, and toInt truncates,
                // turning 2000.7 into 2000.
                DocumentQualityThreshold(it as Map<String, Any?>)
            }.toMutableList()
        else
            listOf(
                DocumentQualityThreshold(0.5, 0.5),
                DocumentQualityThreshold(0.7, 0.3),
                DocumentQualityThreshold(0.85, 0.3),
                DocumentQualityThreshold(0.90, 0.1)
            )
                ),
        (if (source.containsKey("qualityIndices"))
            (source["qualityIndices"] as List<Any?>).map { DocumentQuality.fromJson(it as String) }.toMutableList()
        else
            listOf(
                DocumentQuality.VERY_POOR,
                DocumentQuality.POOR,
                DocumentQuality.REASONABLE,
                DocumentQuality.GOOD,
                DocumentQuality.EXCELLENT
            )
                ),
        if (source.containsKey("detectOrientation")) source["detectOrientation"] as Boolean else false,
        if (source.containsKey("inspectSmallText")) source["inspectSmallText"] as Boolean else false,
        if (source.containsKey("maxImageSize")) (source["maxImageSize"] as Number).toInt() else 2000,
        if (source.containsKey("minEstimatedNumberOfSymbolsForDocument")) (source["minEstimatedNumberOfSymbolsForDocument"] as Number).toInt() else 20,
        if (source.containsKey("minProcessedFraction")) (source["minProcessedFraction"] as Number).toDouble() else 0.0,
        if (source.containsKey("maxProcessedFraction")) (source["maxProcessedFraction"] as Number).toDouble() else 0.5,
        if (source.containsKey("earlyStopIfNSymbolsFound")) (source["earlyStopIfNSymbolsFound"] as Number).toInt() else 100,
        if (source.containsKey("tileSize")) (source["tileSize"] as Number).toInt() else 300,
        if (source.containsKey("returnQualityHeatmap")) source["returnQualityHeatmap"] as Boolean else false
    )

    /**
     * Converts the JSONObject with toMap and then delegates to the map constructor, so both inputs
     * share one set of keys and defaults.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Returns the JSON representation of this configuration object.
     * @param config The configuration of the JSON serialization.
     * @return A JSONObject with the current configuration.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // The keys written here match the keys the map constructor looks up, so toJson output can
        // be passed back through the JSONObject constructor.
        val json = JSONObject()
        val qts = JSONArray()
        for (it in qualityThresholds) {
            // Each threshold is serialized with the same config object, so serialization options
            // apply to nested entries too.
            qts.put(it.toJson(config))
        }
        json.put("qualityThresholds", qts)
        val qis = JSONArray()
        for (it in qualityIndices) {
            // Quality values are serialized with their own toJson, and the map constructor reads
            // them back with DocumentQuality.fromJson rather than valueOf.
            qis.put(it.toJson())
        }
        json.put("qualityIndices", qis)
        json.put("detectOrientation", detectOrientation)
        json.put("inspectSmallText", inspectSmallText)
        json.put("maxImageSize", maxImageSize)
        json.put("minEstimatedNumberOfSymbolsForDocument", minEstimatedNumberOfSymbolsForDocument)
        json.put("minProcessedFraction", minProcessedFraction)
        json.put("maxProcessedFraction", maxProcessedFraction)
        json.put("earlyStopIfNSymbolsFound", earlyStopIfNSymbolsFound)
        json.put("tileSize", tileSize)
        json.put("returnQualityHeatmap", returnQualityHeatmap)

        return json
    }

    /**
     * Rebuilds the object in the same field order that writeToParcel uses. The List(size) builder
     * calls its lambda once per index in order, so each call reads the next entry. The non-null
     * assertion on readString throws if a stored name is missing.
     */
    class Creator : Parcelable.Creator<DocumentQualityAnalyzerConfiguration> {
        override fun createFromParcel(parcel: Parcel): DocumentQualityAnalyzerConfiguration =
            DocumentQualityAnalyzerConfiguration(
                List(parcel.readInt()) { DocumentQualityThreshold.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { DocumentQuality.valueOf(parcel.readString()!!) },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt(),
                (parcel.readInt() != 0),
            )

        /**
         * Called by the Parcelable framework to allocate arrays of this type; every slot starts as
         * null.
         */
        override fun newArray(size: Int): Array<DocumentQualityAnalyzerConfiguration?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentQualityAnalyzerConfiguration> = Creator()

        /** Returns the default instance. */
        @JvmStatic
        fun default(): DocumentQualityAnalyzerConfiguration =
            DocumentQualityAnalyzerConfiguration()
    }
}
