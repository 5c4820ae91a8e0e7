package io.gallero.sdk.entity

import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.parcelableCreator

import model.DraftException

import io.gallero.sdk.persistence.page.legacy.Page

class SnappingDraft(pages: MutableList<Page> = mutableListOf(), var documentName: String? = null, var isCombined: Boolean = true) : Parcelable {

    /**
     * The list passed in is kept without copying, so the caller and this draft see each other's
     * changes.
     */
    private val mutableList = pages

    val pages: MutableList<Page>
        get() = mutableList

    /**
     * Check whether the draft empty (contains zero pages)
     * @return true, if the document draft contains zero pages.
     */
    fun isEmpty(): Boolean {
        return pages.isEmpty()
    }

    /**
     * Number of pages inside this document draft
     * @return page count.
     */
    fun size(): Int {
        return pages.size
    }

    /**
     * Add a page.
     * @param page page to be added
     */
    fun addPage(page: Page) {
        pages.add(page)
    }

    /**
     * Inserts the specified page at the specified position in the document draft
     * @param position on which page will be inserted
     * @param page page to be inserted
     */
    fun addPage(position: Int, page: Page) {
        // Position may range from 0 to the current size; outside that the list throws
        // IndexOutOfBoundsException.
        pages.add(position, page)
    }

    /**
     * Deletes the specified page from document draft
     * @param page page to be deleted
     */
    fun deletePage(page: Page) {
        // Only the first equal page is removed; an absent page leaves the draft unchanged and
        // raises no error.
        pages.remove(page)
    }

    /**
     * Deletes the page from document draft on the specified position
     * @param position of the page in document draft
     */
    fun deletePage(position: Int) {
        // Out-of-range positions raise DraftException rather than the list's own index exception.
        if (pages.size == 0 || position < 0 || position >= pages.size) {
            throw DraftException()
        }
        pages.removeAt(position)
    }

    /**
     * Replaces page in specific position in the document draft
     * @param position of the page which will be replaced
     * @param page page for replace.
     */
    fun replacePage(position: Int, page: Page) {
        if (pages.size == 0 || position < 0 || position >= pages.size) {
            throw DraftException()
        }
        // The list is now one shorter, so a former last position equals the new size: with 3 pages
        // and position 2, the size drops to 2 and the new page is appended.
        pages.removeAt(position)

        //If page was last
        if (position == pages.size) pages.add(page) else pages.add(position, page)
    }

    /**
     * Gets page from the document draft on the specified position
     * @param position page where to get
     * @return the page on specified position.
     */
    fun getPage(position: Int): Page {
        if (pages.size == 0 || position < 0 || position >= pages.size) {
            throw DraftException()
        }
        return pages[position]
    }

    /**
     * Gets the position of page in document draft
     * @param page page for position finding
     * @return position of the page in document draft.
     */
    fun getPosition(page: Page): Int {
        // Returns the first matching index, or -1 when the page is absent.
        return pages.indexOf(page)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // page count followed by each page
        parcel.writeInt(pages.size)
        for (page in pages) {
            page.writeToParcel(parcel, flags)
        }
        parcel.writeString(documentName)
        // The flag is written as 1 for true and 0 for false.
        parcel.writeInt(if (isCombined) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnappingDraft> = object : Parcelable.Creator<SnappingDraft> {
            override fun createFromParcel(parcel: Parcel) = SnappingDraft(
                MutableList(parcel.readInt()) { parcelableCreator<Page>().createFromParcel(parcel) },
                parcel.readString(), parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<SnappingDraft>(size)
        }
    }
}
