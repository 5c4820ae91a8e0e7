package app.di2;

import android.app.Application;

public abstract class BaseApplication extends Application implements N3.b_2 {
    public boolean initialized = false;
    public final L3.g_2 injector = new L3.g_2(new h2.f_2(26, this));
    @Override
    public final Object c() {
        return injector.c();
    }
    //init invoked from within android framework
    @Override
    public void onCreate() {
        // The flag keeps the component lookup to a single run, even if onCreate is called again.
        if (!this.initialized) {
            this.initialized = true;
            DoubleHashing component = (DoubleHashing) injector.c();
            // This cast throws ClassCastException unless this object is the concrete Application
            // subclass.
            io.gallero.demo.documentscanner.Application application = (io.gallero.demo.documentscanner.Application) this;
            component.getClass();
        }
        // Called after the component lookup, so the component exists before the framework's own
        // onCreate runs.
        super.onCreate();
    }
}
