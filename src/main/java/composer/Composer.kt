package composer

import io.gallero.sdk.entity.Document

/**
 * Writes a document's file (a PDF, a JPEG...) from what the strategy names.
 */
interface Composer {
    fun compose(document: Document, strategy: ComposeStrategy)
}
