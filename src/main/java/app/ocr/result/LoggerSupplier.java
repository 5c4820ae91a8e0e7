/*
 * Supplier that returns the logger from LoggerProvider on each call. Its shared INSTANCE is built
 * with arity 0, which matches the argument-free invoke.
 */
package app.ocr.result;

import io.gallero.sdk.util.log.LoggerProvider;

import runtime.ArityLambda;

import functions.Function0;

public final class LoggerSupplier extends ArityLambda implements Function0 {

    public static final LoggerSupplier INSTANCE = new LoggerSupplier(0);

    @Override
    public final Object invoke() {
        return LoggerProvider.getLogger();
    }

    public LoggerSupplier(int i) {
        super(i);
    }
}
