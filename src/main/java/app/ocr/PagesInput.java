/*
 * Value object describing an OCR job over a list of pages: engine mode, optional PDF
 * configuration, optional output file and source OCR pages. The constructor fills defaults from a
 * bitmask before checking nulls, and equals, hashCode and toString cover all five fields.
 */
package app.ocr;

import io.gallero.pdf.model.PdfConfiguration;

import java.io.File;
import java.util.List;

import app.dialog.KotlinIntrinsics;

import kotlin.collections.CollectionsKt;

/**
 * OCR input built from pages.
 */
public final class PagesInput extends OcrInput {
    public final EngineMode engineMode;
    public final List pages;
    public final File outputFile;
    public final PdfConfiguration pdfConfig;
    public final List sourceOcrPages;

    /**
     * Each set bit in mask replaces the matching argument with its default: 2 gives GALLERO_OCR, 8
     * gives a null output file and 16 an empty source page list, while pdfConfiguration is always
     * kept as passed. For mask 18 the engine mode and source pages are defaulted while outputFile
     * is kept.
     */
    public PagesInput(
        List pages,
        EngineMode engineMode,
        PdfConfiguration pdfConfiguration,
        File outputFile,
        List sourceOcrPages,
        int mask
    ) {
        super();
        if ((mask & 2) != 0) {
            engineMode = EngineMode.GALLERO_OCR;
        }
        if ((mask & 8) != 0) {
            outputFile = null;
        }
        if ((mask & 16) != 0) {
            sourceOcrPages = CollectionsKt.emptyList();
        }
        // Checks run after defaults, so a null engineMode is accepted when bit 2 is set; pages is
        // never defaulted and must be non-null.
        KotlinIntrinsics.checkNotNullParameter("pages", pages);
        KotlinIntrinsics.checkNotNullParameter("engineMode", engineMode);
        KotlinIntrinsics.checkNotNullParameter("sourceOcrPages", sourceOcrPages);
        this.pages = pages;
        this.engineMode = engineMode;
        this.pdfConfig = pdfConfiguration;
        this.outputFile = outputFile;
        this.sourceOcrPages = sourceOcrPages;
    }

    @Override
    public final EngineMode getEngineMode() {
        return this.engineMode;
    }

    @Override
    public final File getOutputFile() {
        return this.outputFile;
    }

    @Override
    public final PdfConfiguration getPdfConfig() {
        return this.pdfConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PagesInput)) {
            return false;
        }
        PagesInput pagesInput = (PagesInput) other;
        return KotlinIntrinsics.areEqual(this.pages, pagesInput.pages)
            && this.engineMode == pagesInput.engineMode
            && KotlinIntrinsics.areEqual(this.pdfConfig, pagesInput.pdfConfig)
            && KotlinIntrinsics.areEqual(this.outputFile, pagesInput.outputFile)
            && KotlinIntrinsics.areEqual(this.sourceOcrPages, pagesInput.sourceOcrPages);
    }

    @Override
    public final int getInputCount() {
        // Counts pages, not source OCR pages.
        return this.pages.size();
    }

    @Override
    public final int hashCode() {
        // Folds fields in the order pages, engineMode, pdfConfig, outputFile, sourceOcrPages,
        // multiplying by 31 between each; a null pdfConfig or outputFile contributes 0.
        int hashCode = (this.engineMode.hashCode() + (this.pages.hashCode() * 31)) * 31;
        PdfConfiguration pdfConfiguration = this.pdfConfig;
        int hashCode2 = (hashCode + (pdfConfiguration == null ? 0 : pdfConfiguration.hashCode())) * 31;
        File file = this.outputFile;
        return this.sourceOcrPages.hashCode() + ((hashCode2 + (file != null ? file.hashCode() : 0)) * 31);
    }

    @Override
    public final List getSourceOcrPages() {
        return this.sourceOcrPages;
    }

    @Override
    public final String toString() {
        return "PagesInput(pages=" + this.pages + ", engineMode=" + this.engineMode + ", pdfConfig=" + this.pdfConfig + ", outputFile=" + this.outputFile + ", sourceOcrPages=" + this.sourceOcrPages + ')';
    }
}
