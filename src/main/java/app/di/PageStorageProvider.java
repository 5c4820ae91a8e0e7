package app.di;

import app.pages.ImageOptions;
import app.pages2.PageDirectoryProvider;
import app.pages2.PageScanner;
import fileio.FileIo;
import io.gallero.sdk.document.DocumentScanner;
import app.dialog.KotlinIntrinsics;
import inject.InstanceFactory;
import lazy.LazyProvider;

/**
 * Builds a PageScanner. The four constructor providers must yield, in order, the scanner, the page
 * directory, the image options and the file IO.
 */
public final class PageStorageProvider implements InstanceFactory {
    public final LazyProvider imageIoProvider;
    public final ScannerConfigHolder module;
    public final LazyProvider pageStorageProvider;
    public final LazyProvider scannerProvider;
    public final LazyProvider settingsProvider;

    public PageStorageProvider(ScannerConfigHolder scannerConfigHolder, InstanceFactory provider, InstanceFactory provider2, InstanceFactory provider3, 
                              InstanceFactory provider4) {
        this.module = scannerConfigHolder;
        this.scannerProvider = provider;
        this.pageStorageProvider = provider2;
        this.settingsProvider = provider3;
        this.imageIoProvider = provider4;
    }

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
     * Fails on a null holder or any null dependency before the PageScanner is constructed.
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
