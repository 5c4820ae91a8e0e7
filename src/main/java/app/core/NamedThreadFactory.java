/*
 * Creates plain threads and names each one with a fixed prefix plus a per-factory counter that
 * starts at 0, so successive threads get suffixes 0, 1, 2 and so on. The constructor that was used
 * picks the prefix.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that names its threads with a prefix and a running number.
 */
public final class NamedThreadFactory implements ThreadFactory {

    public final int mode;

    public final AtomicInteger itemCounter;

    public NamedThreadFactory() {
        mode = 0;
        itemCounter = new AtomicInteger(0);
    }

    /**
     * The argument is ignored; choosing this constructor is what selects mode 1.
     */
    public NamedThreadFactory(int variant) {
        mode = 1;
        itemCounter = new AtomicInteger(0);
    }

    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        switch (mode) {
            case 0:
                {
                    Thread result = new Thread(runnable);
                    // getAndIncrement is atomic, so concurrent calls never receive the same
                    // number.
                    result.setName("arch_disk_io_" + itemCounter.getAndIncrement());
                    return result;
                }
            default:
                {
                    Thread result = new Thread(runnable);
                    Locale locale = Locale.US;
                    result.setName("CameraX-camerax_io_" + itemCounter.getAndIncrement());
                    return result;
                }
        }
    }
}
