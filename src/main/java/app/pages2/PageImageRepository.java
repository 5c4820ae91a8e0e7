/*
 * Reads, writes and deletes the stored image files of existing pages by turning a page id and
 * image kind into a path through the storage provider, which each method casts to PageFileLocator.
 * Loading goes through the bitmap loader, saving goes through the PageScanner's writer methods,
 * and deletion works on the page's folder under the provider's root.
 */
package app.pages2;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.KotlinIntrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.io.FilesKt;
import fileio.FileIoProcessor;
import app.pages.ImageKind;

public class PageImageRepository {
    /**
     * In this class only its saveImage and savePreview methods are called.
     */
    public final PageScanner pageWriter;
    /**
     * Must be a PageFileLocator: every method casts it, so any other implementation fails with
     * ClassCastException.
     */
    public final PageDirectoryProvider storage;
    public final FileIoProcessor bitmapLoader;

    public PageImageRepository(
            PageScanner pageScanner,
            PageDirectoryProvider storage,
            FileIoProcessor bitmapLoader
    ) {
        this.pageWriter = pageScanner;
        this.storage = storage;
        this.bitmapLoader = bitmapLoader;
    }

    public final Uri getPageUri(String pageId, ImageKind type) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);

        File file;
        // Ordinal 0 selects the original image, 1 the document image and 2 the unfiltered
        // document; a null type fails on ordinal() and any other ordinal throws
        // NoWhenBranchMatchedException. The same mapping is repeated in the load and save methods.
        switch (type.ordinal()) {
            case 0:
                file = ((PageFileLocator) this.storage).getOriginalImageFile(pageId);
                break;

            case 1:
                file = ((PageFileLocator) this.storage).getDocumentImageFile(pageId);
                break;

            case 2:
                file = ((PageFileLocator) this.storage).getUnfilteredDocumentFile(pageId);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        // The Uri is built from the path alone, whether or not the file exists yet.
        Uri returnValue = Uri.fromFile(file);
        KotlinIntrinsics.checkNotNullExpressionValue("fromFile(...)", returnValue);
        return returnValue;
    }

    public final Uri getDocumentPreviewUri(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);

        File file = ((PageFileLocator) this.storage).getDocumentPreviewFile(pageId);
        Uri returnValue = Uri.fromFile(file);
        KotlinIntrinsics.checkNotNullExpressionValue("fromFile(...)", returnValue);
        return returnValue;
    }

    /**
     * Static form that takes the repository explicitly; it picks the full-size file by the same
     * ordinal mapping as getPageUri and passes it to the loader with a null second argument.
     */
    public static Bitmap loadBitmap(PageImageRepository repository, String pageId, ImageKind imageType) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);

        File file;
        switch (imageType.ordinal()) {
            case 0:
                file = ((PageFileLocator) repository.storage).getOriginalImageFile(pageId);
                break;

            case 1:
                file = ((PageFileLocator) repository.storage).getDocumentImageFile(pageId);
                break;

            case 2:
                file = ((PageFileLocator) repository.storage).getUnfilteredDocumentFile(pageId);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        return repository.bitmapLoader.readBitmap(file, null);
    }

    /**
     * Same as loadBitmap, but each kind maps to its preview file instead of the full-size one.
     */
    public static Bitmap loadPreviewBitmap(PageImageRepository repository, String pageId, ImageKind imageType) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);

        File file;
        switch (imageType.ordinal()) {
            case 0:
                file = ((PageFileLocator) repository.storage).getOriginalPreviewFile(pageId);
                break;

            case 1:
                file = ((PageFileLocator) repository.storage).getDocumentPreviewFile(pageId);
                break;

            case 2:
                file = ((PageFileLocator) repository.storage).getUnfilteredDocumentPreviewFile(pageId);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        return repository.bitmapLoader.readBitmap(file, null);
    }

    /**
     * Both target paths are resolved before anything is written, so an unknown kind throws before
     * either file is touched; then the full bitmap goes to saveImage and the same full bitmap goes
     * to savePreview at the preview path.
     */
    public final void savePage(Bitmap bitmap, String pageId, ImageKind imageType) {
        KotlinIntrinsics.checkNotNullParameter("existingPageId", pageId);

        File file;
        File file2;
        switch (imageType.ordinal()) {
            case 0:
                file = ((PageFileLocator) this.storage).getOriginalImageFile(pageId);
                break;

            case 1:
                file = ((PageFileLocator) this.storage).getDocumentImageFile(pageId);
                break;

            case 2:
                file = ((PageFileLocator) this.storage).getUnfilteredDocumentFile(pageId);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        switch (imageType.ordinal()) {
            case 0:
                file2 = ((PageFileLocator) this.storage).getOriginalPreviewFile(pageId);
                break;

            case 1:
                file2 = ((PageFileLocator) this.storage).getDocumentPreviewFile(pageId);
                break;

            case 2:
                file2 = ((PageFileLocator) this.storage).getUnfilteredDocumentPreviewFile(pageId);
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }
        this.pageWriter.saveImage(file, bitmap);
        this.pageWriter.savePreview(file2, bitmap);
    }

    public final void deletePage(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        // Removes the page's whole folder, full images and previews alike; a missing folder is a
        // no-op and the delete result is not checked.
        File file = FilesKt.resolve(((PageFileLocator) this.storage).getDirectory(), pageId);
        if (!file.exists()) {
            return;
        }
        FilesKt.deleteRecursively(file);
    }

    public final void deletePreviews(String pageId) {
        KotlinIntrinsics.checkNotNullParameter("pageId", pageId);
        List list;
        File file = ((PageFileLocator) this.storage).getDirectory();
        File file2 = FilesKt.resolve(file, pageId);
        if (file2.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, and that
            // case is mapped to an empty list so the loops do nothing.
            File[] listFiles = file2.listFiles(new PreviewFileFilter());
            if (listFiles != null) {
                list = ArraysKt.toList(listFiles);
            } else {
                list = CollectionsKt.emptyList();
            }
        } else {
            list = CollectionsKt.emptyList();
        }

        // Only names starting with the filter's prefix are candidates; each one still present is
        // deleted, and a failed delete is ignored.
        ArrayList<File> arrayList = new ArrayList<>();
        for (Object obj : list)
            if (((File) obj).exists())
                arrayList.add((File) obj);

        for (File file3 : arrayList) {
            file3.delete();
        }
    }
}
