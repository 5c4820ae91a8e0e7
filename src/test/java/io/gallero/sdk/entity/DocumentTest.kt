/*
 * Shows that Document equality and hashing go by id alone: documents that differ only in name and
 * page count are one set element and one map key.
 */
package io.gallero.sdk.entity

import org.junit.Assert.assertEquals
import org.junit.Test

class DocumentTest {
    @Test
    fun documentsWithTheSameIdAreOneKeyWhateverTheirOtherFields() {
        val stored = Document(id = "a", name = "Tax letter", pagesCount = 1)
        val renamed = Document(id = "a", name = "Invoice", pagesCount = 2)

        assertEquals(1, setOf(stored, renamed).size)
        assertEquals("pages", mapOf(stored to "pages")[renamed])
    }
}
