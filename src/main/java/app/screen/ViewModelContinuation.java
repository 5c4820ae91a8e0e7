/*
 * Continuation frame for ScanViewModel.refresh. On resume it stores the result, sets the sign bit
 * of label to flag that this frame is being resumed, and calls refresh again with the owner and
 * this frame.
 */
package app.screen;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public ScanViewModel viewModel;
    public Object result;
    public int label;
    public final ScanViewModel owner;

    public ViewModelContinuation(ScanViewModel scanViewModel, Continuation continuation) {
        super(continuation);
        this.owner = scanViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ScanViewModel.refresh(this.owner, this);
    }
}
