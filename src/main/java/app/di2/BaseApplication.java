/*
 * Creates the AppComponent through Hilt's ApplicationComponentManager, which builds it lazily on
 * first request and returns the same one afterwards. onCreate forces that creation once, before
 * the framework's own onCreate runs.
 */
package app.di2;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import modules.ConstantFactory;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public boolean initialized = false;
    public final ApplicationComponentManager injector = new ApplicationComponentManager(
            () -> new AppComponent(new ConstantFactory(), new ApplicationContextModule(this), new ConstantFactory()));
    @Override
    public final Object generatedComponent() {
        return injector.generatedComponent();
    }
    //init invoked from within android framework
    @Override
    public void onCreate() {
        // The initialized flag limits the block to one pass if onCreate runs again. The casts
        // throw ClassCastException if the component or this object has another type, and
        // getClass() throws if the component is null.
        if (!this.initialized) {
            this.initialized = true;
            Application_GeneratedInjector component = (Application_GeneratedInjector) injector.generatedComponent();
            io.gallero.demo.documentscanner.Application application = (io.gallero.demo.documentscanner.Application) this;
            component.getClass();
        }
        super.onCreate();
    }
}
