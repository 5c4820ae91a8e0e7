/*
 * Pairs an optional medical certificate field type with a string value and makes the pair
 * parcelable. The type is written as a 0 or 1 flag plus its enum name. The reader relies on this
 * exact order.
 */
package io.gallero.barcodescanner.model.MedicalCertificate

import android.os.Parcel
import android.os.Parcelable

data class MedicalCertificateDocumentField (
    var type: MedicalCertificateDocumentFieldType? = null,
    var value: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // presence flag, then the enum name if present
        val type = this.type
        // Copying the mutable property into a local lets the null check smart-cast it.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        parcel.writeString(value)
    }

    class Creator : Parcelable.Creator<MedicalCertificateDocumentField> {
        /**
         * Any nonzero flag means a name follows. For example, a null type with value "X" is
         * written as 0, "X". valueOf throws if a stored name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = MedicalCertificateDocumentField(
            if (parcel.readInt() == 0) null else MedicalCertificateDocumentFieldType.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<MedicalCertificateDocumentField>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MedicalCertificateDocumentField> =
            MedicalCertificateDocumentField.Creator()
    }
}
