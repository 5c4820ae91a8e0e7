/*
 * Wraps one Android Context, fixed at construction, and hands it back through getContext to
 * SharingStorage and ComposerCache users.
 */
package app.context;

import android.content.Context;

import composer.ComposerCache;

public final class ContextHolder implements SharingStorage, ComposerCache {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
