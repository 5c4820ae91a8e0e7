/*
 * Continuation state for PreviewViewModel.process. invokeSuspend saves the resumed value, sets the
 * sign bit of label, and calls the static process again with the stored view model and this
 * object.
 */
package app.ocr.result;

import coroutines.context.Continuation;

import continuations.ContinuationImpl;

public final class PreviewContinuation extends ContinuationImpl
{
    public final PreviewViewModel viewModel;

    public PreviewViewModel owner;
    public Object result;
    public int label;

    public PreviewContinuation(PreviewViewModel viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PreviewViewModel.process(viewModel, this);
    }
}
