/*
 * Base activity that injects MainActivity's fields and supplies its Hilt component and view-model
 * factory. The constructor registers an ActivityInjector, which injects once a context is
 * available. The component manager behind generatedComponent is created lazily under a lock on
 * first use. The default view-model factory wraps the platform one in a HiltViewModelFactory built
 * from an entry point, and onCreate gives the retained saved-state holder this activity's creation
 * extras.
 */
package app.di2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.builders.ViewModelCBuilder;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import io.gallero.demo.documentscanner.MainActivity;

import java.util.Map;
import java.util.Objects;

/**
 * Only MainActivity may extend this: the constructor casts this to MainActivity, so any other
 * subclass fails with ClassCastException while being constructed.
 */
public abstract class InjectableActivity extends ComponentActivity implements GeneratedComponentManager {

    /**
     * Saved-state holder taken from the component manager; it stays null if onCreate skips setup
     * because the application is not a GeneratedComponentManager.
     */
    public SavedStateHandleHolder viewModel;
    /**
     * Volatile so the double-checked creation in getComponentManager hands a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager componentHolder;
    public final Object componentLock;
    /**
     * Set by ActivityInjector before it injects, so a repeated context-available call injects
     * nothing.
     */
    public boolean injected;

    public InjectableActivity() {

        this.componentLock = new Object();
        this.injected = false;

        ActivityInjector activityInjector =
                new ActivityInjector((MainActivity) this);
        // If a context is already there, injection runs at once; the flag keeps the listener from
        // injecting again if it also fires.
        Context context = peekAvailableContext();
        if (context != null) {
            activityInjector.onContextAvailable(context);
        }
        addOnContextAvailableListener(activityInjector);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Objects.requireNonNull below throws NullPointerException if the base factory is null.
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        // The entry point is read as a ModuleRegistry, whose view-model keys and components feed
        // the factory; view models outside those keys are left to the base factory.
        ModuleRegistry component =
                (ModuleRegistry) EntryPoints.get(this, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint.class);
        Map keys = component.getViewModelKeys();
        ViewModelCBuilder builder = new ViewModelCBuilder(component.component, component.appModule);
        return new HiltViewModelFactory(keys, Objects.requireNonNull(base), builder);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from creating two
     * managers.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentManager(this);
                }
            }
        }
        return componentHolder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            // The retained component's saved-state holder gets this activity's creation extras
            // when it has none, so each new activity instance supplies its own.
            viewModel = getComponentManager().getSavedStateHandleHolder();
            if (viewModel.isInvalid()) {
                viewModel.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.clear();
        }
    }
}
