/*
 * Holds a list of typed text fields for the medical certificate format and moves them through an
 * Android Parcel. The format tag given to BarCodeFormattedResult is DOCUMENT_FORMAT, whose text is
 * "DisabilityCertificate" rather than the class name. writeToParcel writes a count and then each
 * field. Creator.createFromParcel reads that count and rebuilds the fields in the same order.
 */
package io.gallero.barcodescanner.model.MedicalCertificate

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class MedicalCertificateDocument (
    var fields: List<MedicalCertificateDocumentField> = listOf()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // list size followed by every field
        parcel.writeInt(fields.size)
        for (field in fields) {
            // The field writes a presence flag, then an optional type name, then its value, so
            // reading depends on strict order.
            field.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<MedicalCertificateDocument> {
        override fun createFromParcel(parcel: Parcel): MedicalCertificateDocument {
            // A count of 0 gives an empty list. A negative count makes the ArrayList constructor
            // throw.
            val size = parcel.readInt()
            val list = ArrayList<MedicalCertificateDocumentField>(size)
            for (i in 0 until size) {
                list.add(MedicalCertificateDocumentField.CREATOR.createFromParcel(parcel))
            }
            return MedicalCertificateDocument(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<MedicalCertificateDocument>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MedicalCertificateDocument> = MedicalCertificateDocument.Creator()

        /**
         * Document format of Medical Certificate [BarCodeFormattedResult] type
         */
        const val DOCUMENT_FORMAT: String = "DisabilityCertificate"
    }
}
