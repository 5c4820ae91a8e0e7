/*
 * Packs six composable calls into one class that takes two arguments. The kind code, fixed at
 * construction, picks which helper runs. Each helper gets the stored callback, the composer passed
 * in, and the stored flags with their lowest bit set. invoke casts its arguments and forwards them
 * to render, which does the dispatch, and then returns the unit singleton.
 */
package app.demo;

import app.compose.ArityLambda;
import app.core.UnitValue;
import app.demo.events.ComposeHelpersKt;
import app.functions.Function1;
import app.functions.Function2;
import app.lazy.Composer;
import app.lazy.ComposerUtils;
import app.panels.CloseableUtils;

public final class ComposeDelegateLambda extends ArityLambda implements Function2 {
    public final int kind;
    public final Function1 callback;
    public final int changed;

    /**
     * The first int goes to changed and the second to kind, the reverse of the field order.
     * super(2) records that invoke takes two arguments.
     */
    public ComposeDelegateLambda(int i, int i2, Function1 function1) {
        super(2);
        this.kind = i2;
        this.callback = function1;
        this.changed = i;
    }

    /**
     * Kinds 0 and 4 go to CloseableUtils and kinds 1 to 3 go to ComposeHelpersKt. Any other value,
     * negative ones included, falls to renderAddPageSection. For example, changed = 6 gives 6 | 1
     * = 7 before updateChangedFlags.
     */
    public final void render(Composer composer, int i) {
        int kind = this.kind;
        Function1 function1 = this.callback;
        int i2 = this.changed;
        switch (kind) {
            case 0:
                CloseableUtils.actionPanel(function1, composer, ComposerUtils.updateChangedFlags(i2 | 1));
                return;
            case 1:
                ComposeHelpersKt.viewActionBox(function1, composer, ComposerUtils.updateChangedFlags(i2 | 1));
                return;
            case 2:
                ComposeHelpersKt.documentDetailsHeader(function1, composer, ComposerUtils.updateChangedFlags(i2 | 1));
                return;
            case 3:
                ComposeHelpersKt.dualActionButtons(function1, composer, ComposerUtils.updateChangedFlags(i2 | 1));
                return;
            case 4:
                CloseableUtils.actionRow(function1, composer, ComposerUtils.updateChangedFlags(i2 | 1));
                return;
            default:
                ComposeHelpersKt.renderAddPageSection(function1, composer, ComposerUtils.updateChangedFlags(i2 | 1));
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 1:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 2:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 3:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 4:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
