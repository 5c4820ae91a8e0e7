/*
 * Builds a new page on disk from one bitmap. createPage makes a fresh UUID folder under the
 * directory of the provider passed in, applies the configured rotation and scale, and writes the
 * full image and, if configured, a downscaled preview. When document creation is enabled, it then
 * runs detection, crops to the found polygon, caps the size, and writes document and unfiltered
 * copies with their previews. Writes go through the inherited saveImage, intermediates are
 * recycled unless they are the caller's bitmap, and the result is a Page with the id, polygon,
 * status and configured limit.
 */
package app.pages2;

import imagewriter.ImageFileWriter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

import io.gallero.sdk.document.DocumentDetectionResult;
import io.gallero.sdk.document.DocumentDetectionStatus;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.document.DocumentScannerParameters;
import io.gallero.sdk.persistence.page.legacy.Page;
import io.gallero.sdk.process.ImageFilterType;
import io.gallero.sdk.process.ImageProcessor;
import io.gallero.sdk.util.PolygonHelper;
import io.gallero.sdk.util.PolygonHelperKt;
import io.gallero.sdk.util.bitmap.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

import app.dialog.KotlinIntrinsics;

import kotlin.collections.CollectionsKt;

import kotlin.io.FilesKt;
import fileio.FileIo;
import app.pages.ImageOptions;

/**
 * PageScanner uses the gallero SDK document detection to turn bitmaps into stored pages.
 */
public class PageScanner extends ImageFileWriter {

    /**
     * Shared detector; createPage overwrites its parameters on each document run, so the last
     * call's aspect ratios stay set for later users.
     */
    public final DocumentScanner documentScanner;
    public final PageDirectoryProvider pageStorage;
    public final ImageOptions pageStorageSettings;

    public PageScanner(
            DocumentScanner documentScanner,
            PageDirectoryProvider pageStorage,
            ImageOptions pageStorageSettings,
            FileIo imageFileIOProcessor
    ) {
        super(pageStorageSettings, imageFileIOProcessor);

        KotlinIntrinsics.checkNotNullParameter("documentScanner", documentScanner);
        KotlinIntrinsics.checkNotNullParameter("pageStorage", pageStorage);
        KotlinIntrinsics.checkNotNullParameter("pageStorageSettings", pageStorageSettings);
        KotlinIntrinsics.checkNotNullParameter("imageFileIOProcessor", imageFileIOProcessor);
        this.documentScanner = documentScanner;
        this.pageStorage = pageStorage;
        this.pageStorageSettings = pageStorageSettings;
    }

