/*
 * Builds one view model per get() call, choosing its class by index 0 to 10. The inputs come from
 * services in AppComponent and from the SavedStateHandle of the owning ViewModelComponent. Most
 * dependencies come from DoubleCheck providers and are shared across view models, while scanners,
 * sessions, loaders, frame handlers and exporters are created inside the call that needs them.
 * ViewModelComponent creates one instance per index and maps each to a class name; this switch
 * must match that mapping, and any other index throws AssertionError.
 */
package app.di2;

import io.gallero.demo.documentscanner.ui.screen.aboutus.AboutUsScreenViewModel;
import io.gallero.demo.documentscanner.ui.screen.acknowledgement.AcknowledgementsScreenViewModel;
import io.gallero.demo.documentscanner.ui.screen.learnmore.LearnMoreScreenViewModel;
import io.gallero.demo.documentscanner.ui.screen.onboarding.OnBoardingViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import javax.inject.Provider;

import app.document.DocumentViewModel;


import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.camera.CameraController;

import app.dialog.KotlinIntrinsics;

import app.events.EventChannel;

import app.document.export.PageLoader;
import app.document.export.ImageExporter;
import app.document.export.PdfExporter;
import app.document.export.TextExporter;
import app.document.export.TiffExporter;

import app.pages2.PageImageRepository;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.document.DocumentScannerConfiguration;
import io.gallero.sdk.document.DocumentScannerFrameHandler;
import io.gallero.sdk.process.PdfGenerator;


import app.repository.DocumentsRepository;
import app.repository.PageRepository;

import app.document3.ScanningSessionBase;
import app.document3.DraftScanningSession;

import app.context.SharingStorage;

import io.gallero.demo.documentscanner.ui.component.sharing.SharingDialogViewModel;
import io.gallero.demo.documentscanner.ui.screen.documentpreview.DocumentPreviewViewModel;
import io.gallero.sdk.tiff.TIFFWriter;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import app.demo.DocumentsViewModel;
import app.di.GalleroServiceModule;
import io.gallero.sdk.GalleroSDK;
import io.gallero.demo.documentscanner.ui.screen.cropping.CroppingViewModel;
import io.gallero.demo.documentscanner.ui.screen.reordering.ReorderingViewModel;

public final class ProviderFactory implements Provider {
    /**
     * 0 AboutUs, 1 Acknowledgements, 2 Cropping, 3 DocumentPreview, 4 DocumentScan, 5 Documents, 6
     * LearnMore, 7 OnBoarding, 8 Reordering, 9 DocumentViewModel, 10 SharingDialog; keep this in
     * step with ViewModelComponent's map.
     */
    public final int index;
    /**
     * Supplies savedStateHandle to cases 2, 3, 4 and 7. Its component field, read in cases 4 and
     * 10, is the same AppComponent as component below, because ViewModelComponent passes one
     * object to both.
     */
    public final ViewModelComponent module;
    public final AppComponent component;

    public ProviderFactory(AppComponent component, ViewModelComponent module, int index) {
        this.component = component;
        this.module = module;
        this.index = index;
    }

