/*
 * Retained-scope component that keeps the AppComponent it was given and one lifecycle object.
 * HandlerProvider makes a new RetainedLifecycleImpl on each get(), but DoubleCheck keeps the
 * first, so getActivityRetainedLifecycle returns the same instance for the life of this object.
 * activityComponentBuilder gives each new ActivityCBuilder both the app component and this one.
 */
package app.di2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ComponentModule implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final ComponentModule self = this;

    public final AppComponent application;

    public final Provider factoryProvider;

    public ComponentModule(AppComponent application) {
        this.application = application;
        HandlerProvider provider = new HandlerProvider();
        this.factoryProvider = DoubleCheck.provider(provider);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityCBuilder(application, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because HandlerProvider only ever returns a RetainedLifecycleImpl.
        return (ActivityRetainedLifecycle) factoryProvider.get();
    }
}