    /**
     * Stores the given bitmap as a new page.
     * Depending on the configuration (document detection, preview) it saves the original image,
     * the cropped document image and the low resolution preview versions of both.
     */
    public final Page createPage(
            Bitmap originalBitmap,
            ScanConfiguration configuration,
            PageDirectoryProvider directoryProvider
    ) {
        try {
            Bitmap previewBitmap;

            // A random UUID names both the page folder and the page, so each call writes to its
            // own folder.
            String uuid = UUID.randomUUID().toString();
            KotlinIntrinsics.checkNotNullExpressionValue("toString(...)", uuid);

            PageFileLocator storage = (PageFileLocator) directoryProvider;

            File dir = storage.getDirectory();

            // Failure to create a missing folder raises IOException, which the catch rethrows
            // unchanged.
            File pageDir = FilesKt.resolve(dir, uuid);
            if (!pageDir.exists()) {
                if (!pageDir.mkdirs()) {
                    throw new IOException("Couldn't create dir");
                }
            }
            int rotation = configuration.imageOrientation;
            float scale = configuration.imageScale;

            Bitmap bitmap = originalBitmap;
            // A new bitmap is made only when rotation is positive or scale differs from 1;
            // otherwise bitmap remains the caller's object, and the later recycle checks rely on
            // that identity to leave it alone.
            if (rotation > 0 || scale != 1.0f) {
                Matrix matrix = new Matrix();
                if (rotation > 0) {
                    // Rotation is about the centre and scaling is applied after it; at 90 degrees
                    // createBitmap yields a bitmap with width and height swapped.
                    matrix.setRotate(rotation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                }
                if (scale != 1.0f) {
                    matrix.postScale(scale, scale);
                }

                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                KotlinIntrinsics.checkNotNullExpressionValue("createBitmap(...)", bitmap);
            }

            // saving the bitmap (high resolution)
            Bitmap finalBitmap = bitmap;
            File originalImageFile = storage.getOriginalImageFile(uuid);
            saveImage(originalImageFile, finalBitmap);

            if (configuration.createPreview) {
                // create preview version
                double ratio = (double) pageStorageSettings.maxSize / (double) Math.max(
                        bitmap.getHeight(), bitmap.getWidth()
                );
                int newWidth = (int) (bitmap.getWidth() * ratio);
                int newHeight = (int) (bitmap.getHeight() * ratio);

                previewBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
                KotlinIntrinsics.checkNotNullExpressionValue("createScaledBitmap(...)", previewBitmap);

                // save preview bitmap
                Bitmap previewFinalBitmap = previewBitmap;
                File orgPreviewFile = storage.getOriginalPreviewFile(uuid);
                saveImage(orgPreviewFile, previewFinalBitmap);

                if (previewBitmap != originalBitmap) {
                    previewBitmap.recycle();
                }
            }
            Bitmap trimmedOriginalBitmap;

            SizeLimit sizeLimit = configuration.documentImageSizeLimit;
            // Status and polygon start as nothing detected and the full polygon; the page keeps
            // these when createDocument is off, the result is null, or detection reports one of
            // the three error statuses.
            DocumentDetectionStatus status = DocumentDetectionStatus.ERROR_NOTHING_DETECTED;

            // start with the full polygon; it is replaced by the detected one when detection succeeds
            List<PointF> polygon = PolygonHelper.Companion.getFullPolygon();

            if (configuration.createDocument) {
                // apply the required aspect ratios to the scanner parameters
                DocumentScannerParameters parameters = documentScanner.copyCurrentConfiguration().getParameters();
                parameters.setAspectRatios(configuration.requiredAspectRatios);
                documentScanner.setParameters(parameters);

                // run the document detection
                DocumentDetectionResult documentDetectionResult = documentScanner.scanFromBitmap(
                        bitmap);

                if (documentDetectionResult == null || (status = documentDetectionResult.getStatus()) == null) {
                    status = DocumentDetectionStatus.ERROR_NOTHING_DETECTED;
                }
                // Points are taken only for statuses other than nothing detected, too dark and too
                // noisy; a null result or null point list yields an empty polygon, which then
                // skips cropping.
                if (status != DocumentDetectionStatus.ERROR_NOTHING_DETECTED &&
                        status != DocumentDetectionStatus.ERROR_TOO_DARK &&
                        status != DocumentDetectionStatus.ERROR_TOO_NOISY
                ) {
                    if (documentDetectionResult == null || (polygon = documentDetectionResult.getPointsNormalized()) == null) {
                        polygon = CollectionsKt.emptyList();
                    }
                }
                // An empty or default polygon leaves the bitmap uncropped, so the document files
                // hold the rotated and scaled image itself.
                if (polygon.isEmpty() || PolygonHelperKt.isDefault(polygon)) {
                    trimmedOriginalBitmap = bitmap;
                } else {
                    // crop the image to the detected polygon
                    ImageProcessor imageProcessor = new ImageProcessor(bitmap);
                    Bitmap documentBitmap = imageProcessor.crop(polygon).processedBitmap();
                    // If cropping yields no bitmap, the transformed bitmap is released and an
                    // empty Page is returned instead of the described one.
                    if (documentBitmap == null) {
                        if (bitmap != originalBitmap) {
                            bitmap.recycle();
                        }
                        return new Page();
                    }
                    trimmedOriginalBitmap = documentBitmap;
                }
                Bitmap filteredTrimmedBitmap;

                // Scaling happens only when both sides differ from Integer.MAX_VALUE; a limit with
                // either side at MAX_VALUE, such as the default SizeLimit, keeps the cropped size.
                if (sizeLimit.height != Integer.MAX_VALUE && sizeLimit.width != Integer.MAX_VALUE) {
                    // Scale page image down to the size limit if needed
                    filteredTrimmedBitmap = BitmapUtils.scaleIfNeeded(
                            trimmedOriginalBitmap, sizeLimit.width, sizeLimit.height);
                } else {
                    filteredTrimmedBitmap = trimmedOriginalBitmap;
                }

                // save document bitmap
                File filteredDocumentFile = storage.getDocumentImageFile(uuid);
                saveImage(filteredDocumentFile, filteredTrimmedBitmap);

                // keep original document bitmap in a separate file
                File originalDocumentFile = storage.getUnfilteredDocumentFile(uuid);
                // The unfiltered copy gets the same bitmap as the document image, so both files
                // start out identical.
                saveImage(originalDocumentFile, filteredTrimmedBitmap);

                if (configuration.createPreview) {

                    // Same longest-side-to-maxSize rule as the first preview, now applied to the
                    // cropped and capped bitmap; one scaled bitmap is written to both document
                    // preview paths.
                    double ratio = (double) pageStorageSettings.maxSize / (double) Math.max(
                            filteredTrimmedBitmap.getHeight(), filteredTrimmedBitmap.getWidth()
                    );
                    int newWidth = (int) (filteredTrimmedBitmap.getWidth() * ratio);
                    int newHeight = (int) (filteredTrimmedBitmap.getHeight() * ratio);

                    previewBitmap = Bitmap.createScaledBitmap(filteredTrimmedBitmap, newWidth, newHeight, false);
                    KotlinIntrinsics.checkNotNullExpressionValue("createScaledBitmap(...)", previewBitmap);

                    // save preview bitmap
                    Bitmap finalPreviewBitmap = previewBitmap;

                    File filteredPreviewFile = storage.getDocumentPreviewFile(uuid);
                    saveImage(filteredPreviewFile, finalPreviewBitmap);

                    File originalTrimmedBitmapPreviewFile = storage.getUnfilteredDocumentPreviewFile(uuid);
                    saveImage(originalTrimmedBitmapPreviewFile, finalPreviewBitmap);

                    if (previewBitmap != originalBitmap) {
                        previewBitmap.recycle();
                    }
                }
                // Intermediates are released in reverse order of creation, and each is recycled
                // only when it is not the caller's bitmap, so the input bitmap is never recycled
                // here.
                if (filteredTrimmedBitmap != originalBitmap) {
                    filteredTrimmedBitmap.recycle();
                }
                if (trimmedOriginalBitmap != originalBitmap) {
                    trimmedOriginalBitmap.recycle();
                }
                if (bitmap != originalBitmap) {
                    bitmap.recycle();
                }
            } else if (bitmap != originalBitmap) {
                bitmap.recycle();
            }
            // The page's document size comes from the configured limit rather than the saved
            // bitmap, so with the default limit both sides are Integer.MAX_VALUE.
            ImageSize documentImageSize = new ImageSize(
                    sizeLimit.width,
                    sizeLimit.height
            );

            // The filter starts as NONE and the list argument as empty; the page source is copied
            // from the configuration.
            return new Page(
                    uuid,
                    polygon,
                    status,
                    ImageFilterType.NONE,
                    CollectionsKt.emptyList(),
                    documentImageSize,
                    configuration.pageImageSource);
        } catch (Throwable thrown) {
            // Returning sneakyThrow's result only satisfies the compiler's need for a throw; the
            // call itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
