package io.gallero.genericdocument.entity

import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.c_2

data class DocumentProperties(

        val defaultDisplayText: String

) : Parcelable {

    /**
     * Only the display text is written, so CREATOR must read back exactly one string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(defaultDisplayText)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DocumentProperties> = c_2(23)
    }
}
