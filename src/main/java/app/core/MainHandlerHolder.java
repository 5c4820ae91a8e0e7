package app.core;

import tasks.CloseableUtils;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the main thread {@link Handler} and a pool of worker threads.
 */
public final class MainHandlerHolder extends CloseableUtils {

    /**
     * An {@link java.util.concurrent.Executor} that manages worker threads.
     */
    @NonNull
    public final ExecutorService executorService =
            Executors.newFixedThreadPool(4, new NamedThreadFactory());

    /**
     * Volatile because postToMainThread reads it outside the lock before deciding to create it.
     */
    public volatile Handler mainHandler;

    /**
     * Guards the creation of {@link #mainHandler}.
     */
    public final Object lock = new Object();


    /**
     * Creates new {@link Handler} from the given {@link Looper}.
     *
     * @param looper provided {@link Looper} to create {@link Handler} from.
     * @return a new instance of {@link Handler}.
     */
    @Nullable
    public static Handler createAsync(@NonNull Looper looper) {
        // From API 28 the async handler comes from IntHashing.createAsync; below that, the hidden
        // three-argument constructor is reached by reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return IntHashing.createAsync(looper);
        } else {
            try {
                Class<?> c = Handler.class;
                // The third argument true marks the handler async, so its messages are not held
                // back by sync barriers.
                return (Handler) c
                        .getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                        .newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException ignored) {
                // Can't create an async handler, fall back to a sync one
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                // Any reflection failure falls back to a plain handler, so every branch below API
                // 28 returns a handler.
                return new Handler(looper);
            }
        }
    }
}
