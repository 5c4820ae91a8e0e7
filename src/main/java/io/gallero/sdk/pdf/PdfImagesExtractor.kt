package io.gallero.sdk.pdf

/** Extracts the page images of a PDF; [Type] names the engine that does it. */
interface PdfImagesExtractor {
    enum class Type {
        ANDROID_PDF_WRITER
    }
}
