/*
 * View-model-scope component that holds one SavedStateHandle and eleven ProviderFactory instances,
 * one per index. It exposes them to Hilt's view-model factory as a map from class name to
 * provider. Every provider gets this component and the same AppComponent, so the view models built
 * here share its handle and the app-wide singletons. No assisted view models are declared.
 */
package app.di2;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import javax.inject.Provider;
import java.util.Map;

public final class ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    public final AppComponent component;
    public final SavedStateHandle savedStateHandle;

    /**
     * Field names do not follow what their index builds. For example, demoViewModelProvider (0)
     * builds AboutUsScreenViewModel, aboutViewModelProvider (7) OnBoardingViewModel and
     * exportViewModelProvider (8) ReorderingViewModel; the map below is what pairs each provider
     * with its class.
     */
    public final ProviderFactory demoViewModelProvider;
    public final ProviderFactory resultViewModelProvider;

    public final ProviderFactory detectionViewModelProvider;

    public final ProviderFactory ocrResultViewModelProvider;

    public final ProviderFactory scanViewModelProvider;

    public final ProviderFactory documentsViewModelProvider;

    public final ProviderFactory reviewViewModelProvider;

    public final ProviderFactory aboutViewModelProvider;

    public final ProviderFactory exportViewModelProvider;

    public final ProviderFactory secondScanViewModelProvider;

    public final ProviderFactory sessionViewModelProvider;

    /**
     * ProviderFactory reads component and savedStateHandle from this object, so both are assigned
     * before any provider exists that could call get().
     */
    public ViewModelComponent(AppComponent component, ComponentModule module, SavedStateHandle savedStateHandle) {
        this.component = component;
        this.savedStateHandle = savedStateHandle;
        // The integer selects the ProviderFactory switch case, so changing it changes which class
        // the map key below actually receives.
        this.demoViewModelProvider = new ProviderFactory(component, this, 0);
        this.resultViewModelProvider = new ProviderFactory(component, this, 1);
        this.detectionViewModelProvider = new ProviderFactory(component, this, 2);
        this.ocrResultViewModelProvider = new ProviderFactory(component, this, 3);
        this.scanViewModelProvider = new ProviderFactory(component, this, 4);
        this.documentsViewModelProvider = new ProviderFactory(component, this, 5);
        this.reviewViewModelProvider = new ProviderFactory(component, this, 6);
        this.aboutViewModelProvider = new ProviderFactory(component, this, 7);
        this.exportViewModelProvider = new ProviderFactory(component, this, 8);
        this.secondScanViewModelProvider = new ProviderFactory(component, this, 9);
        this.sessionViewModelProvider = new ProviderFactory(component, this, 10);

    }

    /**
     * The view models this component builds, by class name, each from its provider above.
     */
    @Override
    public Map getHiltViewModelMap() {
        // Each key's provider index matches the class that ProviderFactory builds for it. For
        // example, the OnBoardingViewModel key maps to aboutViewModelProvider, index 7, whose case
        // constructs OnBoardingViewModel. The key list must match ModuleRegistry.createServiceMap.
        return LazyClassKeyMap.of(MapBuilder.<String, Provider>newMapBuilder(11)
                .put("io.gallero.demo.documentscanner.ui.screen.aboutus.AboutUsScreenViewModel", demoViewModelProvider)
                .put("io.gallero.demo.documentscanner.ui.screen.acknowledgement.AcknowledgementsScreenViewModel", resultViewModelProvider)
                .put("io.gallero.demo.documentscanner.ui.screen.cropping.CroppingViewModel", detectionViewModelProvider)
                .put("io.gallero.demo.documentscanner.ui.screen.documentpreview.DocumentPreviewViewModel", ocrResultViewModelProvider)
                .put("app.scan.pipeline.DocumentScanViewModel", scanViewModelProvider)
                .put("app.demo.DocumentsViewModel", documentsViewModelProvider)
                .put("io.gallero.demo.documentscanner.ui.screen.learnmore.LearnMoreScreenViewModel", reviewViewModelProvider)
                .put("io.gallero.demo.documentscanner.ui.screen.onboarding.OnBoardingViewModel", aboutViewModelProvider)
                .put("io.gallero.demo.documentscanner.ui.screen.reordering.ReorderingViewModel", exportViewModelProvider)
                .put("app.document.DocumentViewModel", secondScanViewModelProvider)
                .put("io.gallero.demo.documentscanner.ui.component.sharing.SharingDialogViewModel", sessionViewModelProvider)
                .build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        // Empty: none of the eleven view models here is built through an assisted factory.
        return Collections.emptyMap();
    }
}
