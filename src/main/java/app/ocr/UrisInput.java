/*
 * Value object describing an OCR job over a list of URIs, with a flag for encrypted input plus
 * engine mode, optional PDF configuration, optional output file and source OCR pages. Defaults
 * come from a bitmask in the constructor, and equals, hashCode and toString cover all six fields.
 */
package app.ocr;

import io.gallero.pdf.model.PdfConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.KotlinIntrinsics;

import kotlin.collections.CollectionsKt;

/**
 * OCR input built from URIs.
 */
public final class UrisInput extends OcrInput {
    public final EngineMode engineMode;
    public final List uris;
    public final boolean encryptedInput;
    public final File outputFile;
    public final PdfConfiguration pdfConfig;
    public final List sourceOcrPages;

    /**
     * Mask bits pick defaults: 4 sets GALLERO_OCR, 8 a null pdfConfig, 16 a null outputFile and 32
     * an empty source page list, while uris and encryptedInput are always kept as passed. For mask
     * 36 the engine mode and source pages are defaulted while pdfConfig and outputFile are kept.
     */
    public UrisInput(
        ArrayList uris,
        boolean encryptedInput,
        EngineMode engineMode,
        PdfConfiguration pdfConfig,
        File outputFile,
        List sourceOcrPages,
        int mask
    ) {
        super();
        if ((mask & 4) != 0) {
            engineMode = EngineMode.GALLERO_OCR;
        }
        if ((mask & 8) != 0) {
            pdfConfig = null;
        }
        if ((mask & 16) != 0) {
            outputFile = null;
        }
        if ((mask & 32) != 0) {
            sourceOcrPages = CollectionsKt.emptyList();
        }
        // Only engineMode and sourceOcrPages are null-checked, after defaults are applied; uris is
        // stored without a check.
        KotlinIntrinsics.checkNotNullParameter("engineMode", engineMode);
        KotlinIntrinsics.checkNotNullParameter("sourceOcrPages", sourceOcrPages);
        this.uris = uris;
        this.encryptedInput = encryptedInput;
        this.engineMode = engineMode;
        this.pdfConfig = pdfConfig;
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
        if (!(other instanceof UrisInput)) {
            return false;
        }
        UrisInput urisInput = (UrisInput) other;
        return KotlinIntrinsics.areEqual(this.uris, urisInput.uris)
            && this.encryptedInput == urisInput.encryptedInput
            && this.engineMode == urisInput.engineMode
            && KotlinIntrinsics.areEqual(this.pdfConfig, urisInput.pdfConfig)
            && KotlinIntrinsics.areEqual(this.outputFile, urisInput.outputFile)
            && KotlinIntrinsics.areEqual(this.sourceOcrPages, urisInput.sourceOcrPages);
    }

    @Override
    public final int getInputCount() {
        // Counts URIs, not source OCR pages.
        return this.uris.size();
    }

    @Override
    public final int hashCode() {
        // 1231 for true and 1237 for false are the values Boolean.hashCode uses, so encryptedInput
        // hashes as a boxed Boolean would.
        int booleanHash = 1231;
        int urisHash = this.uris.hashCode() * 31;
        if (!this.encryptedInput) {
            booleanHash = 1237;
        }
        // The boolean is folded in right after uris, then engineMode, pdfConfig, outputFile and
        // sourceOcrPages, each step multiplying by 31; null optional fields add 0.
        int hashCode = (this.engineMode.hashCode() + ((urisHash + booleanHash) * 31)) * 31;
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
        return "UrisInput(uris=" + this.uris + ", encryptedInput=" + this.encryptedInput + ", engineMode=" + this.engineMode + ", pdfConfig=" + this.pdfConfig + ", outputFile=" + this.outputFile + ", sourceOcrPages=" + this.sourceOcrPages + ')';
    }
}
