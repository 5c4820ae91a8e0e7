/*
 * Holds one shared lazy value whose initializer is MainHandlerFactory, created with LazyMode.NONE.
 */
package app.drawable2;

import common.CloseableUtils;
import delegates.Lazy;
import delegates.LazyMode;

public abstract class MainHandlerHolder {
    public static final Lazy mainHandler;

    static {
        mainHandler = CloseableUtils.lazy(LazyMode.NONE, MainHandlerFactory.instance);
    }
}
