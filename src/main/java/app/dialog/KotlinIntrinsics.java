package app.dialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's shared helpers: null and equality checks in the argument order the app's Java code
 * uses, handed on to the Kotlin runtime.
 */
public final class KotlinIntrinsics {
    private KotlinIntrinsics() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
