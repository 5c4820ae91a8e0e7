/*
 * Concrete PageScanner that adds nothing of its own; its constructor passes the SDK
 * DocumentScanner, directory provider, image options and file I/O straight to the superclass.
 */
package app.storage.files;

import app.pages.ImageOptions;
import app.pages2.PageDirectoryProvider;
import app.pages2.PageScanner;
import fileio.FileIo;
import io.gallero.sdk.document.DocumentScanner;

public final class DocumentScannerImpl extends PageScanner {
    public DocumentScannerImpl(
            DocumentScanner scanner,
            PageDirectoryProvider directoryProvider,
            ImageOptions options,
            FileIo fileIo) {
        super(scanner, directoryProvider, options, fileIo);
    }
}