    @Override
    public final Object get() {
        // Nothing is cached here: every get() returns a new view model, even though many of its
        // dependencies are shared singletons.
        switch (this.index) {
            case 0: {

                // eventChannel and cameraController are DoubleCheck singletons, so every view
                // model built here receives the same two instances.
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                CameraController cc = (CameraController) this.component.cameraController.get();

                return new AboutUsScreenViewModel(ec, cc);
            }
            case 1: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                return new AcknowledgementsScreenViewModel(ec);
            }
            // Cropping shares the draftSession singleton with cases 4, 5, 8 and 9.
            case 2: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                GalleroSDK sdk = this.component.galleroSdk.get();
                // getClass() only makes a null context throw before anything is built.
                this.component.context.getClass();
                KotlinIntrinsics.checkParameter("galleroSdk", sdk);
                // The scanner comes from the static GalleroSDK.sdkComponent holder, not from sdk. sdk
                // is only fetched and checked.
                GalleroServiceModule holder = GalleroSDK.sdkComponent;
                KotlinIntrinsics.checkNotNull(holder);
                DocumentScanner scanner = holder.provideDocumentScanner();
                PageImageRepository pi = (PageImageRepository) this.component.pageImageRepository.get();
                DraftScanningSession draft = (DraftScanningSession) this.component.draftSession.get();
                CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
                KotlinIntrinsics.requireNotNull(coroutineContext);
                // The handle belongs to the ViewModelComponent, so every view model it builds
                // receives the same object.
                SavedStateHandle handle = module.savedStateHandle;
                return new CroppingViewModel(ec, scanner, pi, draft, coroutineContext, handle);
            }
            case 3: {
                SavedStateHandle handle = module.savedStateHandle;

                // Preview does not use the shared draftSession singleton that cases 2, 4, 5, 8 and
                // 9 take; it gets a ScanningSessionBase made here over the shared documents and
                // pages repositories.
                DocumentsRepository dr = (DocumentsRepository) this.component.documentsRepository.get();
                PageRepository pr = (PageRepository) this.component.pageRepository.get();
                // Each call creates a fresh session bound to the default dispatcher.
                PageLoader exporter = this.component.createController();
                CoroutineDispatcher context = Dispatchers.getDefault();
                KotlinIntrinsics.requireNotNull(context);
                this.component.context.getClass();
                KotlinIntrinsics.checkParameter("documentsRepository", dr);
                KotlinIntrinsics.checkParameter("pagesRepository", pr);
                ScanningSessionBase session = new ScanningSessionBase(
                        dr,
                        pr,
                        exporter,
                        context);

                EventChannel ec = (EventChannel) this.component.eventChannel.get();

                PageImageRepository pi = (PageImageRepository) this.component.pageImageRepository.get();

                return new DocumentPreviewViewModel(
                        handle,
                        session,
                        ec,
                        pi);
            }
            // The scanner is reconfigured on every call, so each new DocumentScanViewModel applies
            // the setting again.
            case 4: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                SavedStateHandle handle = module.savedStateHandle;
                PageImageRepository pi = (PageImageRepository) this.component.pageImageRepository.get();

