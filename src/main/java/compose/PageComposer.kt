package compose

import composer.ComposeStrategy
import composer.Composer
import io.gallero.sdk.entity.Document

/**
 * The composer for a document whose file is already written (its size is known): it does nothing.
 */
class PageComposer : Composer {
    override fun compose(document: Document, strategy: ComposeStrategy) {
    }
}
