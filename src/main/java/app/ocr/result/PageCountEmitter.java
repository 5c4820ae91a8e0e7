/*
 * Runs as a one-step coroutine body that reads an integer from pagerState.j() and sends it, boxed,
 * into the given channel through its k method. create copies the two captured references into a
 * fresh instance for each new continuation, and invoke builds that instance and runs invokeSuspend
 * on it directly, returning without waiting.
 */
package app.ocr.result;

import U5.DocumentListState;
import app.dialog.KotlinIntrinsics;
import y5.ContinuationImpl2;

public final class PageCountEmitter extends ContinuationImpl2 implements F5.e_2 {
    public final DocumentListState channel;
    public final h0.M_2 pagerState;

    public PageCountEmitter(DocumentListState channel, h0.M_2 pagerState, w5.e_2 continuation) {
        super(2, continuation);
        this.channel = channel;
        this.pagerState = pagerState;
    }

    @Override
    public final w5.e_2 create(Object value, w5.e_2 continuation) {
        return new PageCountEmitter(this.channel, this.pagerState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope value, so the new instance differs from this one only in its
        // continuation.
        PageCountEmitter pageCountEmitter = (PageCountEmitter) create((R5.D_2) scope, (w5.e_2) continuation);
        s5.w_2 unit = s5.w_2.a;
        pageCountEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        x5.a_2 suspended = x5.a_2.COROUTINE_SUSPENDED;
        KotlinIntrinsics.r1(result);
        int currentPage = this.pagerState.j();
        Integer pageValue = new Integer(currentPage);
        // The channel field is declared as DocumentListState but must actually be a U5.n0_2 here,
        // or this cast throws ClassCastException.
        U5.n0_2 stateFlow = (U5.n0_2) this.channel;
        stateFlow.k(pageValue);
        return s5.w_2.a;
    }
}
