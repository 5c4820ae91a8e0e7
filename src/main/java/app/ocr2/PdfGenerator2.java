/*
 * Writes a PDF through JniTldrPdfGenerator, one input page per advance call, to the input's output
 * file or else the document store's default file. The first advance opens the output stream and
 * begins generation with the input's PDF configuration or a default one. Each call resets the text
 * and page list, picks the page image and hands it to renderPdfPage, which adds it to the PDF and
 * records the returned page. After the last page, generation ends, and the next advance returns
 * false; close deletes the composer cache folder.
 */
package app.ocr2;

import android.graphics.Bitmap;
import android.net.Uri;

import io.gallero.ocr.pdf.JniTldrPdfGenerator;
import io.gallero.pdf.model.PdfConfiguration;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException;
import io.gallero.sdk.persistence.page.legacy.Page;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.dialog.KotlinIntrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.io.FilesKt;

import app.ocr.PagesInput;
import app.ocr.UrisInput;

import app.pages.ImageKind;

import app.pages2.PageImageRepository;

import app.ocr.OcrInput;

import documentstore.DocumentStore;

import app.context.ContextHolder;

public final class PdfGenerator2 implements OcrGenerator {
    public final JniTldrPdfGenerator generator;
    /**
     * Index of the next page to process; it starts at 0 and grows by one per advance that returns
     * true.
     */
    public int pageIndex;
    public final OcrInput input;
    public final File outputFile;
    public final OcrContext context;
    public OutputStream outputStream;
    /**
     * Replaced at the start of every advance, so getPages and getText cover only the most recent
     * page.
     */
    public ArrayList pages;
    public StringBuilder textBuilder;

    public PdfGenerator2(OcrContext ocrContext, Document document, OcrInput ocrInput) {
        this.context = ocrContext;
        this.input = ocrInput;
        this.pages = new ArrayList();
        this.textBuilder = new StringBuilder();
        String str = document.getId();
        DocumentStore documentStore = ocrContext.documentStore;
        // Created even when the input names its own output file.
        documentStore.getDirectory(str).mkdirs();
        File defaultFile = ocrInput.getOutputFile();
        if (defaultFile == null) {
            defaultFile = documentStore.getDefaultFile(document.getId(), document.getName());
        }
        this.outputFile = defaultFile;
        this.generator = new JniTldrPdfGenerator();
    }

    @Override
    public final String getText() {
        String string = this.textBuilder.toString();
        KotlinIntrinsics.checkNotNullExpressionValue("toString(...)", string);
        return string;
    }

    @Override
    public final List getPages() {
        return this.pages;
    }

