/*
 * Builds the activity-level Hilt component. The app component and the retained component given at
 * construction go, unchanged, into a new ModuleRegistry on every build call.
 */
package app.di2;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Builds the activity's component from the app and retained components.
 */
public final class ActivityCBuilder implements ActivityComponentBuilder {
    private final AppComponent component;
    private final ComponentModule retainedComponent;

    public ActivityCBuilder(AppComponent component, ComponentModule retainedComponent) {
        this.component = component;
        this.retainedComponent = retainedComponent;
    }

    /**
     * Returns this builder so the builder calls can chain before build; the built component
     * depends only on the two constructor arguments.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        return this;
    }

    @Override
    public ActivityComponent build() {
        return new ModuleRegistry(component, retainedComponent);
    }
}
