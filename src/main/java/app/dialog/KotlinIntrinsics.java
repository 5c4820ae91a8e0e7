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

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitializedProperty(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static java.util.concurrent.Executor getMainExecutor(android.content.Context context) {
        return androidx.core.content.ContextCompat.getMainExecutor(context);
    }

    public static int getColor(android.content.Context context, int colorId) {
        return androidx.core.content.ContextCompat.getColor(context, colorId);
    }
}
