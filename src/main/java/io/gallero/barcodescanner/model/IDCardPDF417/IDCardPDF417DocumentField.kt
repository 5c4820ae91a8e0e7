/*
 * Pairs an optional field type with its string value and makes the pair parcelable. The type is
 * written as its enum constant name after a presence flag. Reading must follow the same order.
 */
package io.gallero.barcodescanner.model.IDCardPDF417

import android.os.Parcel
import android.os.Parcelable

data class IDCardPDF417DocumentField (
    var type: IDCardPDF417DocumentFieldType? = null,
    var value: String = ""
) : Parcelable {

    /**
     * Returns 0 because the parcel holds only ints and strings, with no file descriptors.
     */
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

    class Creator : Parcelable.Creator<IDCardPDF417DocumentField> {
        /**
         * Any nonzero flag means a name follows. For example, a null type with value "X" is
         * written as 0, "X", and the name read is skipped. valueOf throws if a stored name no
         * longer matches a constant.
         */
        override fun createFromParcel(parcel: Parcel) = IDCardPDF417DocumentField(
            if (parcel.readInt() == 0) null else IDCardPDF417DocumentFieldType.valueOf(parcel.readString()!!),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<IDCardPDF417DocumentField>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IDCardPDF417DocumentField> =
            IDCardPDF417DocumentField.Creator()
    }
}
