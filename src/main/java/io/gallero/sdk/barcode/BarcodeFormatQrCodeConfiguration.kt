/*
 * Holds the QR-family options of a two-dimensional barcode format and converts them between Kotlin
 * objects, Android Parcels, key-value maps and JSON. A JSONObject is turned into a map by
 * convertToDataMap, and the map constructor reads that map, falling back to the
 * primary-constructor defaults for missing keys. toJson writes each field back under the same key.
 * A Parcel holds no field names, so writeToParcel and CREATOR must keep one field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.common.ToJsonConfiguration

import jsonutil.toMap as convertToDataMap

import org.json.JSONException
import org.json.JSONObject

/**
 * QR-Code format configuration.
 */
data class BarcodeFormatQrCodeConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    var strictMode: Boolean = true,
    var qr: Boolean = true,
    var microQr: Boolean = false,
    var rmqr: Boolean = false
) : BarcodeFormatTwoDConfigurationBase(), Parcelable {

    /**
     * The same literal that toJson writes under "_type". It takes no part in equals or hashCode.
     */
    override val _type: String = "BarcodeFormatQRCodeConfiguration"

    /**
     * Passes the fields by position, so their order must follow the primary constructor.
     */
    override fun clone(): BarcodeFormatQrCodeConfiguration {
        return BarcodeFormatQrCodeConfiguration(
            this.regexFilter,
            this.minimumSizeScore,
            this.addAdditionalQuietZone,
            this.gs1Handling,
            this.strictMode,
            this.qr,
            this.microQr,
            this.rmqr
        )
    }

    // region Static factories
    companion object {

        @JvmStatic
        fun default(): BarcodeFormatQrCodeConfiguration {
            // Every field keeps its default: QR on, Micro QR and rMQR off, strict mode on, GS1
            // parsed, an empty regex filter and a zero size score.
            return BarcodeFormatQrCodeConfiguration()
        }

        // Parcelable stuff
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormatQrCodeConfiguration> {
            // Reads in the exact order writeToParcel writes: string, double, int, string, then
            // four ints. Any non-zero int becomes true. gs1Handling is rebuilt by enum name, so
            // valueOf throws on an unknown name, and a null regex string throws at the !!.
            override fun createFromParcel(source: Parcel) = BarcodeFormatQrCodeConfiguration(
                regexFilter = source.readString()!!,
                minimumSizeScore = source.readDouble(),
                addAdditionalQuietZone = source.readInt() != 0,
                gs1Handling = Gs1Handling.valueOf(source.readString()!!),
                strictMode = source.readInt() != 0,
                qr = source.readInt() != 0,
                microQr = source.readInt() != 0,
                rmqr = source.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatQrCodeConfiguration?>(size)
        }
    }
    // endregion

    // region ToString
    override fun toString(): String =
        "BarcodeFormatQrCodeConfiguration(" +
                "regexFilter=$regexFilter, " +
                "minimumSizeScore=$minimumSizeScore, " +
                "addAdditionalQuietZone=$addAdditionalQuietZone, " +
                "gs1Handling=$gs1Handling, " +
                "strictMode=$strictMode, " +
                "qr=$qr, " +
                "microQr=$microQr, " +
                "rmqr=$rmqr)"
    // endregion

    // region Equals and hashCode
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatQrCodeConfiguration) return false

        if (regexFilter != other.regexFilter) return false
        // Uses compareTo rather than ==, so two NaN scores count as equal, which keeps equals
        // consistent with the Double hashCode below.
        if (!(minimumSizeScore compareTo  other.minimumSizeScore == 0)) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (gs1Handling != other.gs1Handling) return false
        if (strictMode != other.strictMode) return false
        if (qr != other.qr) return false
        if (microQr != other.microQr) return false
        if (rmqr != other.rmqr) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the same order equals checks them, multiplying by 31 at each step.
        var hash = regexFilter.hashCode()
        hash = 31 * hash + minimumSizeScore.hashCode()
        hash = 31 * hash + addAdditionalQuietZone.hashCode()
        hash = 31 * hash + gs1Handling.hashCode()
        hash = 31 * hash + strictMode.hashCode()
        hash = 31 * hash + qr.hashCode()
        hash = 31 * hash + microQr.hashCode()
        hash = 31 * hash + rmqr.hashCode()
        return hash
    }
    // endregion

    // region Parcelable
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // This sequence is the Parcel layout that createFromParcel depends on, so adding or
            // moving a field needs the same change on both sides.
            writeString(regexFilter)
            writeDouble(minimumSizeScore)
            writeInt(if (addAdditionalQuietZone) 1 else 0)
            // The enum travels by its name, which createFromParcel reads back with valueOf.
            writeString(gs1Handling.name)
            writeInt(if (strictMode) 1 else 0)
            writeInt(if (qr) 1 else 0)
            writeInt(if (microQr) 1 else 0)
            writeInt(if (rmqr) 1 else 0)
        }
    }
    // endregion

    // region Map and JSON conversion
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
        strictMode = if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true,
        qr = if (source.containsKey("qr")) source["qr"] as Boolean else true,
        microQr = if (source.containsKey("microQr")) source["microQr"] as Boolean else false,
        rmqr = if (source.containsKey("rmqr")) source["rmqr"] as Boolean else false
    )

    /**
     * Delegates to the map constructor, which reads a field only when its key is present. A key
     * holding null or a value of the wrong type throws on the cast. minimumSizeScore accepts any
     * Number, so an integer 1 becomes 1.0.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.convertToDataMap())

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("_type", "BarcodeFormatQRCodeConfiguration")
        jsonObject.put("regexFilter", regexFilter)
        jsonObject.put("minimumSizeScore", minimumSizeScore)
        jsonObject.put("addAdditionalQuietZone", addAdditionalQuietZone)
        // Uses the enum's toJson form, which the map constructor reads back with
        // Gs1Handling.fromJson, unlike the plain name used in the Parcel.
        jsonObject.put("gs1Handling", gs1Handling.toJson())
        jsonObject.put("strictMode", strictMode)
        jsonObject.put("qr", qr)
        jsonObject.put("microQr", microQr)
        jsonObject.put("rmqr", rmqr)
        return jsonObject
    }
    // endregion
}
