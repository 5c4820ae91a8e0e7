/*
 * Implements the ViewModel factory in two modes chosen by the mode field. Mode 0 builds a
 * ViewModel component for each request, looks up the class name in its map of providers or uses a
 * creation callback from the extras, and ties a CloseableSet to the new ViewModel. Any other mode
 * finds the Application from a Context and returns a ScopedFactory over the application component.
 * b delegates to makeCreator with this factory in both modes.
 */
package app.viewmodel;

import app.scanner.ui.ErrorFormatter;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.F_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.X_2;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;

import app.camera.tasks.LockHolder;
import app.demo.events.ComposeHelpersKt;
import app.di2.AppComponent;
import app.di2.ComponentModule;
import app.di2.ProviderFactory;
import app.di2.ViewModelComponent;
import app.dialog.KotlinIntrinsics;
import app.closeable.CloseableRegistry;
import app.hilt.ApplicationEntryPoint;
import app.hilt.FactoryHolder;
import app.hilt.ScopedFactory;
import app.injection.HiltHolder;
import app.lambda.Function1;
import app.lambda.ModelClass;
import app.lifecycle.CreationExtras;
import app.lifecycle.KotlinCreationExtras;
import lazy.LazyProvider;

import java.io.Closeable;
import java.util.Collections;
import java.util.Map;

public final class HiltViewModelFactory implements e0_2 {

    /**
     * 0 selects the holder-based path in c; any other value selects the Context-based path.
     */
    public final int mode;

    public final Object section;

    /**
     * A HiltHolder that must be a LockHolder in mode 0, and an Android Context otherwise; c casts
     * it to match.
     */
    public final Object context;

    public HiltViewModelFactory(int mode, Object section, Object context) {
        this.mode = mode;
        this.section = section;
        this.context = context;
    }

    @Override
    public final c0_2 a(Class cls) {
        ErrorFormatter.rejectModelClass(cls);
        throw null;
    }

    @Override
    public final c0_2 b(ModelClass modelClass, KotlinCreationExtras kotlinCreationExtras) {
        // Both branches delegate the same way, so the mode does not change the result here.
        switch (this.mode) {
            case 0:
                return ErrorFormatter.makeCreator(this, modelClass, kotlinCreationExtras);
            default:
                return ErrorFormatter.makeCreator(this, modelClass, kotlinCreationExtras);
        }
    }