    @Override
    public final boolean advance() throws IOException {
        PdfConfiguration defaultConfig;
        this.textBuilder = new StringBuilder();
        this.pages = new ArrayList();
        int i = this.pageIndex;
        JniTldrPdfGenerator jniTldrPdfGenerator = this.generator;
        OcrContext ocrContext = this.context;
        OcrInput ocrInput = this.input;
        // Page 0 opens the stream and starts generation before the bounds check, so an input with
        // zero pages still yields a begun and ended PDF.
        if (i == 0) {
            FileOutputStream fileOutputStream = (FileOutputStream) (this.outputStream = ocrContext.fileIoProcessor.openOutputStream(this.outputFile));
            PdfConfiguration pdfConfiguration = ocrInput.getPdfConfig();
            if (pdfConfiguration != null) {
                defaultConfig = pdfConfiguration;
            } else {
                defaultConfig = new PdfConfiguration();
            }
            jniTldrPdfGenerator.beginGeneration(fileOutputStream, defaultConfig);
        }
        // Trace for two pages: the calls at index 0 and 1 render and return true, and the one at 1
        // also ends generation; the third call finds 2 >= 2, skips ending because i is not 0, and
        // returns false.
        if (this.pageIndex >= ocrInput.getPageCount()) {
            if (i == 0) {
                try {
                    jniTldrPdfGenerator.endGeneration();
                } finally {
                    this.outputStream.close();
                }
            }
            return false;
        }
        if (ocrInput instanceof PagesInput) {
            PagesInput pagesInput = (PagesInput) ocrInput;
            Page page = (Page) pagesInput.pages.get(this.pageIndex);
            List sourceOcrPages = ocrInput.getSourceOcrPages();
            // getOrNull yields null when there are fewer source OCR pages than input pages, and
            // that null goes to the renderer.
            io.gallero.sdk.ocr.model.Page page2 = (io.gallero.sdk.ocr.model.Page) CollectionsKt.getOrNull(sourceOcrPages, this.pageIndex);
            String pageId = page.getPageId();
            ImageKind imageKind = ImageKind.DOCUMENT;
            PageImageRepository pageImageRepository = ocrContext.pageFileStorage;
            File file = new File(pageImageRepository.getPageUri(pageId, imageKind).getPath());
            File originalFile = new File(pageImageRepository.getPageUri(page.getPageId(), ImageKind.ORIGINAL).getPath());
            // Falls back to the original image when the processed document image file does not
            // exist.
            File pageFile = !file.exists() ? originalFile : file;
            ocrContext.fileIoProcessor.getClass();
            // Stored page images are handed over by path and are not decoded here.
            renderPdfPage(pageFile, false, page2);
        } else if (ocrInput instanceof UrisInput) {
            UrisInput urisInput = (UrisInput) ocrInput;
            Uri uri = (Uri) urisInput.uris.get(this.pageIndex);
            List sourceOcrPages2 = ocrInput.getSourceOcrPages();
            io.gallero.sdk.ocr.model.Page page3 = (io.gallero.sdk.ocr.model.Page) CollectionsKt.getOrNull(sourceOcrPages2, this.pageIndex);
            // The input's encrypted flag decides whether the image is decoded to a bitmap first.
            renderPdfPage(new File(uri.getPath()), urisInput.encryptedInput, page3);
        }
        // On the last page, generation ends and the stream is closed. close also closes the
        // stream.
        if (this.pageIndex == ocrInput.getPageCount() - 1) {
            jniTldrPdfGenerator.endGeneration();
            OutputStream outputStream = this.outputStream;
            if (outputStream != null) {
                outputStream.close();
            }
        }
        // Incremented even when the page file was missing and nothing was rendered.
        this.pageIndex++;
        return true;
    }

    @Override
    public final void close() {
        // Closes the output stream and clears the composer cache folder.
        OutputStream outputStream = this.outputStream;
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
        // The composer cache must be a ContextHolder; its context's cache directory holds the
        // composer folder.
        File cacheDir = ((ContextHolder) this.context.composerCache).context.getCacheDir();
        KotlinIntrinsics.checkNotNullExpressionValue("getCacheDir(...)", cacheDir);
        FilesKt.deleteRecursively(FilesKt.resolve(cacheDir, "composer"));
    }

    public final void renderPdfPage(File file, boolean z, io.gallero.sdk.ocr.model.Page page) throws BitmapAccessException {
        // A missing file adds neither text nor a page, and raises no error.
        if (!file.exists()) {
            return;
        }
        JniTldrPdfGenerator jniTldrPdfGenerator = this.generator;
        io.gallero.sdk.ocr.model.Page addedPage;
        if (z) {
            // Decoding goes through the file I/O processor; a null bitmap raises
            // BitmapAccessException before anything is added, and a decoded bitmap is recycled
            // once the generator has added it.
            Bitmap bitmapDecodeBitmap = this.context.fileIoProcessor.decodeBitmap(file, null);
            if (bitmapDecodeBitmap == null) {
                throw new BitmapAccessException("Cannot decode an image for PDF page.");
            }
            addedPage = jniTldrPdfGenerator.addPageBitmap(bitmapDecodeBitmap, 0, page);
            bitmapDecodeBitmap.recycle();
        } else {
            String path = file.getPath();
            KotlinIntrinsics.checkNotNullExpressionValue("getPath(...)", path);
            addedPage = jniTldrPdfGenerator.addPageImagePath(path, page);
        }
        // A null result from the generator appends an empty string and adds no page.
        this.textBuilder.append(addedPage != null ? addedPage.getText() : "");
        if (addedPage != null) {
            this.pages.add(addedPage);
        }
    }
}
