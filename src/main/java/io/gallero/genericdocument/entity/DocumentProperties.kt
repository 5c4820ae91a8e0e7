/*
 * Carries a document's default display text across Parcel boundaries: writeToParcel writes that
 * one string, and CREATOR reads it back in the same order, throwing a NullPointerException if the
 * parcel holds null there.
 */
package io.gallero.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable

data class DocumentProperties(

        val defaultDisplayText: String

) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(defaultDisplayText)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DocumentProperties> = object : Parcelable.Creator<DocumentProperties> {
            override fun createFromParcel(parcel: Parcel) = DocumentProperties(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<DocumentProperties>(size)
        }
    }
}
