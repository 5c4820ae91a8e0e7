/*
 * Recognizes text in page images or image files with Tesseract and returns the pages in an
 * OcrResult. process first checks that the OCR feature is available, then times runOcr. runOcr
 * sets up one TessBaseAPI with the tessdata directory and the requested languages, loads each
 * existing image, optionally binarizes it and passes it to the engine. createPage then reads the
 * full text and mean confidence and gathers block, line and word elements through collectElements,
 * which walks a result iterator and builds each element with createElement. The engine is ended
 * once all inputs are done or one fails.
 */
package app.ocr2;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.googlecode.leptonica.android.Pix;
import com.googlecode.tesseract.android.ResultIterator;
import com.googlecode.tesseract.android.TessBaseAPI;

import app.ocr.PagesInput;
import app.ocr.UrisInput;
import app.pages.ImageKind;
import app.pages2.PageImageRepository;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.io.FilesKt;

import app.ocr.OcrInput;

import license.Feature;

import binarizer.BitmapBinarizer;

import engine.OcrEngine;
import engine.OcrResult;

import kotlin.NoWhenBranchMatchedException;

import ocrmodel.Language;

import storage.ApplicationSettingsStorage;

import fileio.FileIoProcessor;

import io.gallero.sap.SapManager;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException;
import io.gallero.sdk.ocr.model.Block;
import io.gallero.sdk.ocr.model.Line;
import io.gallero.sdk.ocr.model.OcrElement;
import io.gallero.sdk.ocr.model.Page;
import io.gallero.sdk.ocr.model.Word;
import io.gallero.sdk.util.PolygonHelper;
import io.gallero.sdk.util.log.Logger;
import io.gallero.sdk.util.log.LoggerProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.dialog.KotlinIntrinsics;

import kotlin.collections.EmptyList;

public final class OcrProcessor implements OcrEngine {
  /**
   * The constructor does not null-check it, unlike the other dependencies; a null input reaches
   * runOcr and throws NoWhenBranchMatchedException.
   */
  public final OcrInput input;

  /**
   * Its enabled flag decides whether images are binarized before recognition.
   */
  public final OcrOptions ocrSettings;
  public final BitmapBinarizer bitmapBinarizer;
  public final PageImageRepository pageFileStorage;
  /**
   * Language set handed to runOcr by process and turned into Tesseract codes there.
   */
  public final Set languages;
  public final SapManager sapManager;
  public final Logger logger;
  /**
   * Only its directory is read, as the parent of the tessdata folder.
   */
  public final ApplicationSettingsStorage blobStoreStrategy;
  public final FileIoProcessor fileIOProcessor;

  public OcrProcessor(SapManager sapManager, Set languages, ApplicationSettingsStorage blobStoreStrategy, PageImageRepository pageFileStorage, FileIoProcessor fileIOProcessor, OcrOptions ocrSettings, BitmapBinarizer bitmapBinarizer, UrisInput input) {
    KotlinIntrinsics.checkParameterIsNotNull("sapManager", sapManager);
    KotlinIntrinsics.checkParameterIsNotNull("languages", languages);
    KotlinIntrinsics.checkParameterIsNotNull("blobStoreStrategy", blobStoreStrategy);
    KotlinIntrinsics.checkParameterIsNotNull("pageFileStorage", pageFileStorage);
    KotlinIntrinsics.checkParameterIsNotNull("fileIOProcessor", fileIOProcessor);
    KotlinIntrinsics.checkParameterIsNotNull("ocrSettings", ocrSettings);
    KotlinIntrinsics.checkParameterIsNotNull("bitmapBinarizer", bitmapBinarizer);
    this.sapManager = sapManager;
    this.languages = languages;
    this.blobStoreStrategy = blobStoreStrategy;
    this.pageFileStorage = pageFileStorage;
    this.fileIOProcessor = fileIOProcessor;
    this.ocrSettings = ocrSettings;
    this.bitmapBinarizer = bitmapBinarizer;
    this.input = input;
    this.logger = LoggerProvider.getLogger();
  }

