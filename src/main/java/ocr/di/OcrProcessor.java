/*
 * Runs OCR for one document when the SAP manager enables both the OCR and the PDF creation
 * features, then stores the joined page text and the DONE status on the document. process() checks
 * those features and, in Tesseract mode, that languages exist, and then calls runOcr(). runOcr()
 * picks a generator by engine mode, drains it page by page and resolves the output file. On an
 * IOException, process() logs it and has simpleComposer compose the document with a store strategy
 * built from the input. The Context constructor leaves every OCR field null.
 */
package ocr.di;

import android.content.Context;
import android.os.SystemClock;

import io.gallero.sap.SapManager;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.exceptions.ocr.OcrBlobException;
import io.gallero.sdk.ocr.model.Page;
import io.gallero.sdk.util.log.Logger;
import io.gallero.sdk.util.log.LoggerProvider;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import app.dialog.KotlinIntrinsics;
import app.ocr.EngineMode;
import app.ocr.EngineModeMap;
import app.ocr.OcrInput;
import app.ocr.PagesInput;
import app.ocr.UrisInput;
import app.ocr2.OcrContext;
import app.ocr2.OcrGenerator;
import app.ocr2.OcrOptions;
import app.ocr2.PdfGenerator2;
import app.ocr2.TesseractGenerator;
import composer.ComposeStrategy;
import composer.DocumentStoreHelper;
import composer.StoreStrategy;
import composer.StoreStrategyWithLanguage;
import documentstore.DocumentStore;
import engine.OcrEngine;
import engine.OcrResult;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import license.Feature;
import ocrmodel.Language;
import ocrmodel.OcrStatus;

/**
 * Runs a page generator over a document and returns the pages and output file in an OcrResult.
 */
public final class OcrProcessor implements OcrEngine {

    /**
     * Receives the OCR status and text, and supplies the id and name used for a default output
     * file.
     */
    public final Document document;

    /**
     * Supplies the engine mode, output file and PDF config; whether it is a PagesInput or a
     * UrisInput decides the fallback strategy.
     */
    public final OcrInput engineInput;
    public final DocumentStore documentStoreStrategy;

    /**
     * Passed only to TesseractGenerator.
     */
    public final OcrOptions ocrSettings;

    /**
     * Stored as Object; runOcr() casts it back to OcrContext for both generators.
     */
    public final Object ocrPdfGenerator;

    /**
     * May be null. process() rejects a null or empty set only in Tesseract mode.
     */
    public final Set languages;

    // Holds the application context or the SAP manager, depending on the constructor used.
    public final Object sapManager;
    /**
     * Used only on the IOException path of process().
     */
    public final DocumentStoreHelper simpleComposer;

    /**
     * Stored as Object and cast to Logger at each use.
     */
    public final Object logger;

    /**
     * Keeps only the application context, in sapManager, and a logger, which is the form
     * LazyServiceFactory reads its Context from; process() casts sapManager to SapManager, so it
     * relies on the other constructor.
     */
    public OcrProcessor(Context context) {
        this.sapManager = context.getApplicationContext();
        this.ocrPdfGenerator = null;
        this.languages = null;
        this.documentStoreStrategy = null;
        this.simpleComposer = null;
        this.document = null;
        this.engineInput = null;
        this.logger = LoggerProvider.getLogger();
        this.ocrSettings = null;
    }

    /**
     * languages and engineInput are not null-checked here, and process() dereferences engineInput
     * once both features pass.
     */
    public OcrProcessor(SapManager sapManager, OcrContext ocrPdfGenerator, Set languages, DocumentStore documentStoreStrategy, DocumentStoreHelper simpleComposer, OcrOptions config, Document document, OcrInput engineInput) {
        KotlinIntrinsics.checkNotNullParameter("sapManager", sapManager);
        KotlinIntrinsics.checkNotNullParameter("ocrPdfGenerator", ocrPdfGenerator);
        KotlinIntrinsics.checkNotNullParameter("documentStoreStrategy", documentStoreStrategy);
        KotlinIntrinsics.checkNotNullParameter("simpleComposer", simpleComposer);
        KotlinIntrinsics.checkNotNullParameter("config", config);
        KotlinIntrinsics.checkNotNullParameter("document", document);
        this.sapManager = sapManager;
        this.ocrPdfGenerator = ocrPdfGenerator;
        this.languages = languages;
        this.documentStoreStrategy = documentStoreStrategy;
        this.simpleComposer = simpleComposer;
        this.document = document;
        this.engineInput = engineInput;
        this.logger = LoggerProvider.getLogger();
        this.ocrSettings = config;
    }

