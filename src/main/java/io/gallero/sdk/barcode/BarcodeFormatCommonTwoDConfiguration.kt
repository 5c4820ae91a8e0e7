package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import jsonutil.JsonMapConverter

/**
 * Configuration for the two-dimensinal barcodes (Aztec, Data Matrix, Maxicode, PDF417, QR Code).
 */
data class BarcodeFormatCommonTwoDConfiguration(
    /**
     * A regular expression which barcode's text should match.
     * If the barcode text doesn't match, then the found barcode won't be reported in the result.
     */
    override var regexFilter: String = "",

    /**
     * Specifies a minimum size score for barcodes. Valid values range from `0f` to `1f`. (default 0f)
     */
    override var minimumSizeScore: Double = 0.0,

    /**
     * Specifies whether an additional quiet zone should be added to the barcode image result.
     */
    override var addAdditionalQuietZone: Boolean = false,

    /**
     * Specifies the handling of GS1 encoded barcode results.
     */
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,

    /**
     * Activate strict mode, this will exclude barcodes from the results that are std::invalid
     * according to their respective standard.
     *
     * This setting alters decoding behavior by ensuring that only barcodes that strictly adhere
     * to their format specifications are considered valid and included in the decoding results.
     *
     * It is primarily beneficial for 1D barcodes (such as CODE_128, CODE_39, etc.), where the risk of
     * false positives due to coincidental structures is higher. These barcodes might otherwise be
     * incorrectly identified in regions with noise, where only a portion of the symbology is present.
     *
     * In contrast, for commonly used 2D barcodes (such as QRCODE, PDF417, etc.), the added strict
     * parsing may not be as beneficial and could potentially reduce the robustness of decoding in
     * challenging environments. Therefore, it is generally recommended to enable this setting
     * primarily when working with 1D barcodes.
     */
    var strictMode: Boolean = true,

    /**
     * A list of Barcodes types that should be scanned.
     */
    var formats: List<BarcodeFormat> = listOf(
        BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXI_CODE,
        BarcodeFormat.MICRO_QR_CODE, BarcodeFormat.MICRO_PDF_417, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.RMQR_CODE
    )
) : BarcodeFormatConfigurationBase(), Parcelable {
    override val _type: String = "BarcodeFormatCommonTwoDConfiguration"


    /**
     * This compares the same six fields that hashCode combines and ignores _type. A field added to
     * one must be added to the other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatCommonTwoDConfiguration) return false

        if (regexFilter != other.regexFilter) return false
        // compareTo rather than == so that NaN equals NaN and 0.0 differs from -0.0, which matches
        // Double.hashCode below and keeps equal objects hashing alike.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (gs1Handling != other.gs1Handling) return false
        if (strictMode != other.strictMode) return false
        if (formats != other.formats) return false

        return true
    }

    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + gs1Handling.hashCode()
        result = 31 * result + strictMode.hashCode()
        result = 31 * result + formats.hashCode()
        return result
    }

    /**
     * A missing key falls back to the same default as the primary constructor. A present key
     * holding null or the wrong type throws at the cast. Any Number is accepted for
     * minimumSizeScore, so an integer 1 becomes 1.0.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
        strictMode = if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true,
        formats = if (source.containsKey("formats")) (source["formats"] as List<Any?>).map { BarcodeFormat.fromJson(it as String) } else      listOf(
            BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXI_CODE,
            BarcodeFormat.MICRO_QR_CODE, BarcodeFormat.MICRO_PDF_417, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.RMQR_CODE
        )
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormatCommonTwoDConfiguration> {
            override fun createFromParcel(parcel: Parcel): BarcodeFormatCommonTwoDConfiguration {
                return BarcodeFormatCommonTwoDConfiguration(
                    regexFilter = parcel.readString()!!,
                    minimumSizeScore = parcel.readDouble(),
                    addAdditionalQuietZone = parcel.readInt() != 0,
                    gs1Handling = Gs1Handling.valueOf(parcel.readString()!!),
                    strictMode = parcel.readInt() != 0,
                    formats = List(parcel.readInt()) { BarcodeFormat.valueOf(parcel.readString()!!) }
                )
            }

            override fun newArray(size: Int): Array<BarcodeFormatCommonTwoDConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        // This is equivalent to the no-argument constructor, because formats repeats the default
        // list.
        @JvmStatic
        fun default(): BarcodeFormatCommonTwoDConfiguration {
            return BarcodeFormatCommonTwoDConfiguration(
                formats = listOf(
                    BarcodeFormat.AZTEC, BarcodeFormat.DATA_MATRIX, BarcodeFormat.MAXI_CODE,
                    BarcodeFormat.MICRO_QR_CODE, BarcodeFormat.MICRO_PDF_417, BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.RMQR_CODE
                )
            )
        }
    }


    /**
     * Parsing goes through the map constructor, so the same defaults and cast failures apply. The
     * "_type" key is ignored on read.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(JsonMapConverter.toMap(json))

    /**
     * formats.map builds a new list, so the clone does not share the original's list instance. The
     * enum elements themselves are shared.
     */
    override fun clone(): BarcodeFormatCommonTwoDConfiguration {
        return BarcodeFormatCommonTwoDConfiguration(
            regexFilter = regexFilter,
            minimumSizeScore = minimumSizeScore,
            addAdditionalQuietZone = addAdditionalQuietZone,
            gs1Handling = gs1Handling,
            strictMode = strictMode,
            formats = formats.map { it }
        )
    }

    /**
     * Fields must be written in exactly the order createFromParcel reads them. Enums go by name
     * and are read back with valueOf, so renaming a constant breaks reading a parcel written with
     * the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regexFilter)
        parcel.writeDouble(minimumSizeScore)
        parcel.writeInt(if (addAdditionalQuietZone) 1 else 0)
        parcel.writeString(gs1Handling.name)
        parcel.writeInt(if (strictMode) 1 else 0)
        // The count goes first so the reader can size List(n) before reading n names. An empty
        // list writes just 0.
        parcel.writeInt(formats.size)
        formats.forEach { parcel.writeString(it.name) }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // This must stay equal to _type above, since readers may use it to pick the subclass.
        json.put("_type", "BarcodeFormatCommonTwoDConfiguration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("gs1Handling", gs1Handling.toJson())
        json.put("strictMode", strictMode)
        val array = JSONArray()
        formats.forEach { array.put(it.toJson()) }
        json.put("formats", array)
        return json
    }
}