                // module.component is this.component; this case reads the Context through that
                // object's cache.
                AppComponent appComponent = module.component;
                // The ApplicationContextModule was built in BaseApplication from the Application
                // itself, so this yields the application Context.
                Context ctx = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.cache);

                KotlinIntrinsics.requireNotNull(ctx);


                GalleroSDK sdk = appComponent.galleroSdk.get();

                appComponent.context.getClass();

                KotlinIntrinsics.checkParameter("galleroSdk", sdk);
                GalleroServiceModule holder = GalleroSDK.sdkComponent;
                KotlinIntrinsics.checkNotNull(holder);
                DocumentScanner scanner = holder.provideDocumentScanner();
                // The configuration is copied, changed and then set back, so the new accepted
                // angle score reaches the scanner only through setConfiguration. Any other holder
                // of the same scanner object would see the change as well.
                DocumentScannerConfiguration dsc = scanner.copyCurrentConfiguration();
                dsc.getParameters().setAcceptedAngleScore(80);
                scanner.setConfiguration(dsc);
                // A new frame handler per view model, built from the application Context and the
                // reconfigured scanner.
                DocumentScannerFrameHandler scannerFrameHandler = new DocumentScannerFrameHandler(ctx, scanner);

                DraftScanningSession draft = (DraftScanningSession) this.component.draftSession.get();

                CameraController cc = (CameraController) this.component.cameraController.get();

                return new app.scan.pipeline.DocumentScanViewModel(
                        ec, handle, pi, scannerFrameHandler, draft, cc);
            }
            case 5: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                DocumentsRepository dr = (DocumentsRepository) this.component.documentsRepository.get();
                DraftScanningSession draft = (DraftScanningSession) this.component.draftSession.get();
                CameraController cc = (CameraController) this.component.cameraController.get();
                PageImageRepository pi = (PageImageRepository) this.component.pageImageRepository.get();
                PageLoader de = this.component.createController();
                CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
                KotlinIntrinsics.requireNotNull(coroutineContext);

                return new DocumentsViewModel(
                        ec,
                        dr,
                        draft,
                        cc,
                        pi,
                        de,
                        coroutineContext);
            }
            case 6: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                return new LearnMoreScreenViewModel(ec);
            }
            case 7: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                CameraController cc = (CameraController) this.component.cameraController.get();
                SavedStateHandle savedStateHandle = module.savedStateHandle;

                return new OnBoardingViewModel(ec, cc, savedStateHandle);
            }
            case 8: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                PageImageRepository pi = (PageImageRepository) this.component.pageImageRepository.get();
                DraftScanningSession draft = (DraftScanningSession) this.component.draftSession.get();

                return new ReorderingViewModel(
                        ec,
                        pi,
                        draft);
            }
            case 9: {
                DraftScanningSession draft = (DraftScanningSession) this.component.draftSession.get();
                EventChannel ec = (EventChannel) this.component.eventChannel.get();
                PageImageRepository pi = (PageImageRepository) this.component.pageImageRepository.get();
                CameraController cc = (CameraController) this.component.cameraController.get();

                return new DocumentViewModel(
                        draft,
                        ec,
                        pi,
                        cc);
            }
            case 10: {
                EventChannel ec = (EventChannel) this.component.eventChannel.get();

                // The cast needs the stored object to be a SharingStorage; otherwise it throws
                // ClassCastException. Because module.component is this.component and each
                // DoubleCheck field returns one instance, the four rounds of get() below give
                // every exporter the same sharing storage and documents repository. The three
                // exporters that take page images also get the same image repository.
                SharingStorage sStorage = (SharingStorage) module.component.sharingStorage.get();
                DocumentsRepository dr = (DocumentsRepository) module.component.documentsRepository.get();
                PdfGenerator pGenerator = (PdfGenerator) module.component.pdfGenerator.get();

                PdfExporter pdfExporter = new PdfExporter(sStorage, dr, pGenerator);

                SharingStorage sStorage2 = (SharingStorage) module.component.sharingStorage.get();
                DocumentsRepository dr2 = (DocumentsRepository) module.component.documentsRepository.get();
                PageImageRepository pi = (PageImageRepository) module.component.pageImageRepository.get();

                TextExporter textExporter = new TextExporter(sStorage2, dr2, pi);

                SharingStorage sStorage3 = (SharingStorage) module.component.sharingStorage.get();
                DocumentsRepository dr3 = (DocumentsRepository) module.component.documentsRepository.get();
                PageImageRepository pi2 = (PageImageRepository) module.component.pageImageRepository.get();

                ImageExporter imgExporter = new ImageExporter(sStorage3, dr3, pi2);
                SharingStorage sStorage4 = (SharingStorage) module.component.sharingStorage.get();
                DocumentsRepository dr4 = (DocumentsRepository) module.component.documentsRepository.get();
                PageImageRepository pi3 = (PageImageRepository) module.component.pageImageRepository.get();
                TIFFWriter tiffGenerator = module.component.tiffGenerator.get();

                // Only the TIFF exporter also receives the shared TIFF writer.
                TiffExporter tiffExporter = new TiffExporter(sStorage4, dr4, pi3, tiffGenerator);
                CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
                KotlinIntrinsics.requireNotNull(coroutineContext);

                // Each SharingDialogViewModel owns four new exporters; only their dependencies are
                // shared.
                return new SharingDialogViewModel(
                        ec,
                        pdfExporter,
                        textExporter,
                        imgExporter,
                        tiffExporter,
                        coroutineContext);
            }
            default: {
                // Reached only for an index outside 0 to 10, which ViewModelComponent never
                // assigns.
                throw new AssertionError(this.index);
            }
        }
    }

}
