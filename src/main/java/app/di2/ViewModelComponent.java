package app.di2;

import androidx.lifecycle.U_2;

/**
 * Scope for view models. Every provider shares one app component and one saved-state handle.
 */
public final class ViewModelComponent implements K3.e_2, N3.a_2 {
    public final AppComponent component;
    public final U_2 savedStateHandle;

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

    public ViewModelComponent(AppComponent component, ComponentModule module, U_2 savedStateHandle) {
        this.component = component;
        this.savedStateHandle = savedStateHandle;
        // Each integer selects a case in ProviderFactory.get. A new provider needs a matching case
        // there, or get() throws AssertionError.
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
}
