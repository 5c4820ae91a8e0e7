/*
 * Acts as one Flow whose behaviour is chosen by kind when it is collected. Kinds 0 to 3 collect
 * the single upstream flow held in first through a ScopedAction that wraps the downstream
 * collector together with the object in second. Any other kind treats first as an array of flows
 * and hands them, with a lambda built from second, to a combining routine. Every branch returns
 * either COROUTINE_SUSPENDED, meaning collection is still running, or Unit once it has finished.
 */
package app.document3;

import U5.T_2;
import app.document.ScanViewModel2;
import app.ocr.result.PreviewSuspendLambda;
import app.pages2.PageImageRepository;
import app.scan.pipeline.DocumentScanViewModel;
import app.ui.common.UiUtils;
import app.dialog.KotlinIntrinsics;
import coroutines.action.ScopedAction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
    /**
     * Selects the branch in collect; every value other than 0 to 3 takes the array-combining path.
     */
    public final int kind;
    public final Object first;
    /**
     * Its required type depends on kind, and a mismatch fails with ClassCastException only when
     * collect runs, not at construction.
     */
    public final Object second;

    public CombinedFlow(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object collect(FlowCollector collector, Continuation completion) {
        Object unit = Unit.INSTANCE;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    // Kinds 0 to 3 map to ScopedAction codes 5 to 8, that is kind plus 5.
                    Object result = ((Flow) first).collect(new ScopedAction(5, collector, (ScanningSessionBase) second), completion);
                    // The suspension marker is passed up unchanged so the caller suspends too; any
                    // other result is reported as Unit.
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 1:
                {
                    Object result = ((Flow) first).collect(new ScopedAction(6, collector, (DocumentScanViewModel) second), completion);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 2:
                {
                    Object result = ((Flow) first).collect(new ScopedAction(7, collector, (PageImageRepository) second), completion);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            case 3:
                {
                    Object result = ((Flow) first).collect(new ScopedAction(8, collector, (ScanViewModel2) second), completion);
                    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
                }
            default:
                {
                    // Combines all source flows and emits the transformed values.
                    Flow[] flows = (Flow[]) first;
                    PreviewSuspendLambda lambda = new PreviewSuspendLambda(null, (F5.h_2) second);
                    T_2 singleton = T_2.a;
                    V5.v_2 combiner = new V5.v_2(null, singleton, lambda, collector, flows);
                    V5.x_2 handler = new V5.x_2(completion, completion.getContext());
                    Object result = UiUtils.invokeSafely(handler, handler, combiner);
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    if (result == suspended) {
                        // onSuspended receives completion only when the combining call actually
                        // suspended.
                        KotlinIntrinsics.onSuspended(completion);
                    }
                    if (result != suspended) {
                        result = unit;
                    }
                    return result == suspended ? result : unit;
                }
        }
    }
}
