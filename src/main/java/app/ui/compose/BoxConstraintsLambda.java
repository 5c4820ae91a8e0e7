/*
 * Supplies the content of a BoxWithConstraints scope that draws a ring with optional arcs. On each
 * composition it checks the eleven captured drawing values against the composer's slots. It
 * rebuilds a CanvasLambda from them only when one differs or the slot is empty, then hands that
 * cached draw callback, with the FillElement from d_2.c, to a_2.a. The StateRef values are passed
 * through unread, so CanvasLambda reads their current values when it draws.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.FillElement;

import app.animation.AnimatedValue;
import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.functions.Function1;
import app.functions.Function3;
import app.jvm.Lambda;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.EmptyMarker;
import app.lazy.StateRef;
import app.unit.DensityScale;

public final class BoxConstraintsLambda extends Lambda implements Function3 {
    public final long color;
    public final DensityScale density;
    public final float strokeWidth;
    public final StateRef showArcs;
    public final StateRef firstStart;
    public final float sweep;
    public final long firstArcSize;
    public final StateRef secondStart;
    public final float gap;
    public final long secondArcSize;
    public final float innerSize;

    public BoxConstraintsLambda(float strokeWidth, float sweep, float gap, float innerSize, long color, long firstArcSize, long secondArcSize, StateRef showArcs, AnimatedValue firstStart, AnimatedValue secondStart, DensityScale density) {
        super(3);
        this.color = color;
        this.density = density;
        this.strokeWidth = strokeWidth;
        this.showArcs = showArcs;
        this.firstStart = firstStart;
        this.sweep = sweep;
        this.firstArcSize = firstArcSize;
        this.secondStart = secondStart;
        this.gap = gap;
        this.secondArcSize = secondArcSize;
        this.innerSize = innerSize;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.c_2 boxScope = (androidx.compose.foundation.layout.c_2) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        KotlinIntrinsics.checkParameterNotNull("$this$BoxWithConstraints", boxScope);
        ComposerImpl skipComposer;
        // The body is skipped only when the changed-flag test passes and the composer reports it
        // is skipping; otherwise the slot reads below must run in the same order every time.
        if ((intValue & 81) == 16 && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            FillElement fill = androidx.compose.foundation.layout.d_2.c;
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.startReplaceableGroup(1592996622);
            // Non-short-circuit | makes every changed call run and consume its slot; with || a
            // true result would skip the later comparisons and shift slot positions for the next
            // recomposition.
            boolean invalid = composerImpl.changedLong(this.color) | composerImpl.changed(this.density) | composerImpl.changedFloat(this.strokeWidth) | composerImpl.changed(this.showArcs) | composerImpl.changed(this.firstStart) | composerImpl.changedFloat(this.sweep) | composerImpl.changedLong(this.firstArcSize) | composerImpl.changed(this.secondStart) | composerImpl.changedFloat(this.gap) | composerImpl.changedLong(this.secondArcSize) | composerImpl.changedFloat(this.innerSize);
            Object cached = composerImpl.rememberedValue();
            // A new callback is built when any captured value differs, or on first composition
            // while the slot still holds EmptyMarker.EMPTY.
            if (invalid || cached == EmptyMarker.EMPTY) {
                StateRef showArcs = this.showArcs;
                StateRef firstStart = this.firstStart;
                float sweep = this.sweep;
                float gap = this.gap;
                float strokeWidth = this.strokeWidth;
                float innerSize = this.innerSize;
                long color = this.color;
                long firstArcSize = this.firstArcSize;
                long secondArcSize = this.secondArcSize;
                StateRef secondStart = this.secondStart;
                DensityScale density = this.density;
                // The CanvasLambda constructor takes sweep, gap, strokeWidth and innerSize first,
                // an order unlike this class's own constructor, so each argument must be matched
                // by name.
                cached = new CanvasLambda(sweep, gap, strokeWidth, innerSize, color, firstArcSize, secondArcSize, showArcs, firstStart, secondStart, density);
                composerImpl.updateRememberedValue(cached);
            }
            Function1 onDraw = (Function1) cached;
            // Closes the replaceable group opened above before the drawing call, which sits
            // outside that group.
            composerImpl.end(false);
            androidx.compose.foundation.a_2.a(fill, onDraw, composerImpl, 6);
        }
        return UnitValue.INSTANCE;
    }
}
