/*
 * Settings holding a single fixed extractor type, which alone drives equality, hashing and the
 * string form.
 */
package io.gallero.sdk.pdf

public class PdfImagesExtractorSettings {
    /**
     * Fixed at initialisation with no setter, so all instances compare equal.
     */
    public val extractorType: PdfImagesExtractor.Type = PdfImagesExtractor.Type.ANDROID_PDF_WRITER

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PdfImagesExtractorSettings) return false
        return extractorType == other.extractorType
    }

    override fun hashCode(): Int {
        return extractorType.hashCode()
    }

    override fun toString(): String {
        return "PdfImagesExtractorSettings(extractorType=$extractorType)"
    }

}
