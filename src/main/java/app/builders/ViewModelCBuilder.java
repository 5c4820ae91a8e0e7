/*
 * Hilt's builder for one view model component: the saved state handle is stored when it is set,
 * and build() wraps the app component, the retained component and that handle in a new
 * ViewModelComponent. The lifecycle passed in is not kept.
 */
package app.builders;

import androidx.lifecycle.SavedStateHandle;

import app.di2.AppComponent;
import app.di2.ComponentModule;
import app.di2.ViewModelComponent;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds one view model's component, with that view model's saved state.
 */
public final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final AppComponent component;
    private final ComponentModule retainedComponent;
    /**
     * Stays null until savedStateHandle is called, and build() passes whatever is held, null
     * included.
     */
    private SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(AppComponent component, ComponentModule retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        return new ViewModelComponent(component, retainedComponent, savedStateHandle);
    }
}
