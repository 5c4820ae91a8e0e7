/*
 * Holds the composition-local key whose default comes from NullPainterInvoker, which yields null.
 */
package ui.painter;

import app.lazy.LocalKey;

public abstract class PainterDefaults {
    public static final LocalKey defaultPainterState = new LocalKey(NullPainterInvoker.INSTANCE);
}
