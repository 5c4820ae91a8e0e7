/*
 * Groups BarcodeFormat values into fixed companion lists by category: 1D, 2D, postal, pharma,
 * common and all. The groups overlap, for example CODE_32, PHARMA_CODE, PZN_7 and PZN_8 are in
 * both oned and pharma. GS1_COMPOSITE appears only in all. Instances hold no state, so the map and
 * JSON constructors ignore their input, toJson yields an empty object and clone just makes a new
 * instance. Parceling writes one placeholder int, and CREATOR reads that int back.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import jsonutil.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Has no fields and does not override equals, so two instances compare by identity even though
 * they behave the same.
 */
class BarcodeFormats() : Parcelable {
    /**
     * The lists are built once when the class is initialised and every caller gets the same
     * read-only List objects. Adding a new format means adding it to all and to any matching
     * category list by hand, because nothing derives one list from another.
     */
    companion object {
        /**
         * The 1D barcode formats.
         */
        @JvmStatic
        val oned: List<BarcodeFormat> = listOf(
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_11,
            BarcodeFormat.CODE_25,
            BarcodeFormat.CODE_32,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.DATABAR,
            BarcodeFormat.DATABAR_EXPANDED,
            BarcodeFormat.DATABAR_LIMITED,
            BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13,
            BarcodeFormat.IATA_2_OF_5,
            BarcodeFormat.INDUSTRIAL_2_OF_5,
            BarcodeFormat.ITF,
            BarcodeFormat.MSI_PLESSEY,
            BarcodeFormat.PHARMA_CODE,
            BarcodeFormat.PZN_7,
            BarcodeFormat.PZN_8,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E
        )

        /**
         * The 2D barcode formats.
         */
        @JvmStatic
        val twod: List<BarcodeFormat> = listOf(
            BarcodeFormat.AZTEC,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.MAXI_CODE,
            BarcodeFormat.MICRO_QR_CODE,
            BarcodeFormat.MICRO_PDF_417,
            BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.RMQR_CODE
        )

        /**
         * The postal barcode formats.
         */
        @JvmStatic
        val postal: List<BarcodeFormat> = listOf(
            BarcodeFormat.AUSTRALIA_POST,
            BarcodeFormat.JAPAN_POST,
            BarcodeFormat.ROYAL_MAIL,
            BarcodeFormat.ROYAL_TNT_POST,
            BarcodeFormat.USPS_INTELLIGENT_MAIL
        )

        /**
         * The pharma barcode formats.
         */
        @JvmStatic
        val pharma: List<BarcodeFormat> = listOf(
            BarcodeFormat.CODE_32,
            BarcodeFormat.PHARMA_CODE,
            BarcodeFormat.PHARMA_CODE_TWO_TRACK,
            BarcodeFormat.PZN_7,
            BarcodeFormat.PZN_8
        )

        /**
         * The most common barcode formats.
         */
        @JvmStatic
        val common: List<BarcodeFormat> = listOf(
            BarcodeFormat.AZTEC,
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.DATABAR,
            BarcodeFormat.DATABAR_EXPANDED,
            BarcodeFormat.DATABAR_LIMITED,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.ITF,
            BarcodeFormat.MICRO_QR_CODE,
            BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E
        )

        /**
         * All barcode formats.
         */
        @JvmStatic
        val all: List<BarcodeFormat> = listOf(
            BarcodeFormat.AUSTRALIA_POST,
            BarcodeFormat.AZTEC,
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_11,
            BarcodeFormat.CODE_25,
            BarcodeFormat.CODE_32,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.DATABAR,
            BarcodeFormat.DATABAR_EXPANDED,
            BarcodeFormat.DATABAR_LIMITED,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.GS1_COMPOSITE,
            BarcodeFormat.IATA_2_OF_5,
            BarcodeFormat.INDUSTRIAL_2_OF_5,
            BarcodeFormat.ITF,
            BarcodeFormat.JAPAN_POST,
            BarcodeFormat.MAXI_CODE,
            BarcodeFormat.MICRO_PDF_417,
            BarcodeFormat.MICRO_QR_CODE,
            BarcodeFormat.MSI_PLESSEY,
            BarcodeFormat.PDF_417, BarcodeFormat.PHARMA_CODE,
            BarcodeFormat.PHARMA_CODE_TWO_TRACK,
            BarcodeFormat.PZN_7,
            BarcodeFormat.PZN_8,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.RMQR_CODE,
            BarcodeFormat.ROYAL_MAIL,
            BarcodeFormat.ROYAL_TNT_POST,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.USPS_INTELLIGENT_MAIL
        )

        /**
         * Returns a fresh, stateless instance on each call.
         */
        @JvmStatic
        fun default() = BarcodeFormats()

        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormats> {
            // Must read exactly the one int that writeToParcel wrote. If it did not, any values
            // read after this object from the same parcel would start four bytes early.
            override fun createFromParcel(parcel: Parcel): BarcodeFormats {
                parcel.readInt() // consume the placeholder written by writeToParcel
                return BarcodeFormats()
            }

            // Standard Parcelable array factory; the slots start as null.
            override fun newArray(size: Int): Array<BarcodeFormats?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int = 0

    /**
     * The written value 1 is never checked on read. Only its size matters, and it must match the
     * single readInt in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The class has no state; a placeholder value is written
        out.writeInt(1)
    }

    /**
     * The map is not read, so an empty or unrelated map gives the same result as the no-argument
     * constructor.
     */
    constructor(source: Map<String, Any?>) : this()

    /**
     * The JSONObject is still converted through toMap before it is discarded, so the result is
     * always the same stateless instance.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Returns an empty object whatever config is passed. Unlike the format configurations, there
     * is no "_type" entry in the output.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject()

    /**
     * With no state to copy, a new instance is all a clone needs.
     */
    fun clone(): BarcodeFormats = BarcodeFormats()
}
