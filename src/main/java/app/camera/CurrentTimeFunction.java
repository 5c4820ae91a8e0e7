/*
 * Wraps System.currentTimeMillis as a no-argument function. The shared INSTANCE is built once at
 * class load with the method's name and JVM descriptor, and each invoke returns the current
 * wall-clock milliseconds boxed as a Long.
 */
package app.camera;

import functions.Function0;

import jvmruntime.MethodReference;

public final class CurrentTimeFunction extends MethodReference implements Function0 {
    public static final CurrentTimeFunction INSTANCE;

    public CurrentTimeFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke() {
        return (Long) System.currentTimeMillis();
    }

    static {
        CurrentTimeFunction instance;
        instance = new CurrentTimeFunction(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
        INSTANCE = instance;
    }
}
