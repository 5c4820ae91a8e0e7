/*
 * Runs Tesseract recognition page by page and writes a PDF with TessPdfRenderer, while building a
 * model Page of recognized blocks, lines and words for each input page. The constructor picks the
 * output file, initializes TessBaseAPI with the tessdata folder and chosen languages, and gives
 * the renderer a base path from the output file. The first advance begins the document; each call
 * resets text and elements, picks the page image and passes it to renderPage, which decodes,
 * optionally binarizes, adds the page and gathers results. The last page ends the document; close
 * deletes the composer folder and frees the API and renderer.
 */
package app.ocr2;

import kotlin.io.FilesKt;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.ocr.OcrInput;

import ocrmodel.Language;

import binarizer.BitmapBinarizer;

import kotlin.collections.CollectionsKt;

import app.context.ContextHolder;

import app.dialog.KotlinIntrinsics;

import documentstore.DocumentStore;

import app.ocr.PagesInput;
import app.ocr.UrisInput;

import app.pages.ImageKind;

import app.pages2.PageImageRepository;

import kotlin.collections.EmptyList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.leptonica.android.ReadFile;
import com.googlecode.tesseract.android.ResultIterator;
import com.googlecode.tesseract.android.TessBaseAPI;
import com.googlecode.tesseract.android.TessPdfRenderer;

