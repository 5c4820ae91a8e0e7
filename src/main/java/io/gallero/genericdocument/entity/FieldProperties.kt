package io.gallero.genericdocument.entity

import display.FieldVisibility
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.c_2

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
        @JvmField val CREATOR: Parcelable.Creator<FieldProperties> = c_2(24)
    }
}
