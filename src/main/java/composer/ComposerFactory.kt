package composer

import io.gallero.sdk.entity.Document

/**
 * Chooses the composer that writes a given document.
 */
interface ComposerFactory {
    fun composerForDocument(document: Document): Composer
}
