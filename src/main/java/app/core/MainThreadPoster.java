package app.core;

import tasks.CloseableUtils;

import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Provides shared instance of the class by static method {@link #getInstance}.
 */
public final class MainThreadPoster extends CloseableUtils {

    /**
     * Volatile so the unlocked read in getInstance sees an instance fully built by another thread.
     */
    public static volatile MainThreadPoster instance;

    public static final DelegateExecutor diskExecutor = new DelegateExecutor(1);

    /**
     * Lazily creates and holds the main thread {@link android.os.Handler}.
     */
    public final MainHandlerHolder mainThreadHolder = new MainHandlerHolder();

    /**
     * Provides singleton instance of the class.
     *
     * @return instance of the class.
     */
    @NonNull
    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }

        // Checked again under the class lock so racing first callers create only one instance.
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    /**
     * Posts the provided {@link Runnable} on the main thread.
     *
     * @param r the given task to execute.
     */
    public final void postToMainThread(@NonNull Runnable r) {
        MainHandlerHolder holder = mainThreadHolder;
        // The handler is built on the first post; the check is repeated under holder.lock so
        // concurrent posts share one handler.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createAsync(Looper.getMainLooper());
                }
            }
        }

        holder.mainHandler.post(r);
    }
}
