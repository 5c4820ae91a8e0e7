/*
 * Action for a pager that either launches PageAdvanceCoroutine in the captured scope or runs the
 * onLastPage callback, depending on the current page index returned by pagerState.j().
 */
package app.screen;

import app.dialog.KotlinIntrinsics;
import h0.M_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class CountCheckAction extends Lambda implements Function0 {
    public final M_2 pagerState;
    public final int pageCount;
    public final CoroutineScope scope;
    public final Function0 onLastPage;

    public CountCheckAction(M_2 pagerState, int i, CoroutineScope coroutineScope, Function0 function0) {
        super(0);
        this.pagerState = pagerState;
        this.pageCount = i;
        this.scope = coroutineScope;
        this.onLastPage = function0;
    }

    @Override
    public final Object invoke() {
        M_2 pagerState = this.pagerState;
        // Moves to the next page, or hands over once the last page is reached.
        if (pagerState.j() < this.pageCount - 1) {
            KotlinIntrinsics.launchIn(this.scope, null, null, new PageAdvanceCoroutine(pagerState, null), 3);
        } else {
            this.onLastPage.invoke();
        }
        return Unit.INSTANCE;
    }
}
