/*
 * Continuation state for a suspended PageRepository.loadPage call. invokeSuspend stores the
 * resumed value, ORs the sign bit into label, and calls loadPage again with a null first argument
 * and this object as the continuation.
 */
package app.ocr.result;

import coroutines.context.Continuation;

import continuations.ContinuationImpl;

import pages.PageRepository;

public final class PageLoadContinuationA extends ContinuationImpl
{
    public Object result;
    public final PageRepository repository;
    public int label;

    public PageLoadContinuationA(PageRepository repository, Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.loadPage(null, this);
    }
}
