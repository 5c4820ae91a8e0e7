package composer

import android.net.Uri
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.persistence.page.legacy.Page
import java.io.File

/**
 * What a composer composes from, with the PDF settings and the file to write (null: the
 * document's default file in the document store).
 */
sealed class ComposeStrategy(val pdfConfig: PdfConfiguration?, val outputFile: File?)

/**
 * Compose from stored SDK pages, each by its document image.
 */
class StoreStrategy(
    val pages: List<Page>,
    pdfConfig: PdfConfiguration?,
    outputFile: File?
) : ComposeStrategy(pdfConfig, outputFile)

/**
 * Compose from image files given by URI; [encrypted] files are read through the file processor.
 */
class StoreStrategyWithLanguage(
    val uris: List<Uri>,
    val encrypted: Boolean,
    pdfConfig: PdfConfiguration?,
    outputFile: File?
) : ComposeStrategy(pdfConfig, outputFile)