  /**
   * Builds one Block, Line or Word from the iterator's current position at the given level. Null
   * text becomes an empty string, and the polygon stays an empty list unless the box has exactly
   * four values and a thresholded image is available to scale against. Children are always an
   * empty list.
   */
  public static OcrElement createElement(ResultIterator iterator, int level, Pix thresholdedImage, KClass expectedType) {
    String text = iterator.getUTF8Text(level);
    if (text == null) {
      text = "";
    }

    int[] boundaryCoordinates = iterator.getBoundingBox(level);
    Rect originalRect = new Rect();
    new RectF();
    EmptyList emptyList = EmptyList.INSTANCE;
    Object scaledRect = emptyList;

        if (boundaryCoordinates.length == 4) {
            // Unpacking boundingBox coordinates, ensuring this array has exactly 4
            // values.
            originalRect.set(
                    boundaryCoordinates[0],
                    boundaryCoordinates[1],
                    boundaryCoordinates[2],
                    boundaryCoordinates[3]);

            if (thresholdedImage != null) {
                RectF measure = new RectF();
                // x edges are divided by the width and y edges by the height, giving fractions. The
                // float casts matter: left 50 with a width of 200 gives 0.25, where int division
                // would give 0.
                measure.left = (float) originalRect.left / (float) thresholdedImage.getWidth();
                measure.top = (float) originalRect.top / (float) thresholdedImage.getHeight();
                measure.right = (float) originalRect.right / (float) thresholdedImage.getWidth();
                measure.bottom = (float) originalRect.bottom / (float) thresholdedImage.getHeight();

                // Corners run top-left, top-right, bottom-right, bottom-left; a box from (50, 20)
                // to (150, 60) on a 200 by 100 image gives (0.25, 0.2), (0.75, 0.2), (0.75, 0.6),
                // (0.25, 0.6).
                scaledRect = ArraysKt.asList(
                        new PointF[] { new PointF(measure.left, measure.top),
                                new PointF(measure.right, measure.top),
                                new PointF(measure.right, measure.bottom),
                                new PointF(measure.left, measure.bottom) });

            }
        }

        OcrElement element;
        // expectedType must be exactly Block, Line or Word; any other class throws
        // IllegalArgumentException.
        if (KotlinIntrinsics.areEqual(expectedType, Reflection.getOrCreateKotlinClass(Block.class))) {
            element = new Block(text, iterator.confidence(level), (List) scaledRect, (List) emptyList);
        } else if (KotlinIntrinsics.areEqual(expectedType, Reflection.getOrCreateKotlinClass(Line.class))) {
            element = new Line(text, iterator.confidence(level), (List) scaledRect, (List) emptyList);
        } else {
            if (!KotlinIntrinsics.areEqual(expectedType, Reflection.getOrCreateKotlinClass(Word.class))) {
                throw new IllegalArgumentException("Unsupported block type: " + expectedType);
            }
            element = new Word(text, iterator.confidence(level), (List) scaledRect, (List) emptyList);
        }
        return element;
    }

    /**
     * Scans the page three times, once per level, so the element list holds all blocks first, then
     * all lines, then all words. A null full text fails the check only after all three scans.
     */
    public static Page createPage(TessBaseAPI tesseractApi) {
        String recognizedText = tesseractApi.getUTF8Text();
        double confidence = tesseractApi.meanConfidence();
        ArrayList blocks = collectElements(tesseractApi,
                TessBaseAPI.PageIteratorLevel.RIL_BLOCK, Reflection.getOrCreateKotlinClass(Block.class));
        ArrayList lines = collectElements(tesseractApi,
                TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE, Reflection.getOrCreateKotlinClass(Line.class));
        ArrayList words = collectElements(tesseractApi,
                TessBaseAPI.PageIteratorLevel.RIL_WORD, Reflection.getOrCreateKotlinClass(Word.class));

        KotlinIntrinsics.checkNotNull(recognizedText);
        return new Page(recognizedText, confidence,
                (List) PolygonHelper.Companion.getFullPolygon(),
                (List) CollectionsKt.plus((java.util.Collection) CollectionsKt.plus((java.util.Collection) blocks, (Iterable) lines), (Iterable) words));
    }

  /**
   * Walks the engine's results at one level. When an iterator exists, the first element is added
   * before next is called, so at least one element comes back; with no iterator the list is empty.
   * The iterator is deleted and the thresholded image recycled only after the loop, because
   * createElement reads that image's size for every element.
   */
  public static ArrayList collectElements(TessBaseAPI api, int level, KClass expectedType) {
    ArrayList resultList = new ArrayList();
    Pix thresh = api.getThresholdedImage();
    ResultIterator iterator = api.getResultIterator();

    if (iterator != null) {
      boolean hasNext = true;

      iterator.begin();

      while(hasNext) {
        resultList.add(createElement(iterator, level, thresh, expectedType));
        hasNext = iterator.next(level);
      }
      iterator.delete();
    }
    if (thresh != null) {
      thresh.recycle();
    }

    return resultList;
  }

