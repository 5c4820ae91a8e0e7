/*
 * Holds a document's metadata and flattens it into an Android Parcel one field at a time. CREATOR
 * reads the fields back in exactly the same order. Identity rests on id alone: equals and hashCode
 * ignore every other field.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

import model.DocumentType
import ocrmodel.Language
import ocrmodel.OcrStatus

/**
 * The Document class
 */
data class Document(
        var id: String = "",
        var name: String = "",
        var date: Long = 0,
        var pagesCount: Int = 0,
        var size: Long = -1,
        var thumbnailUri: String? = null,
        var ocrStatus: OcrStatus = OcrStatus.NOT_SCHEDULED,
        var language: Language? = null,
        var ocrText: String? = null,
        var documentType: DocumentType = DocumentType.UNKNOWN
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(id)
		parcel.writeString(name)
		parcel.writeLong(date)
		parcel.writeInt(pagesCount)
		parcel.writeLong(size)
		parcel.writeString(thumbnailUri)
		// Enums are written by name and restored with valueOf, so a name that doesn't match a
		// constant throws on read.
		parcel.writeString(ocrStatus.name)
		// The nullable language is written as a 0/1 flag, followed by its name only when it is
		// present, so the reader knows whether a string follows.
		if (language == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeString(language!!.name)
		}
		parcel.writeString(ocrText)
		parcel.writeString(documentType.name)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
			// Each read must mirror writeToParcel's order. The `!!` on id, name and the enum names
			// throws if one of those strings comes back null.
			override fun createFromParcel(parcel: Parcel) = Document(parcel.readString()!!, parcel.readString()!!, parcel.readLong(),
				parcel.readInt(), parcel.readLong(), parcel.readString(), OcrStatus.valueOf(parcel.readString()!!),
				if (parcel.readInt() == 0) null else Language.valueOf(parcel.readString()!!), parcel.readString(),
				DocumentType.valueOf(parcel.readString()!!))
			override fun newArray(size: Int) = arrayOfNulls<Document>(size)
		}
	}

	/**
	 * This replaces the data-class equality: two documents with the same id but different names or
	 * text compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is Document) return false
		return id == other.id
	}

	// Hashed on id alone, as equals compares, so equal documents hash alike.
	override fun hashCode(): Int {
		return id.hashCode()
	}

	override fun toString(): String {
		return "Document(id=$id, name=$name, date=$date, pagesCount=$pagesCount, size=$size, thumbnailUri=$thumbnailUri, ocrStatus=$ocrStatus, language=$language, ocrText=$ocrText, documentType=$documentType)"
	}
}
