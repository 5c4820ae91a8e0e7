/*
 * Activity-scope component that tells Hilt's default view-model factory which view models exist
 * and how to build them. getViewModelKeys lists class names, getViewModelComponentBuilder returns
 * a ViewModelCBuilder tied to the shared app and retained components, and
 * getHiltInternalFactoryFactory combines the two. It keeps only those two components and builds a
 * fresh map or builder on every call.
 */
package app.di2;

import app.builders.ViewModelCBuilder;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class ModuleRegistry implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector {
    public final AppComponent component;
    public final ComponentModule appModule;

    public ModuleRegistry(AppComponent component, ComponentModule appModule) {
        this.component = component;
        this.appModule = appModule;
    }

    /**
     * Builds a read-only map from literal class names to true: the view models the DI builds.
     * Renaming a listed class does not update these strings.
     */
    public final Map createServiceMap() {
        // Capacity 11 matches the eleven entries. The names must match the keys in
        // ViewModelComponent.getHiltViewModelMap, which lists the same eleven; otherwise a view
        // model is named here but has no provider there.
        MapBuilder builder = MapBuilder.newMapBuilder(11);

        builder.put("io.gallero.demo.documentscanner.ui.screen.aboutus.AboutUsScreenViewModel", true);
        builder.put("io.gallero.demo.documentscanner.ui.screen.acknowledgement.AcknowledgementsScreenViewModel", true);
        builder.put("io.gallero.demo.documentscanner.ui.screen.cropping.CroppingViewModel", true);
        builder.put("io.gallero.demo.documentscanner.ui.screen.documentpreview.DocumentPreviewViewModel", true);
        builder.put("app.scan.pipeline.DocumentScanViewModel", true);
        builder.put("app.demo.DocumentsViewModel", true);
        builder.put("io.gallero.demo.documentscanner.ui.screen.learnmore.LearnMoreScreenViewModel", true);
        builder.put("io.gallero.demo.documentscanner.ui.screen.onboarding.OnBoardingViewModel", true);
        builder.put("io.gallero.demo.documentscanner.ui.screen.reordering.ReorderingViewModel", true);
        builder.put("app.document.DocumentViewModel", true);
        builder.put("io.gallero.demo.documentscanner.ui.component.sharing.SharingDialogViewModel", true);

        Map map = builder.build();
        // After eleven puts the map is never empty, so the unmodifiable branch is always taken
        // before the LazyClassKeyMap wrap.
        return LazyClassKeyMap.of(map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map));
    }

    @Override
    public Map getViewModelKeys() {
        return createServiceMap();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelCBuilder(component, appModule);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new key map and a new ViewModelCBuilder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }
}