  @Override
  public final OcrResult process() {
    // Fallback with no document and no pages, returned when the feature is unavailable or runOcr
    // throws IOException.
    OcrResult default_result = new OcrResult(null, null, EmptyList.INSTANCE);
    Feature feature = Feature.OCR;

    // If sapManager rejects Feature.OCR, nothing is recognized and the fallback is returned.
    if (!this.sapManager.isFeatureAvailable(feature)) {
      return default_result;
    }
    long tmStart = SystemClock.elapsedRealtime();

    // Only IOException is caught here; any other exception from runOcr leaves process without
    // logging the time.
    try {
      default_result = this.runOcr(this.input, this.languages);
    } catch (IOException exception) {
      this.logger.logException(exception);
    }

    // Elapsed time is logged in seconds, so 2500 ms prints as 2.5.
    this.logger.d("OCR", "Ocr total: " + (float)(SystemClock.elapsedRealtime() - tmStart) / 1000.0F + " sec");
    return default_result;
  }

  /* Main method
  * Performs the OCR operation using a given input (either on pages or direct Uris) and
  * languages to apply
   */
  public final OcrResult runOcr(OcrInput InputData, Set languages) throws IOException {
    String instructions = "Starting OCR with languages: " + languages;
    this.logger.d("OCR", instructions);
    // The codes are joined with '+' below, which Tesseract reads as a combination of languages;
    // two codes x and y give the string x+y.
    List sortedLanguages = Language.toCodes(languages);
    TessBaseAPI api = new TessBaseAPI();
    // Trained data is looked up in a tessdata folder under the storage directory.
    api.init(FilesKt.resolve(this.blobStoreStrategy.getDirectory(), "tessdata").toString(), TextUtils.join((CharSequence)"+", (Iterable)sortedLanguages));
    api.setPageSegMode(1);

    ArrayList results;
    // The branch depends on the input type; anything other than PagesInput or UrisInput, including
    // null, throws NoWhenBranchMatchedException.
    if (InputData instanceof PagesInput) {
      PagesInput pagesInput = (PagesInput) InputData;
      results = new ArrayList();
      List pages = pagesInput.pages;
      try {
        for (io.gallero.sdk.persistence.page.legacy.Page legacyPage : (List<io.gallero.sdk.persistence.page.legacy.Page>) pages) {
          // The DOCUMENT image is preferred, and the ORIGINAL is used if its file is missing. If
          // both are missing the page is skipped, so results can hold fewer pages than the input.
          File documentFile = new File(this.pageFileStorage.getPageUri(legacyPage.getPageId(), ImageKind.DOCUMENT).getPath());
          File originalFile = new File(this.pageFileStorage.getPageUri(legacyPage.getPageId(), ImageKind.ORIGINAL).getPath());
          if (!documentFile.exists()) {
            documentFile = originalFile;
          }
          if (documentFile.exists()) {
            // A file that exists but can't be decoded stops the whole run with
            // BitmapAccessException instead of being skipped.
            Bitmap pageBitmap = this.pageFileStorage.bitmapLoader.loadBitmap(documentFile, null);
            if (pageBitmap == null) {
              throw new BitmapAccessException("Cannot decode an image for PDF page.");
            }
            // With enabled set the engine gets the binarized bitmap, otherwise the decoded one.
            if (this.ocrSettings.enabled) {
              api.setImage(this.bitmapBinarizer.binarize(pageBitmap, true));
            } else {
              api.setImage(pageBitmap);
            }
            pageBitmap.recycle();
            results.add(createPage(api));
          }
        }
      } finally {
        // Ending the engine in finally releases it whether the loop finishes or throws, so each
        // engine serves exactly one runOcr call.
        api.end();
      }
    } else {
      if (!(InputData instanceof UrisInput)) {
        throw new NoWhenBranchMatchedException();
      }
      UrisInput urisInput = (UrisInput) InputData;
      results = new ArrayList();
      List uris = urisInput.uris;
      try {
        for (Uri uri : (List<Uri>) uris) {
          // Uris whose path has no file are skipped without error.
          if (new File(uri.getPath()).exists()) {
            Bitmap bitmapImage;
            // Encrypted files go through fileIOProcessor. A null decode of either kind throws
            // IOException, which recognize catches, so the whole run yields the empty fallback.
            if (urisInput.encryptedInput) {
              bitmapImage = this.fileIOProcessor.loadBitmap(uri, null);
            } else {
              bitmapImage = BitmapFactory.decodeFile(uri.getPath());
            }
            if (bitmapImage == null) {
              throw new IOException("Cannot decode an image for PDF page.");
            }
            if (this.ocrSettings.enabled) {
              api.setImage(this.bitmapBinarizer.binarize(bitmapImage, true));
            } else {
              api.setImage(bitmapImage);
            }
            bitmapImage.recycle();
            results.add(createPage(api));
          }
        }
      } finally {
        api.end();
      }
    }
    // Returns a new Document, a null second value and the pages in input order.
    return new OcrResult(new Document(), null, results);
  }
}
