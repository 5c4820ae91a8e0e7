/*
 * Builds an OCR engine handle for a given URI input, choosing the engine implementation from the
 * factory's own OcrConfig rather than from the input. The mode's ordinal is mapped through
 * EngineModeMap to a case number. Each case passes a different subset of the injected
 * repositories, settings and exporter to its engine, and the result is wrapped in an
 * OcrEngineHandle.
 */
package app.ocr;

import app.ocr2.OcrProcessor;

import android.content.Context;

import androidx.appcompat.widget.w1_2;

import io.gallero.sap.SapManager;

import java.util.Set;

import M4.AssetRepository;
import e5.ApplicationSettingsStorage;
import app.pages2.PageImageRepository;
import g5.FileIoProcessor;
import app.ocr2.OcrOptions;
import app.ocr2.PdfExporter;

/**
 * Creates the OCR engine for the configured {@link EngineMode}.
 */
public final class OcrEngineFactory implements OcrEngineProvider {
    public final Context context;
    public final AssetRepository manager;
    public final SapManager sapManager;
    public final ApplicationSettingsStorage fileStore;
    public final PageImageRepository renderer;
    public final FileIoProcessor ocrStore;
    public final OcrOptions imageProcessor;
    public final PdfExporter pdfExporter;
    /**
     * Created fresh in the constructor, so it always holds the default engine mode and languages.
     */
    public final OcrConfig ocrConfig;

    public OcrEngineFactory(
        Context context,
        SapManager sapManager,
        AssetRepository manager,
        Y4.PdfExporterImpl exporter,
        OcrOptions imageProcessor,
        ApplicationSettingsStorage fileStore,
        FileIoProcessor ocrStore,
        PageImageRepository renderer
    ) {
        this.context = context;
        this.manager = manager;
        this.sapManager = sapManager;
        this.fileStore = fileStore;
        this.renderer = renderer;
        this.ocrStore = ocrStore;
        this.imageProcessor = imageProcessor;
        this.pdfExporter = exporter;
        this.ocrConfig = new OcrConfig();
    }

    @Override
    public final h2.OcrEngineHandle createEngine(UrisInput input, Set set) {
        b5.OcrEngine engine;
        // Mode ordinals are translated through ENGINE_MODE_CASES; any ordinal whose entry stayed 0
        // there falls to the default branch and throws.
        int engineCase = EngineModeMap.ENGINE_MODE_CASES[this.ocrConfig.engineMode.ordinal()];
        switch (engineCase) {
            case 1:
                PageImageRepository renderer = this.renderer;
                FileIoProcessor ocrStore = this.ocrStore;
                SapManager lifecycle = this.sapManager;
                ApplicationSettingsStorage fileStore = this.fileStore;
                OcrOptions pageImageRepository = this.imageProcessor;
                PdfExporter pdfExporter = this.pdfExporter;
                // Only this case receives the caller's set and the settings storage alongside the
                // shared collaborators.
                engine = new OcrProcessor(lifecycle, set, fileStore, renderer, ocrStore, pageImageRepository, pdfExporter, input);
                break;
            case 2:
                PageImageRepository renderer2 = this.renderer;
                FileIoProcessor ocrStore2 = this.ocrStore;
                SapManager lifecycle2 = this.sapManager;
                OcrOptions pageImageRepository2 = this.imageProcessor;
                PdfExporter pdfExporter2 = this.pdfExporter;
                // This engine gets the same collaborators as case 1 except the set and the
                // settings storage.
                engine = new w1_2(lifecycle2, renderer2, ocrStore2, pageImageRepository2, pdfExporter2, input);
                break;
            default:
                throw new c2.e_2();
        }
        return new h2.OcrEngineHandle(engine);
    }
}
