/*
 * A Flow that collects source through a DocumentFlow wrapper around the caller's collector. The
 * wrapper receives index 0 when index is 0, and 1 for any other value.
 */
package app.demo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowTransformer implements Flow {
    public final int index;
    public final Flow source;
    public final DocumentsViewModel viewModel;

    public FlowTransformer(Flow flow, DocumentsViewModel documentsViewModel, int n) {
        this.index = n;
        this.source = flow;
        this.viewModel = documentsViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        int n = this.index;
        Object object2 = Unit.INSTANCE;
        Flow flow = this.source;
        DocumentsViewModel documentsViewModel = this.viewModel;
        switch (n) {
            case 0: {
                Object collectedResult = flow.collect(new DocumentFlow(flowCollector, documentsViewModel, 0), continuation);
                // collect can therefore return only two results: COROUTINE_SUSPENDED when the
                // inner collect suspends, and Unit for any other result.
                if (collectedResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    object2 = collectedResult;
                }
                return object2;
            }
        }
        Object collectedResult = flow.collect(new DocumentFlow(flowCollector, documentsViewModel, 1), continuation);
        if (collectedResult == CoroutineSingletons.COROUTINE_SUSPENDED) {
            object2 = collectedResult;
        }
        return object2;
    }
}
