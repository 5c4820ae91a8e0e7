package io.gallero.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Properties of the field of the document
 * These properties describes the current status of the field in current [GenericDocument]
 */
data class FieldProperties(

        val defaultDisplayText: String,
        val defaultDisplayState: FieldVisibility

) : Parcelable {

    /**
     * Both values go out as strings, text first and then the visibility as its name. CREATOR must
     * read them back in this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(defaultDisplayText)
        out.writeString(defaultDisplayState.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FieldProperties> = object : Parcelable.Creator<FieldProperties> {
            override fun createFromParcel(parcel: Parcel) =
                FieldProperties(parcel.readString()!!, FieldVisibility.valueOf(parcel.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<FieldProperties>(size)
        }
    }
}
