/*
 * Replays one call to CloseableUtils.colorSwatch with the stored colour and index, passing the
 * stored flags with bit 1 set through updateChangedFlags.
 */
package app.ui.compose;

import app.core.Unit;
import app.function.Function2;
import app.lambda.ArityLambda;
import app.lazy.Composer;
import app.lazy.ComposerFlags;
import app.utils.CloseableUtils;

public final class ColorContent extends ArityLambda implements Function2 {
    public final long color;
    public final int $changed;
    public final int index;

    public ColorContent(long color, int changed, int index) {
        super(2);
        this.color = color;
        this.$changed = changed;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updatedFlags = ComposerFlags.updateChangedFlags(this.$changed | 1);
        int indexValue = this.index;
        // index goes last, after the composer and the flags; both flags and index are ints, so the
        // compiler would not catch them swapped.
        CloseableUtils.colorSwatch(this.color, composer, updatedFlags, indexValue);
        return Unit.INSTANCE;
    }
}
