package engine

import java.io.IOException

/**
 * Recognises the text of its input's pages and returns the pages, with the document and the file
 * written when there is one.
 */
interface OcrEngine {
    @Throws(IOException::class)
    fun process(): OcrResult
}
