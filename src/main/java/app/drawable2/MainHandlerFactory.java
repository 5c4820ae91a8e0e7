/*
 * A function object that returns a new Handler bound to the main looper on each invoke. The shared
 * instance passes arity 0.
 */
package app.drawable2;

import functions.Function0;
import runtime.ArityLambda;

import android.os.Handler;
import android.os.Looper;

public final class MainHandlerFactory extends ArityLambda implements Function0 {
    public static final MainHandlerFactory instance = new MainHandlerFactory(0);

    public MainHandlerFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new Handler(Looper.getMainLooper());
    }
}
