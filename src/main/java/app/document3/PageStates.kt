@file:JvmName("PageStates")

package app.document3

import app.document.DocumentQualityStatus
import app.filters.JsonMapConverter
import app.ocr3.Page2
import app.ocr3.PageProcessingOptions
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.persistence.page.legacy.Page

/** The SDK page of a session page: its id, polygon and the SDK filter of its app filter. */
fun Page2.toLegacyPage(): Page =
    Page(pageId, polygon, DocumentDetectionStatus.OK, listOfNotNull(JsonMapConverter.toFilter(filter)))

/** The session page of an SDK page, with [rotation] and [qualityStatus]. */
fun Page.toPageState(rotation: Int, qualityStatus: DocumentQualityStatus): Page2 = Page2(
    pageId,
    polygon,
    parametricFilters.firstOrNull()?.let { JsonMapConverter.fromFilter(it) } ?: PageProcessingOptions.NO_FILTER,
    rotation,
    qualityStatus
)
