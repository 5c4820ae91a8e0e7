package engine

import io.gallero.sdk.entity.Document
import io.gallero.sdk.ocr.model.Page
import java.io.File

/**
 * What an OCR run gave: the document it composed, the PDF written (both null when none) and the
 * recognised pages.
 */
class OcrResult(
    @JvmField val document: Document?,
    @JvmField val pdfFile: File?,
    @JvmField val pages: List<Page>
)
