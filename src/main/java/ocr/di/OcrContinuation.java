/*
 * Resumption object for ListenerRegistry.execute. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label while keeping its low bits, and calls execute again with
 * itself as the continuation.
 */
package ocr.di;

import android.graphics.Bitmap;

public final class OcrContinuation extends y5.c_2 {
    public ListenerRegistry L$0;
    public g3.o_2 L$1;
    public g3.i_2 L$2;
    public ProviderHolder L$3;
    public Bitmap L$4;
    public int label;
    public final ListenerRegistry outer;
    public Object result;

    public OcrContinuation(ListenerRegistry listenerRegistry, w5.e_2 continuation) {
        super(continuation);
        this.outer = listenerRegistry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ListenerRegistry.execute(this.outer, null, 0, this);
    }
}
