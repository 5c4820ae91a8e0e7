/*
 * Holds a list of typed text fields for the IDCardPDF417 format and moves them through an Android
 * Parcel. The document passes DOCUMENT_FORMAT to BarCodeFormattedResult. writeToParcel and
 * Creator.createFromParcel must stay mirror images. A count comes first, then each field in its
 * own layout, and the fields are read back in the same order.
 */
package io.gallero.barcodescanner.model.IDCardPDF417

import android.os.Parcel
import android.os.Parcelable

import io.gallero.barcodescanner.model.BarCodeFormattedResult

data class IDCardPDF417Document (
    var fields: List<IDCardPDF417DocumentField> = listOf()
) : BarCodeFormattedResult(DOCUMENT_FORMAT) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // list size followed by every field
        parcel.writeInt(fields.size)
        for (field in fields) {
            // Each field writes a flag, an optional type name and a value, so fields differ in
            // length and can only be read in sequence.
            field.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<IDCardPDF417Document> {
        override fun createFromParcel(parcel: Parcel): IDCardPDF417Document {
            // A count of 0 gives an empty list. A negative count makes the ArrayList constructor
            // throw.
            val size = parcel.readInt()
            val list = ArrayList<IDCardPDF417DocumentField>(size)
            for (i in 0 until size) {
                list.add(IDCardPDF417DocumentField.CREATOR.createFromParcel(parcel))
            }
            return IDCardPDF417Document(list)
        }

        override fun newArray(size: Int) = arrayOfNulls<IDCardPDF417Document>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IDCardPDF417Document> = IDCardPDF417Document.Creator()

        /**
         * Document format of ID Card PDF417 [BarCodeFormattedResult] type
         */
        const val DOCUMENT_FORMAT: String = "IDCardPDF417"
    }
}
