package app.context;

import android.content.Context;

/**
 * This only carries the context and adds no behaviour.
 */
public final class ContextHolder implements SharingStorage {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
