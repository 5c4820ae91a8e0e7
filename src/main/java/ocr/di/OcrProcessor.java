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

import app.dialog.k_2;
import t5.t_2;

/**
 * Runs a page generator over a document and returns the pages and output file in a b5.b_2.
 */
public final class OcrProcessor implements b5.a_2 {

    public final Document document;

    public final I1.c_2 engineInput;
    public final f5.c_2 documentStoreStrategy;

    public final a5.g_2 ocrSettings;

    public final Object ocrPdfGenerator;

    public final Set languages;

    // Holds the application context or the SAP manager, depending on the constructor used.
    public final Object sapManager;
    public final T4.h_2 simpleComposer;

    public final Object logger;

    /**
     * a() needs the other constructor, because it casts sapManager to SapManager and uses document
     * and engineInput.
     */
    public OcrProcessor(Context context) {
        this.sapManager = context.getApplicationContext();
        this.ocrPdfGenerator = k3.d_2.a;
        this.languages = null;
        this.documentStoreStrategy = null;
        this.simpleComposer = null;
        this.document = null;
        this.engineInput = null;
        this.logger = new k3.i_2();
        this.ocrSettings = null;
    }

    public OcrProcessor(SapManager sapManager, a5.f_2 ocrPdfGenerator, Set languages, f5.c_2 documentStoreStrategy, T4.h_2 simpleComposer, a5.g_2 config, Document document, I1.c_2 engineInput) {
        // languages and engineInput are not checked here. A null or empty languages set is
        // rejected later, and only for Tesseract.
        k_2.j0("sapManager", sapManager);
        k_2.j0("ocrPdfGenerator", ocrPdfGenerator);
        k_2.j0("documentStoreStrategy", documentStoreStrategy);
        k_2.j0("simpleComposer", simpleComposer);
        k_2.j0("config", config);
        k_2.j0("document", document);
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
    public final b5.b_2 a() throws IOException {
        Document document = this.document;
        Object logger = this.logger;
        I1.c_2 engineInput = this.engineInput;
        // Returned unchanged if either the OCR or the PDFCreation feature check fails.
        b5.b_2 ocrResult = new b5.b_2(null, null, t_2.a);
        SapManager sapManager = (SapManager) this.sapManager;
        if (!sapManager.a(J4.a_2.OCR) || !sapManager.a(J4.a_2.PDFCreation)) {
            return ocrResult;
        }
        // Elapsed realtime is monotonic, so the measured duration ignores wall-clock changes.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        try {
            // Only Tesseract needs language blobs, and a missing set aborts with OcrBlobException.
            if (engineInput.c0() == Z4.a_2.TESSERACT) {
                Collection set = this.languages;
                if (set == null || set.isEmpty()) {
                    ((Logger) logger).d("OCR", "OCR languages blobs are not available - abort OCR");
                    throw new OcrBlobException();
                }
            }
            ocrResult = runOcr();
            StringBuilder sb = new StringBuilder();
            Iterator it = ocrResult.c.iterator();
            while (it.hasNext()) {
                // The component1 values of all pages are joined with no separator.
                sb.append(((Page) it.next()).component1());
            }
            String sb2 = sb.toString();
            k_2.h0("toString(...)", sb2);
            // The document status and text are set only after runOcr returns normally.
            document.ocrStatus = X4.c_2.DONE;
            document.ocrText = sb2;
            X4.b_2 language = document.language;
            if (language != null) {
                ((Logger) logger).d("OCR", "Document language assigned: " + language.a);
            }
        } catch (IOException e) {
            ((Logger) logger).logException(e);
            // After an IOException the document goes to the composer with a store strategy that
            // fits the input type, and the empty ocrResult is returned.
            y.d_2 storeStrategy;
            if (engineInput instanceof Z4.d_2) {
                storeStrategy = new T4.g_2(((Z4.d_2) engineInput).e, engineInput.e0(), engineInput.d0());
            } else {
                if (!(engineInput instanceof Z4.e_2)) {
                    // Only Z4.d_2 and Z4.e_2 inputs are handled; any other input type throws
                    // c2.e_2.
                    throw new c2.e_2();
                }
                Z4.e_2 urisInput = (Z4.e_2) engineInput;
                storeStrategy = new T4.i_2(urisInput.e, urisInput.f, engineInput.e0(), engineInput.d0());
            }
            this.simpleComposer.b(document, storeStrategy);
        }
        // Logged on both paths. Example: 2500 ms prints as 2.5 sec.
        long elapsedRealtime2 = SystemClock.elapsedRealtime() - elapsedRealtime;
        ((Logger) logger).d("OCR", "Ocr total: " + elapsedRealtime2 / 1000.0F + " sec");
        return ocrResult;
    }

    public final b5.b_2 runOcr() throws IOException {
        Object logger = this.logger;
        Set set = this.languages;
        ((Logger) logger).d("OCR", "Starting OCR with languages: " + set);
        a5.f_2 ocrPdfGenerator = (a5.f_2) this.ocrPdfGenerator;
        Document document = this.document;
        I1.c_2 engineInput = this.engineInput;
        k_2.f0(set);
        a5.g_2 ocrSettings = this.ocrSettings;
        Z4.a_2 engineMode = engineInput.c0();
        a5.b_2 generator;
        // Case 1 also receives languages and settings; case 2 gets only the generator, document
        // and input.
        switch (a5.c_2.$SwitchMap$Z4$a_2[engineMode.ordinal()]) {
            case 1:
                generator = new a5.d_2(ocrPdfGenerator, document, engineInput, set, ocrSettings);
                break;
            case 2:
                generator = new a5.e_2(ocrPdfGenerator, document, engineInput);
                break;
            default:
                throw new c2.e_2();
        }
        try {
            // c() is called until it returns false, and each true logs the result of a().
            while (generator.c()) {
                ((Logger) logger).d("OCR", "Page generated: " + generator.a());
            }
            File outputFile = engineInput.d0();
            // With no explicit output file, the store strategy supplies one from the document id
            // and name.
            File file = outputFile == null ? this.documentStoreStrategy.b(document.id, document.name) : outputFile;
            return new b5.b_2(document, file, generator.b());
        } finally {
            // d() runs whether generation finishes or throws.
            generator.d();
        }
    }
}
