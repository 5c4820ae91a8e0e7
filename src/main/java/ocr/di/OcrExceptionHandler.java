/*
 * Handler bound to a ListenerRegistry and keyed by R5.A_2.a; its J callback ignores the throwable
 * and only calls getClass() on the registry.
 */
package ocr.di;

public final class OcrExceptionHandler extends w5.a_2 implements R5.B_2 {
    public final ListenerRegistry processor;

    public OcrExceptionHandler(ListenerRegistry listenerRegistry) {
        super(R5.A_2.a);
        this.processor = listenerRegistry;
    }

    @Override
    public final void J(w5.j_2 coroutineScope, Throwable th) {
        this.processor.getClass();
    }
}
