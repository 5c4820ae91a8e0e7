/*
 * Routes ViewModel creation by class: classes listed in the factories map go to a Hilt factory
 * built around a component holder, and all others go to the fallback factory. create builds the
 * map and the holder from the owner's module registry. NO_ARGS is the key under which
 * HiltViewModelFactory looks up a creation callback in the extras.
 */
package app.viewmodel;

import app.factory.ConstantFactory;

import app.scanner.ui.ErrorFormatter;

import app.callbacks.ComponentOwner;

import app.lambda.ModelClass;
import app.lifecycle.CreationExtras;
import app.lifecycle.KotlinCreationExtras;
import app.camera.tasks.LockHolder;
import app.di2.ModuleRegistry;
import app.demo.events.ComposeHelpersKt;
import app.injection.HiltHolder;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;

import java.util.Map;

public final class AggregateViewModelFactory implements e0_2 {

    public static final ConstantFactory NO_ARGS = new ConstantFactory(0);

    public final Map factories;

    public final e0_2 fallback;

    public final HiltViewModelFactory hiltFactory;

    public AggregateViewModelFactory(Map factories, e0_2 fallback, HiltHolder hiltHolder) {
        this.factories = factories;
        this.fallback = fallback;
        // Mode 0 makes the Hilt factory treat its third argument as a HiltHolder and then cast it
        // to LockHolder, so the holder given here must be a LockHolder.
        this.hiltFactory = new HiltViewModelFactory(0, this, hiltHolder);
    }

    public static AggregateViewModelFactory create(ComponentOwner owner, e0_2 fallback) {
        // The resolved holder must also be a ModuleRegistry, or the next cast throws
        // ClassCastException.
        ModuleHost host = (ModuleHost) ComposeHelpersKt.castComponentHolder(ModuleHost.class, owner);
        ModuleRegistry registry = (ModuleRegistry) host;
        Map services = registry.createServiceMap();
        return new AggregateViewModelFactory(services, fallback, new LockHolder(registry.component, registry.appModule));
    }

    @Override
    public final c0_2 a(Class cls) {
        if (this.factories.containsKey(cls)) {
            this.hiltFactory.a(cls);
            throw null;
        }
        return this.fallback.a(cls);
    }

    @Override
    public final c0_2 b(ModelClass modelClass, KotlinCreationExtras kotlinCreationExtras) {
        return ErrorFormatter.makeCreator(this, modelClass, kotlinCreationExtras);
    }

    @Override
    public final c0_2 c(Class cls, CreationExtras creationExtras) {
        // Only membership matters here; the map's values are never read.
        if (this.factories.containsKey(cls)) {
            return this.hiltFactory.c(cls, creationExtras);
        }
        return this.fallback.c(cls, creationExtras);
    }
}
