/*
 * Carries an MRZ recognition result through Parcels: a success flag, the document type, the raw
 * MRZ text and an optional generic document. writeToParcel and createFromParcel must keep the same
 * field order, which is an int flag, the type name, the raw string and then the nested parcelable.
 */
package io.gallero.mrzscanner.model

import android.os.Parcel
import android.os.Parcelable

import io.gallero.sdk.genericdocument.entity.GenericDocument

data class MRZGenericDocument(
    @JvmField val recognitionSuccessful: Boolean,
    @JvmField val documentType: MRZDocumentType,
    @JvmField val rawMrz: String,
    @JvmField val document: GenericDocument?
) : Parcelable {
    enum class MRZDocumentType(val id: Int) {
        Undefined(0),
        CrewMemberCertificate(1),
        IDCard(2),
        Passport(3),
        Visa(4),
        SwissDriverLicense(5);

        companion object {
            @JvmStatic
            fun fromId(id: Int) = values().firstOrNull { it.id == id } ?: Undefined
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MRZGenericDocument> {
            override fun createFromParcel(parcel: Parcel) = MRZGenericDocument(
                parcel.readInt() != 0,
                MRZDocumentType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readParcelable(MRZGenericDocument::class.java.classLoader)
            )
            override fun newArray(size: Int) = arrayOfNulls<MRZGenericDocument?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (recognitionSuccessful) 1 else 0)
        dest.writeString(documentType.name)
        dest.writeString(rawMrz)
        dest.writeParcelable(document, flags)
    }
}