import io.gallero.sdk.entity.Document;
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException;
import io.gallero.sdk.ocr.model.Block;
import io.gallero.sdk.ocr.model.Line;
import io.gallero.sdk.ocr.model.OcrElement;
import io.gallero.sdk.ocr.model.Word;
import io.gallero.sdk.persistence.page.legacy.Page;
import io.gallero.sdk.util.FileUtilsKt;
import io.gallero.sdk.util.PolygonHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class TesseractGenerator implements OcrGenerator {
    public final TessBaseAPI api;
    public final OcrOptions options;
    public final OcrInput input;
    public final TessPdfRenderer pdfRenderer;
    public final OcrContext context;
    /**
     * Next page to process; grows by one per advance that returns true.
     */
    public int pageIndex;
    /**
     * Holds at most one model Page and is replaced on every advance, like textBuilder.
     */
    public ArrayList elements;
    public StringBuilder textBuilder;

    public TesseractGenerator(OcrContext ocrContext, Document document, OcrInput ocrInput, Set set, OcrOptions ocrOptions) {
        this.context = ocrContext;
        this.input = ocrInput;
        this.options = ocrOptions;
        this.elements = new ArrayList();
        this.textBuilder = new StringBuilder();
        String str = document.getId();
        DocumentStore documentStore = ocrContext.documentStore;
        // The document folder is created even when the input names its own output file.
        documentStore.getDirectory(str).mkdirs();
        File defaultFile = ocrInput.getOutputFile();
        if (defaultFile == null) {
            defaultFile = documentStore.getDefaultFile(document.getId(), document.getName());
        }
        Language.Companion.getClass();
        List arrayList = Language.toCodes(set);
        TessBaseAPI tessBaseAPI = new TessBaseAPI();
        // Language codes are joined with '+', so codes x and y become "x+y", and the tessdata
        // folder lives under the settings storage directory.
        tessBaseAPI.init(FilesKt.resolve(ocrContext.blobStore.getDirectory(), "tessdata").toString(), TextUtils.join("+", arrayList));
        tessBaseAPI.setPageSegMode(1);
        this.api = tessBaseAPI;
        ocrContext.fileIoProcessor.getClass();
        // The renderer is built on the same TessBaseAPI that recognizes pages, with a base path
        // derived from the output file.
        this.pdfRenderer = new TessPdfRenderer(tessBaseAPI, FileUtilsKt.pathWithoutExtension(defaultFile));
    }

    /**
     * Turns the iterator's current item at level i into a Block, Line or Word chosen by kClass,
     * with its text (null becomes empty), the iterator's confidence, a normalized four-corner
     * polygon and no children.
     */
    public static OcrElement createOcrElement(ResultIterator resultIterator, int i, Pix pix, KClass kClass) {
        String utf8Text = resultIterator.getUTF8Text(i);
        if (utf8Text == null) {
            utf8Text = "";
        }
        int[] boundingBox = resultIterator.getBoundingBox(i);
        new Rect();
        new RectF();
        EmptyList emptyList = EmptyList.INSTANCE;
        List polygon;
        // A polygon is built only when the box has exactly four values and a thresholded image
        // gives the size to scale by; otherwise it is empty.
        if (boundingBox.length == 4) {
            new Rect(boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3]);
            if (pix != null) {
                // bounding box relative to the thresholded image size
                RectF rectF = new RectF((float) boundingBox[0] / pix.getWidth(), (float) boundingBox[1] / pix.getHeight(), (float) boundingBox[2] / pix.getWidth(), (float) boundingBox[3] / pix.getHeight());
                // The box (100, 50, 300, 150) with width 1000 and height 500 becomes (0.1,
                // 0.1, 0.3, 0.3). Corners run top-left, top-right, bottom-right, bottom-left.
                polygon = CollectionsKt.listOf(new PointF[]{new PointF(rectF.left, rectF.top), new PointF(rectF.right, rectF.top), new PointF(rectF.right, rectF.bottom), new PointF(rectF.left, rectF.bottom)});
            } else {
                polygon = emptyList;
            }
        } else {
            polygon = emptyList;
        }

        OcrElement ocrElement;
        if (KotlinIntrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Block.class))) {
            ocrElement = new Block(utf8Text, resultIterator.confidence(i), polygon, emptyList);
        } else if (KotlinIntrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Line.class))) {
            ocrElement = new Line(utf8Text, resultIterator.confidence(i), polygon, emptyList);
        } else {
            if (!KotlinIntrinsics.areEqual(kClass, Reflection.getOrCreateKotlinClass(Word.class))) {
                // Any class other than Block, Line or Word is rejected.
                throw new IllegalArgumentException("Unsupported block type: " + kClass);
            }
            ocrElement = new Word(utf8Text, resultIterator.confidence(i), polygon, emptyList);
        }
        return ocrElement;
    }

    /**
     * Walks every item at level i from the start of the result iterator, pairing the level with
     * the element class chosen by the caller.
     */
    public static ArrayList collectElements(TessBaseAPI tessBaseAPI, int i, KClass kClass) {
        ArrayList arrayList = new ArrayList();
        Pix thresholdedImage = tessBaseAPI.getThresholdedImage();
        ResultIterator resultIterator = tessBaseAPI.getResultIterator();
        resultIterator.begin();
        // The do-while adds the first item before next is tested, so the list always holds at
        // least one element.
        do {
            arrayList.add(createOcrElement(resultIterator, i, thresholdedImage, kClass));
        } while (resultIterator.next(i));
        // Each call fetches its own thresholded image and iterator and frees both before
        // returning, so the three calls in renderPage are independent.
        resultIterator.delete();
        if (thresholdedImage != null) {
            thresholdedImage.recycle();
        }
        return arrayList;
    }

    @Override
    public final String getText() {
        String string = this.textBuilder.toString();
        KotlinIntrinsics.checkNotNullExpressionValue("toString(...)", string);
        return string;
    }

    @Override
    public final List getPages() {
        return this.elements;
    }

    @Override
    public final boolean advance() throws IOException {
        this.textBuilder = new StringBuilder();
        this.elements = new ArrayList();
        int i = this.pageIndex;
        TessPdfRenderer tessPdfRenderer = this.pdfRenderer;
        TessBaseAPI tessBaseAPI = this.api;
        // beginDocument runs before the bounds check, so zero pages still give a begun and ended
        // document and a false result.
        if (i == 0) {
            tessBaseAPI.beginDocument(tessPdfRenderer);
        }
        int i2 = this.pageIndex;
        OcrInput ocrInput = this.input;
        // Trace for one page: the call at index 0 renders, ends the document and returns true; the
        // next call finds 1 >= 1, skips ending since i is 1, and returns false.
        if (i2 >= ocrInput.getPageCount()) {
            if (i == 0) {
                tessBaseAPI.endDocument(tessPdfRenderer);
            }
            return false;
        }
        boolean z = ocrInput instanceof PagesInput;
        OcrContext ocrContext = this.context;
        if (z) {
            PagesInput pagesInput = (PagesInput) ocrInput;
            int i3 = this.pageIndex;
            Page page = (Page) pagesInput.pages.get(i3);
            String pageId = page.getPageId();
            ImageKind imageKind = ImageKind.DOCUMENT;
            PageImageRepository pageImageRepository = ocrContext.pageFileStorage;
            File file = new File(pageImageRepository.getPageUri(pageId, imageKind).getPath());
            File originalFile = new File(pageImageRepository.getPageUri(page.getPageId(), ImageKind.ORIGINAL).getPath());
            // Stored pages fall back to the original image when the document image is missing, and
            // are always decoded through the file I/O processor.
            renderPage(!file.exists() ? originalFile : file, page.getPageId(), true);
        } else if (ocrInput instanceof UrisInput) {
            UrisInput urisInput = (UrisInput) ocrInput;
            File file2 = new File(((Uri) urisInput.uris.get(this.pageIndex)).getPath());
            // URI pages have no page id, so a random UUID names the temp copy instead.
            String string = UUID.randomUUID().toString();
            KotlinIntrinsics.checkNotNullExpressionValue("toString(...)", string);
            renderPage(file2, string, urisInput.encryptedInput);
        }
        if (this.pageIndex == ocrInput.getPageCount() - 1) {
            tessBaseAPI.endDocument(tessPdfRenderer);
            ocrContext.fileIoProcessor.getClass();
        }
        // Incremented even when renderPage skipped a missing file.
        this.pageIndex++;
        return true;
    }

    @Override
    public final void close() {
        // The composer folder holds the temp image copies made by renderPage; the API and renderer
        // are released after it is deleted.
        File cacheDir = ((ContextHolder) this.context.composerCache).context.getCacheDir();
        KotlinIntrinsics.checkNotNullExpressionValue("getCacheDir(...)", cacheDir);
        FilesKt.deleteRecursively(FilesKt.resolve(cacheDir, "composer"));
        this.api.end();
        this.pdfRenderer.recycle();
    }

    public final void renderPage(File file, String str, boolean z) throws IOException {
        // A missing file returns quietly: no text, no elements, no PDF page.
        if (!file.exists()) {
            return;
        }
        OcrContext ocrContext = this.context;
        Bitmap bitmapDecodeBitmap;
        // Encrypted input is decoded by the file I/O processor, plain files by BitmapFactory; a
        // null bitmap from either throws BitmapAccessException.
        if (z) {
            bitmapDecodeBitmap = ocrContext.fileIoProcessor.decodeBitmap(file, null);
        } else {
            bitmapDecodeBitmap = BitmapFactory.decodeFile(file.getPath());
        }
        if (bitmapDecodeBitmap == null) {
            throw new BitmapAccessException("Cannot decode an image for PDF page.");
        }
        OcrOptions ocrOptions = this.options;
        TessPdfRenderer tessPdfRenderer = this.pdfRenderer;
        TessBaseAPI tessBaseAPI = this.api;
        Pix pix = null;
        if (ocrOptions.enabled) {
            BitmapBinarizer bitmapBinarizer = ocrContext.bitmapBinarizer;
            // The binarized bitmap is converted to a Pix and recycled at once; that Pix drives
            // recognition.
            Bitmap bitmapBinarize = bitmapBinarizer.binarize(bitmapDecodeBitmap, false);
            Pix binarizedPix = ReadFile.readBitmap(bitmapBinarize);
            KotlinIntrinsics.checkNotNullExpressionValue("readBitmap(...)", binarizedPix);
            bitmapBinarize.recycle();
            if (z) {
                ocrContext.fileIoProcessor.getClass();
            }
            File cacheDir = ((ContextHolder) ocrContext.composerCache).context.getCacheDir();
            KotlinIntrinsics.checkNotNullExpressionValue("getCacheDir(...)", cacheDir);
            File childFile = FilesKt.resolve(cacheDir, "composer");
            // The composer folder is created on demand under the app cache directory; close
            // removes it.
            if (!childFile.exists()) {
                childFile.mkdirs();
            }
            // the original image goes into the PDF, the binarized one is only used for recognition
            File fileCreateTempFile = File.createTempFile("gallero_", str + "_pdf_image", childFile);
            KotlinIntrinsics.checkNotNull(fileCreateTempFile);
            // The copy overwrites the freshly created temp file, using an 8192-byte buffer.
            FilesKt.copyTo(file, fileCreateTempFile, true, 8192);
            if (!tessBaseAPI.addPageToDocument(binarizedPix, fileCreateTempFile.getPath(), tessPdfRenderer)) {
                throw new Error("Failed to generation document.");
            }
            fileCreateTempFile.delete();
            bitmapDecodeBitmap.recycle();
            pix = binarizedPix;
        } else {
            Pix pagePix = ReadFile.readBitmap(bitmapDecodeBitmap);
            KotlinIntrinsics.checkNotNullExpressionValue("readBitmap(...)", pagePix);
            bitmapDecodeBitmap.recycle();
            if (z) {
                ocrContext.fileIoProcessor.getClass();
            }
            // Without binarization the decoded page is recognized and the PDF image comes from the
            // original file path.
            if (!tessBaseAPI.addPageToDocument(pagePix, file.getPath(), tessPdfRenderer)) {
                throw new Error("Failed to generation document.");
            }
            pix = pagePix;
        }
        // textBuilder gets the page's full text; the same text is read again for the model Page
        // below.
        this.textBuilder.append(tessBaseAPI.getUTF8Text());
        // Levels 0, 2 and 3 are paired with Block, Line and Word; each call walks the results of
        // the page just added.
        ArrayList arrayListCollectElements = collectElements(tessBaseAPI, 0, Reflection.getOrCreateKotlinClass(Block.class));
        ArrayList arrayListCollectElements2 = collectElements(tessBaseAPI, 2, Reflection.getOrCreateKotlinClass(Line.class));
        ArrayList arrayListCollectElements3 = collectElements(tessBaseAPI, 3, Reflection.getOrCreateKotlinClass(Word.class));
        List listMergeElements = this.elements;
        String utf8Text = tessBaseAPI.getUTF8Text();
        KotlinIntrinsics.checkNotNullExpressionValue("getUTF8Text(...)", utf8Text);
        // All elements are flattened into one child list, blocks first, then lines, then words,
        // under a Page with confidence 0.0 and the full polygon.
        listMergeElements.add(new io.gallero.sdk.ocr.model.Page(utf8Text, 0.0d, PolygonHelper.Companion.getFullPolygon(), CollectionsKt.plus((java.util.Collection) CollectionsKt.plus((java.util.Collection) arrayListCollectElements, (Iterable) arrayListCollectElements2), (Iterable) arrayListCollectElements3)));
        // The page Pix is freed only after the text and elements have been read.
        pix.recycle();
    }
}
