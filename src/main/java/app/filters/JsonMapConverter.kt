package app.filters

import app.ocr3.PageProcessingOptions
import io.gallero.sdk.imagefilters.ColorDocumentFilter
import io.gallero.sdk.imagefilters.GalleroBinarizationFilter
import io.gallero.sdk.imagefilters.GrayscaleFilter
import io.gallero.sdk.imagefilters.OutputMode
import io.gallero.sdk.imagefilters.ParametricFilter

/**
 * Converts between the app's page filter and the SDK's parametric filter that renders it.
 */
object JsonMapConverter {
    /** The app filter a page with [filter] shows; filters the app doesn't offer count as none. */
    @JvmStatic
    fun fromFilter(filter: ParametricFilter): PageProcessingOptions = when (filter) {
        is GalleroBinarizationFilter -> if (filter.outputMode == OutputMode.ANTIALIASED) {
            PageProcessingOptions.GALLERO_BINARIZATION_ANTIALIASED
        } else {
            PageProcessingOptions.GALLERO_BINARIZATION
        }
        is GrayscaleFilter -> PageProcessingOptions.GRAYSCALE
        is ColorDocumentFilter -> PageProcessingOptions.COLOR_DOCUMENT
        else -> PageProcessingOptions.NO_FILTER
    }

    /** The SDK filter for [options]; null for [PageProcessingOptions.NO_FILTER]. */
    @JvmStatic
    fun toFilter(options: PageProcessingOptions): ParametricFilter? = when (options) {
        PageProcessingOptions.NO_FILTER -> null
        PageProcessingOptions.GALLERO_BINARIZATION -> GalleroBinarizationFilter(OutputMode.BINARY)
        PageProcessingOptions.GALLERO_BINARIZATION_ANTIALIASED -> GalleroBinarizationFilter(OutputMode.ANTIALIASED)
        PageProcessingOptions.GRAYSCALE -> GrayscaleFilter()
        PageProcessingOptions.COLOR_DOCUMENT -> ColorDocumentFilter()
    }
}
