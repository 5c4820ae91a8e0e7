package app.pages;

import java.io.File;

/**
 * Where a document's page images lie: one directory per page below the document's directory.
 */
public interface LegacyPageStorage {
    File pageDirectory(String pageId, String documentId);

    File documentImageFile(String pageId, String documentId);

    File documentImagePreviewFile(String pageId, String documentId);

    File originalImageFile(String pageId, String documentId);

    File unfilteredImageFile(String pageId, String documentId);
}
