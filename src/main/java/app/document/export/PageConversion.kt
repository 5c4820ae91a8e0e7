package app.document.export

import app.ocr3.Page2
import app.pages2.ImageSize
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.process.ImageFilterType
import pagesource.PageImageSource

/**
 * The SDK page of a saved page: the same id, so the SDK finds its stored images, and its polygon.
 */
@Suppress("DEPRECATION")
internal fun Page2.toPage(): Page = Page(
    pageId, polygon, DocumentDetectionStatus.OK, ImageFilterType.NONE, listOf(), ImageSize(), PageImageSource.UNDEFINED
)
