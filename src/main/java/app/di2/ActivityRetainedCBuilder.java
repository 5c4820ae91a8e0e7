/*
 * Builds the retained Hilt component by wrapping the app component in a new ComponentModule on
 * every build call.
 */
package app.di2;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builds the component that lives as long as the activity's retained state.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final AppComponent component;

    public ActivityRetainedCBuilder(AppComponent component) {
        this.component = component;
    }

    /**
     * Returns this builder for chaining; the built component depends only on the app component
     * given at construction.
     */
    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        return new ComponentModule(component);
    }
}