    @Override
    public final OcrResult process() throws IOException {
        Document document = this.document;
        Object logger = this.logger;
        OcrInput engineInput = this.engineInput;
        // Empty result with no document, no file and no pages; it is returned unchanged when a
        // feature is missing or when runOcr() throws.
        OcrResult ocrResult = new OcrResult(null, null, CollectionsKt.emptyList());
        SapManager sapManager = (SapManager) this.sapManager;
        // If either feature is off, OCR is skipped with the empty result, and the document is left
        // untouched.
        if (!sapManager.isFeatureAvailable(Feature.OCR) || !sapManager.isFeatureAvailable(Feature.PDFCreation)) {
            return ocrResult;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            // Only Tesseract mode checks the languages up front; for example, an empty set logs a
            // message and throws OcrBlobException before any generator is built.
            if (engineInput.getEngineMode() == EngineMode.TESSERACT) {
                Collection set = this.languages;
                if (set == null || set.isEmpty()) {
                    ((Logger) logger).d("OCR", "OCR languages blobs are not available - abort OCR");
                    throw new OcrBlobException();
                }
            }
            ocrResult = runOcr();
            // Joins component1() of each page in generation order with no separator, so pages "ab"
            // and "cd" give "abcd".
            StringBuilder sb = new StringBuilder();
            Iterator it = ocrResult.pages.iterator();
            while (it.hasNext()) {
                sb.append(((Page) it.next()).component1());
            }
            String sb2 = sb.toString();
            KotlinIntrinsics.checkNotNullExpressionValue("toString(...)", sb2);
            // Status and text are set only after runOcr() returns, so a failure inside it skips
            // both.
            document.setOcrStatus(OcrStatus.DONE);
            document.setOcrText(sb2);
            Language language = document.getLanguage();
            if (language != null) {
                ((Logger) logger).d("OCR", "Document language assigned: " + language.getCode());
            }
        } catch (IOException e) {
            ((Logger) logger).logException(e);
            ComposeStrategy storeStrategy;
            // The fallback mirrors the input kind: pages go to StoreStrategy, and URIs with
            // encryptedInput go to StoreStrategyWithLanguage, both with the input's PDF config and
            // output file.
            if (engineInput instanceof PagesInput) {
                storeStrategy = new StoreStrategy(((PagesInput) engineInput).pages, engineInput.getPdfConfig(), engineInput.getOutputFile());
            } else {
                if (!(engineInput instanceof UrisInput)) {
                    // Only PagesInput and UrisInput inputs are handled; any other input type
                    // throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                UrisInput urisInput = (UrisInput) engineInput;
                storeStrategy = new StoreStrategyWithLanguage(urisInput.uris, urisInput.encryptedInput, engineInput.getPdfConfig(), engineInput.getOutputFile());
            }
            // Anything compose throws propagates out of process() and skips the timing log.
            this.simpleComposer.compose(document, storeStrategy);
        }
        // Float division keeps the fraction, so 2500 ms logs "Ocr total: 2.5 sec".
        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
        ((Logger) logger).d("OCR", "Ocr total: " + elapsedRealtime2 / 1000.0F + " sec");
        return ocrResult;
    }

    /**
     * IOExceptions from generation propagate to process(), after the finally block has closed the
     * generator.
     */
    public final OcrResult runOcr() throws IOException {
        Object logger = this.logger;
        Set set = this.languages;
        ((Logger) logger).d("OCR", "Starting OCR with languages: " + set);
        OcrContext ocrPdfGenerator = (OcrContext) this.ocrPdfGenerator;
        Document document = this.document;
        OcrInput engineInput = this.engineInput;
        KotlinIntrinsics.checkNotNull(set);
        OcrOptions ocrSettings = this.ocrSettings;
        EngineMode engineMode = engineInput.getEngineMode();
        OcrGenerator generator;
        // The table maps the enum ordinal to a case: 1 builds TesseractGenerator with languages
        // and options, 2 builds PdfGenerator2 without them, and any other case throws
        // NoWhenBranchMatchedException.
        switch (EngineModeMap.ENGINE_MODE_CASES[engineMode.ordinal()]) {
            case 1:
                generator = new TesseractGenerator(ocrPdfGenerator, document, engineInput, set, ocrSettings);
                break;
            case 2:
                generator = new PdfGenerator2(ocrPdfGenerator, document, engineInput);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        try {
            // advance() is called until it returns false, and each true logs the result of
            // getText(). getPages() holds only the page just generated, so they are collected.
            java.util.ArrayList pages = new java.util.ArrayList();
            while (generator.advance()) {
                ((Logger) logger).d("OCR", "Page generated: " + generator.getText());
                pages.addAll(generator.getPages());
            }
            File outputFile = engineInput.getOutputFile();
            // An explicit output file is used as is; a null one makes the store supply a file
            // derived from the document's id and name.
            File file = outputFile == null ? this.documentStoreStrategy.getDefaultFile(document.getId(), document.getName()) : outputFile;
            return new OcrResult(document, file, pages);
        } finally {
            // close() runs whether generation finishes or throws.
            generator.close();
        }
    }
}