    @Override
    public final c0_2 c(Class cls, CreationExtras creationExtras) {
        Map map;
        Object obj2;
        switch (this.mode) {
            case 0:
                CloseableSet closeableSet = new CloseableSet();
                HiltHolder hiltHolder = (HiltHolder) this.context;
                U_2 c = X_2.c(creationExtras);
                // The holder receives this request's state handle and closeable set, so a shared
                // holder carries the values of the latest request.
                LockHolder lockHolder = (LockHolder) hiltHolder;
                lockHolder.getClass();
                lockHolder.stateHandle = c;
                lockHolder.closeables = closeableSet;
                // A fresh component is built for each request from the holder's app component, its
                // module and the state handle taken from the extras.
                ViewModelComponent component = new ViewModelComponent((AppComponent) lockHolder.component, (ComponentModule) lockHolder.appModule, c);
                ViewModelComponent viewModelComponent = (ViewModelComponent) (ComponentContainer) ComposeHelpersKt.castComponentHolder(ComponentContainer.class, component);
                viewModelComponent.getClass();
                F_2 mapBuilder = new F_2();
                ProviderFactory providerFactory = viewModelComponent.firstViewModelProvider;
                Map map2 = mapBuilder.a;
                // Keys are class-name strings matched against cls.getName(); a class whose name is
                // absent gets no provider.
                map2.put("t4.g", providerFactory);
                map2.put("u4.b", viewModelComponent.secondViewModelProvider);
                map2.put("w4.l", viewModelComponent.thirdViewModelProvider);
                map2.put("x4.P", viewModelComponent.fourthViewModelProvider);
                map2.put("v4.N", viewModelComponent.fifthViewModelProvider);
                map2.put("y4.R0", viewModelComponent.sixthViewModelProvider);
                map2.put("A4.f", viewModelComponent.seventhViewModelProvider);
                map2.put("B4.y", viewModelComponent.eighthViewModelProvider);
                map2.put("C4.i", viewModelComponent.ninthViewModelProvider);
                map2.put("D4.c0", viewModelComponent.tenthViewModelProvider);
                map2.put("r4.s", viewModelComponent.eleventhViewModelProvider);
                // After the puts the map holds eleven entries, so the unmodifiable wrapper is the
                // branch taken.
                if (map2.isEmpty()) {
                    map = Collections.emptyMap();
                } else {
                    map = Collections.unmodifiableMap(map2);
                }
                LazyProvider provider = (LazyProvider) map.get(cls.getName());
                // The creation callback, if any, is stored in the extras under
                // AggregateViewModelFactory.NO_ARGS.
                Function1 function1 = (Function1) creationExtras.get(AggregateViewModelFactory.NO_ARGS);
                ((ViewModelComponent) (ComponentContainer) ComposeHelpersKt.castComponentHolder(ComponentContainer.class, component)).getClass();
                Map emptyMap = Collections.emptyMap();
                // The assisted lookup reads an empty map, so obj3 is null and the outcome rests on
                // the rest: a present callback throws, otherwise the provider's get supplies the
                // instance, and with neither an exception reports the missing binding.
                Object obj3 = emptyMap.get(cls);
                if (obj3 == null) {
                    if (function1 != null) {
                        throw new IllegalStateException("Found creation callback but class " + cls.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    } else if (provider != null) {
                        obj2 = provider.get();
                    } else {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + cls.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                } else if (provider != null) {
                    throw new AssertionError("Found the @HiltViewModel-annotated class " + cls.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                } else if (function1 != null) {
                    obj2 = function1.invoke(obj3);
                } else {
                    throw new IllegalStateException("Found @HiltViewModel-annotated class " + cls.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                }
                c0_2 viewModel = (c0_2) obj2;
                // The set's closeAll is wrapped as a Closeable so it can sit in the ViewModel's
                // registry.
                Closeable closeable = closeableSet::closeAll;
                viewModel.getClass();
                CloseableRegistry closeableRegistry = viewModel.a;
                // With no registry nothing is attached; a registry already cleared closes it at
                // once, otherwise it is added under the registry lock.
                if (closeableRegistry != null) {
                    if (closeableRegistry.cleared) {
                        CloseableRegistry.closeNow(closeable);
                    } else {
                        synchronized (closeableRegistry.lock) {
                            closeableRegistry.closeables.add(closeable);
                        }
                    }
                }
                return viewModel;
            default:
                // The extras are kept in a FactoryHolder that the returned ScopedFactory carries.
                FactoryHolder factoryHolder = new FactoryHolder();
                factoryHolder.extras = creationExtras;
                Context context = (Context) this.context;
                KotlinIntrinsics.checkParameterNotNull("context", context);
                Context applicationContext = context.getApplicationContext();
                Application application = null;
                // Uses the application context when it is itself an Application; otherwise unwraps
                // ContextWrapper base contexts until one is, throwing IllegalStateException when
                // the chain ends without one.
                if (applicationContext instanceof Application) {
                    application = (Application) applicationContext;
                } else {
                    Context applicationContext2 = applicationContext;
                    while (applicationContext2 instanceof ContextWrapper) {
                        applicationContext2 = ((ContextWrapper) applicationContext2).getBaseContext();
                        if (applicationContext2 instanceof Application) {
                            application = (Application) applicationContext2;
                            break;
                        }
                    }
                    if (application == null) {
                        throw new IllegalStateException("Could not find an Application in the given context: " + applicationContext);
                    }
                }
                // The Application must resolve to the application entry point; its component is
                // wrapped in a new ComponentModule for the scoped factory.
                AppComponent appComponent = ((AppComponent) (ApplicationEntryPoint) ComposeHelpersKt.castComponentHolder(ApplicationEntryPoint.class, application)).applicationContextFunction;
                ComponentModule componentModule = new ComponentModule(appComponent);
                return new ScopedFactory(componentModule, factoryHolder);
        }
    }
}
