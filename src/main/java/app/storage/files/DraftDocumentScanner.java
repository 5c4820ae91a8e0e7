/*
 * Concrete PageImageRepository with no behaviour of its own; it forwards the page scanner,
 * directory provider and file processor to the superclass constructor.
 */
package app.storage.files;

import app.pages2.PageDirectoryProvider;
import app.pages2.PageImageRepository;
import app.pages2.PageScanner;
import fileio.FileIoProcessor;

public final class DraftDocumentScanner extends PageImageRepository {
    public DraftDocumentScanner(
            PageScanner scanner,
            PageDirectoryProvider directoryProvider,
            FileIoProcessor fileProcessor) {
        super(scanner, directoryProvider, fileProcessor);
    }
}
