package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import jsonutil.toMap
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state: every instance is interchangeable, and the shared data lives in the companion's
 * static members.
 */
class BarcodeDocumentFormats() : Parcelable {
    /**
     * Ignores every key in source, so any JSON object builds the same empty instance.
     */
    constructor(source: Map<String, Any>) : this()

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Writes an empty object, matching the map constructor, which reads nothing back.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject();

    companion object {
        /**
         * Each entry here also has an entry in documentBarcodeFormats. A new document format must
         * be added to both, or lookups for it return null.
         */
        @JvmStatic
        val all: List<BarcodeDocumentFormat> = listOf(
            BarcodeDocumentFormat.AAMVA,
            BarcodeDocumentFormat.BOARDING_PASS,
            BarcodeDocumentFormat.DE_MEDICAL_PLAN,
            BarcodeDocumentFormat.MEDICAL_CERTIFICATE,
            BarcodeDocumentFormat.ID_CARD_PDF_417,
            BarcodeDocumentFormat.SEPA,
            BarcodeDocumentFormat.SWISS_QR,
            BarcodeDocumentFormat.VCARD,
            BarcodeDocumentFormat.GS1,
            BarcodeDocumentFormat.HIBC
        )

        /**
         * Lists the symbologies each document type can arrive in. One symbology can serve several
         * documents: PDF_417 appears under AAMVA, ID_CARD_PDF_417, MEDICAL_CERTIFICATE,
         * BOARDING_PASS, GS1 and HIBC.
         */
        @JvmStatic
        val documentBarcodeFormats: Map<BarcodeDocumentFormat, List<BarcodeFormat>> =
            mapOf(
                BarcodeDocumentFormat.AAMVA to listOf(
                    BarcodeFormat.PDF_417,
                ),
                BarcodeDocumentFormat.ID_CARD_PDF_417 to listOf(
                    BarcodeFormat.PDF_417,
                ),
                BarcodeDocumentFormat.SEPA to listOf(
                    BarcodeFormat.QR_CODE
                ),
                BarcodeDocumentFormat.MEDICAL_CERTIFICATE to listOf(
                    BarcodeFormat.PDF_417,
                ),
                BarcodeDocumentFormat.DE_MEDICAL_PLAN to listOf(
                    BarcodeFormat.DATA_MATRIX,
                ),
                BarcodeDocumentFormat.BOARDING_PASS to listOf(
                    BarcodeFormat.PDF_417,
                    BarcodeFormat.AZTEC,
                    BarcodeFormat.QR_CODE,
                ),
                BarcodeDocumentFormat.VCARD to listOf(
                    BarcodeFormat.QR_CODE,
                    BarcodeFormat.DATA_MATRIX
                ),
                BarcodeDocumentFormat.SWISS_QR to listOf(
                    BarcodeFormat.QR_CODE
                ),
                BarcodeDocumentFormat.GS1 to listOf(
                    BarcodeFormat.CODE_128,
                    BarcodeFormat.AZTEC,
                    BarcodeFormat.DATA_MATRIX,
                    BarcodeFormat.DATABAR,
                    BarcodeFormat.DATABAR_EXPANDED,
                    BarcodeFormat.DATABAR_LIMITED,
                    BarcodeFormat.EAN_13,
                    BarcodeFormat.EAN_8,
                    BarcodeFormat.GS1_COMPOSITE,
                    BarcodeFormat.ITF,
                    BarcodeFormat.MICRO_PDF_417,
                    BarcodeFormat.PDF_417,
                    BarcodeFormat.QR_CODE,
                    BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E
                ),
                BarcodeDocumentFormat.HIBC to listOf(
                    BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_128,
                    BarcodeFormat.AZTEC,
                    BarcodeFormat.DATA_MATRIX,
                    BarcodeFormat.MICRO_PDF_417,
                    BarcodeFormat.PDF_417,
                    BarcodeFormat.QR_CODE,
                )
            )

        /**
         * Returns a new instance on each call.
         */
        @JvmStatic
        fun default(): BarcodeDocumentFormats = BarcodeDocumentFormats()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeDocumentFormats> = Creator()
    }

    class Creator : Parcelable.Creator<BarcodeDocumentFormats> {

        /**
         * Must read exactly the one int that writeToParcel writes, or fields after this object in
         * the same parcel are read from the wrong offset. The value itself is not checked.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeDocumentFormats {
            // Skip the marker written by writeToParcel
            parcel.readInt()
            return BarcodeDocumentFormats()
        }

        override fun newArray(size: Int): Array<BarcodeDocumentFormats?> =
            arrayOfNulls(size);
    }

    fun clone(): BarcodeDocumentFormats = BarcodeDocumentFormats();

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of [Parcel.writeToParcel], the return value of this
     * method must include the [CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshalled by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param out The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written. May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // No fields to write, only a marker
        out.writeInt(1)
    }
}
