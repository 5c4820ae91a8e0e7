package ui.platform.locals;

import androidx.lifecycle.w_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import app.dialog.KotlinIntrinsics;

import core.FailureResult;
import core.LegacyApi;

import app.lazy.CompositionLocal;
import app.lazy.LocalKey;

/**
 * Resolves the lifecycle-owner composition local once, when the class loads.
 */
public abstract class LifecycleOwnerLocals {
    public static final CompositionLocal LocalLifecycleOwner;

    static {
        Object obj;
        try {
            ClassLoader classLoader = w_2.class.getClassLoader();
            KotlinIntrinsics.checkNotNull(classLoader);
            // The getter is found by reflection. A missing class or method lands in the catch
            // instead of failing class initialisation.
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt").getMethod("getLocalLifecycleOwner");
            CompositionLocal compositionLocal = null;
            // A getter carrying the legacy annotation is not used; the local below is created instead.
            boolean legacy = false;
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof LegacyApi) {
                    legacy = true;
                    break;
                }
            }
            if (!legacy) {
                Object invoke = method.invoke(null);
                // A return value that is not a CompositionLocal is treated as absent.
                compositionLocal = invoke instanceof CompositionLocal ? (CompositionLocal) invoke : null;
            }
            obj = compositionLocal;
        } catch (Throwable th) {
            // Any throwable becomes a failure marker, which is handled below the same way as null.
            obj = KotlinIntrinsics.createFailure(th);
        }
        CompositionLocal compositionLocal2 = (CompositionLocal) (obj instanceof FailureResult ? null : obj);
        // If the lookup fails, the getter is legacy-annotated, or nothing usable comes back, a new
        // local is created whose default throws.
        if (compositionLocal2 == null) {
            MissingLifecycleOwnerLocal missingLifecycleOwnerLocal = MissingLifecycleOwnerLocal.Default;
            compositionLocal2 = new LocalKey(missingLifecycleOwnerLocal);
        }
        LocalLifecycleOwner = compositionLocal2;
    }
}
