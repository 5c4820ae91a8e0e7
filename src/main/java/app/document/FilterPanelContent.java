/*
 * Re-invocation lambda for the filter panel that captures every argument of one filterPanel call.
 * When invoked with a composer it repeats that call with the same modifier, state, paddings,
 * dismiss callback and default flags. The changed value passed to invoke is unboxed but not used;
 * the changed bits instead come from the captured changedFlags with bit 1 set, run through
 * updateChangedFlags.
 */
package app.document;

import app.dialog.KotlinIntrinsics;
import app.lazy.Composer;
import app.lazy.ComposeUtils;
import app.lazy.StateRef;
import functions.Function0;
import functions.Function2;
import lambdas.ArityLambda;
import modifiers.Modifier;
import base.Unit;

// ─── Filter panel inner content ───────────────────────────────────────────────
public final class FilterPanelContent extends ArityLambda implements Function2 {

    public final Modifier modifier;
    public final StateRef stateHolder;
    public final float paddingStart;
    public final float paddingTop;
    public final float paddingEnd;
    public final float paddingBottom;
    public final Function0 onDismiss;
    /**
     * Changed bits of the original call; bit 1 is ORed in on each replay.
     */
    public final int changedFlags;
    /**
     * Passed through unchanged to filterPanel on every replay.
     */
    public final int defaultFlags;

    public FilterPanelContent(Modifier modifier, StateRef stateHolder, float paddingStart, float paddingTop, float paddingEnd, float paddingBottom, Function0 onDismiss, int changedFlags, int defaultFlags) {
        super(2);
        this.modifier = modifier;
        this.stateHolder = stateHolder;
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
        this.paddingBottom = paddingBottom;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        int changed2 = ComposeUtils.updateChangedFlags(changedFlags | 1);
        KotlinIntrinsics.filterPanel(modifier, stateHolder, paddingStart, paddingTop, paddingEnd, paddingBottom, onDismiss, composer2, changed2, defaultFlags);
        return Unit.INSTANCE;
    }
}
