package app.di2;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.i1_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.builders.ViewModelCBuilder;
import app.callbacks.BaseActivity;
import app.components.ComponentHolder;
import app.components.RetainedComponentManager;
import app.components.RetainedComponentViewModel;
import app.components.SavedStateHolder;
import app.context.ContextHelper;
import app.demo.events.ComposeHelpersKt;
import app.keys.ViewModelKeys;
import app.ui.common.UiUtils;
import app.viewmodel.AggregateViewModelFactory;
import app.viewmodel.RetainedComponentFactory;
import app.viewmodel.ViewModelFactoryEntryPoint;

import dagger.hilt.internal.GeneratedComponentManager;

import io.gallero.demo.documentscanner.MainActivity;

import java.util.Objects;

import kotlin.jvm.internal.ClassReference;

/**
 * Holds the activity's component and its retained state. The constructor casts this to
 * MainActivity, so any other subclass fails with a ClassCastException while it is being built.
 */
public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {

    public SavedStateHolder viewModel;
    public volatile ComponentHolder componentHolder;
    public final Object componentLock;
    public boolean injected;

    public InjectableActivity() {

        this.componentLock = new Object();
        this.injected = false;

        ActivityInjector activityInjector =
                new ActivityInjector((MainActivity) this);
        // If a context is already present, injection runs now. The listener is added anyway, and
        // the injected flag stops the second run.
        ContextHelper contextHelper = this.contextHelper;
        Context context = contextHelper.context;
        if (context != null) {
            activityInjector.onContextAvailable(context);
        }
        contextHelper.listeners.add(activityInjector);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Objects.requireNonNull below throws NullPointerException if the lazy base factory yields
        // null.
        ViewModelProvider.Factory base = (ViewModelProvider.Factory) viewModelLazy.getValue();
        ActivityComponentImpl component =
                (ActivityComponentImpl) ComposeHelpersKt.getEntryPoint(ViewModelFactoryEntryPoint.class, this);
        ViewModelKeys keys = component.getViewModelKeys();
        ViewModelCBuilder builder = new ViewModelCBuilder(component.singletonComponent, component.retainedComponent);
        return new AggregateViewModelFactory(keys, Objects.requireNonNull(base), builder);
    }

    /**
     * Double-checked locking: the volatile field lets readers skip the lock once it is set, and
     * the second null check under the lock means only one holder is ever created.
     */
    public final ComponentHolder getComponentManager() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ComponentHolder(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped otherwise, which leaves viewModel null; onDestroy allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            // Fetch the retained view model under the default provider key and hand it the creation extras.
            RetainedComponentManager retainedManager = getComponentManager().retainedComponentManager;
            BaseActivity owner = retainedManager.activity;
            RetainedComponentFactory factory =
                    new RetainedComponentFactory(1, retainedManager, retainedManager.context);
            ViewModelStore store = owner.getViewModelStore();
            CreationExtras extras = owner.getDefaultViewModelCreationExtras();
            i1_2 provider = new i1_2(store, factory, extras);
            ClassReference modelClass = UiUtils.toKotlinClass(RetainedComponentViewModel.class);
            String qualifiedName = modelClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The key is the default-key prefix plus the qualified class name, so it is the same
            // for every activity instance that shares this store.
            SavedStateHolder activityRetainedComponent =
                    ((RetainedComponentViewModel) provider.u(
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName),
                            modelClass)).savedStateHolder;
            viewModel = activityRetainedComponent;
            // Set only when empty. onDestroy clears the extras, so each new activity instance
            // supplies its own.
            if (viewModel.extras == null) {
                viewModel.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // viewModel stays null when the application is not a GeneratedComponentManager.
        if (viewModel != null) {
            viewModel.extras = null;
        }
    }
}
