/*
 * Replays one call to ComposeHelpersKt.backgroundGradient with the chain, the two anchors and the
 * colour captured at construction, using the composer it is given.
 */
package app.ui.compose;

import app.constraint.ChainRef;
import app.constraint.LayoutRef;
import app.core.Unit;
import app.demo.events.ComposeHelpersKt;
import app.function.Function2;
import app.lambda.ArityLambda;
import app.lazy.Composer;
import app.lazy.ComposerFlags;

public final class ChainContent extends ArityLambda implements Function2 {
    public final ChainRef chain;
    /**
     * Flags captured with the original call. invoke sets the bit of value 1 before passing them
     * through updateChangedFlags, so 6 becomes 7.
     */
    public final int $changed;
    
    public final long color;
    public final LayoutRef endAnchor;
    public final LayoutRef startAnchor;

    public ChainContent(ChainRef chain, LayoutRef startAnchor, LayoutRef endAnchor, long color, int changed) {
        super(2);
        this.chain = chain;
        this.startAnchor = startAnchor;
        this.endAnchor = endAnchor;
        this.color = color;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed, but its value is ignored; only the stored flags are
        // used.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updatedFlags = ComposerFlags.updateChangedFlags(this.$changed | 1);
        LayoutRef end = this.endAnchor;
        long colorValue = this.color;
        ComposeHelpersKt.backgroundGradient(this.chain, this.startAnchor, end, colorValue, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
