/*
 * Bundles a Document with its pages and a PDF configuration for parcelling. The parcel holds the
 * document fields, then a page count and each page, then the configuration, and CREATOR reads them
 * back in that order. Equality and the hash combine all three parts.
 */
package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator

import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.persistence.page.legacy.Page

data class DocumentDraft(val document: Document, val pages: List<Page>, var pdfConfig: PdfConfiguration = PdfConfiguration.default()) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The document's fields are written inline, with no class header, so the reader must call
        // Document.CREATOR directly at the same position.
        document.writeToParcel(parcel, flags)
        // page count followed by each page
        parcel.writeInt(pages.size)
        for (page in pages) {
            page.writeToParcel(parcel, flags)
        }
        // writeParcelable records the class, and the reader resolves it with PdfConfiguration's
        // class loader.
        parcel.writeParcelable(pdfConfig, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentDraft) return false
        // Document equality compares only ids, so drafts whose documents share an id but differ in
        // name still pass this check.
        if (document != other.document) return false
        if (pages != other.pages) return false
        if (pdfConfig != other.pdfConfig) return false
        return true
    }

    override fun hashCode(): Int {
        var result = document.hashCode()
        // Each step multiplies by 31 before adding the next part, so swapping the parts'
        // contributions changes the result.
        result = 31 * result + pages.hashCode()
        result = 31 * result + pdfConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentDraft(document=$document, pages=$pages, pdfConfig=$pdfConfig)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDraft> = object : Parcelable.Creator<DocumentDraft> {
            override fun createFromParcel(parcel: Parcel) = DocumentDraft(Document.CREATOR.createFromParcel(parcel),
                List(parcel.readInt()) { parcelableCreator<Page>().createFromParcel(parcel) },
                parcel.readParcelable(PdfConfiguration::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<DocumentDraft>(size)
        }
    }
}
