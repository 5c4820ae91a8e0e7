/*
 * Builds a new PageScanner on each get() from four injected providers, read in the order scanner,
 * page directory, image options and file IO. Each result is cast to the type createPageStorage
 * expects. It is then checked together with the module before construction.
 */
package app.di;

import app.pages.ImageOptions;
import app.pages2.PageDirectoryProvider;
import app.pages2.PageScanner;
import fileio.FileIo;
import io.gallero.sdk.document.DocumentScanner;
import app.dialog.KotlinIntrinsics;
import javax.inject.Provider;

public final class PageStorageProvider implements Provider {
    public final Provider imageIoProvider;
    public final ScannerConfigHolder module;
    public final Provider pageStorageProvider;
    public final Provider scannerProvider;
    public final Provider settingsProvider;

    public PageStorageProvider(ScannerConfigHolder scannerConfigHolder, Provider provider, Provider provider2, Provider provider3, 
                              Provider provider4) {
        this.module = scannerConfigHolder;
        this.scannerProvider = provider;
        this.pageStorageProvider = provider2;
        this.settingsProvider = provider3;
        this.imageIoProvider = provider4;
    }

    /**
     * All four providers run and are cast before any check, so a null module or a wrong type
     * surfaces only after they have been called.
     */
    @Override
    public final Object get() {
        return createPageStorage(
            this.module,
            (DocumentScanner) this.scannerProvider.get(),
            (PageDirectoryProvider) this.pageStorageProvider.get(),
            (ImageOptions) this.settingsProvider.get(),
            (FileIo) this.imageIoProvider.get()
        );
    }

    /**
     * Static factory shared with get(); getClass() on the module throws NullPointerException when
     * it is null, ahead of the four argument checks.
     */
    public static PageScanner createPageStorage(ScannerConfigHolder scannerConfigHolder, DocumentScanner documentScanner, 
                                               PageDirectoryProvider pageDirectoryProvider, ImageOptions imageOptions, 
                                               FileIo fileIo) {
        scannerConfigHolder.getClass();
        KotlinIntrinsics.checkParameterIsNotNull("documentScanner", documentScanner);
        KotlinIntrinsics.checkParameterIsNotNull("pageStorage", pageDirectoryProvider);
        KotlinIntrinsics.checkParameterIsNotNull("pageStorageSettings", imageOptions);
        KotlinIntrinsics.checkParameterIsNotNull("imageFileIOProcessor", fileIo);
        return new PageScanner(documentScanner, pageDirectoryProvider, imageOptions, fileIo);
    }
}
