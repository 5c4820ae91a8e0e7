/*
 * Composable content lambda that takes a Composer and a changed mask. The tag chooses the row: 0
 * renders an icon-and-label row, and any other tag renders an icon row, each given the stored
 * flags, name and content.
 */
package app.demo;

import app.demo.events.ComposeHelpersKt;
import app.lazy.ChangedFlags;
import app.lazy.Composer;
import core.Unit;
import functions.Function0;
import functions.Function2;
import lambdas.ArityLambda;

public final class DocumentScreenContent extends ArityLambda implements Function2 {
    public final int tag;
    public final int flags;
    public final String name;
    public final Function0 content;
    public final int mark;

    /**
     * The arguments arrive out of field order: the last one is the tag and the fourth is mark.
     */
    public DocumentScreenContent(int i, String str, Function0 function0, int i2, int i3) {
        super(2);
        this.tag = i3;
        this.flags = i;
        this.name = str;
        this.content = function0;
        this.mark = i2;
    }

    public final void render(Composer composer, int changed) {
        switch (this.tag) {
            case 0:
                // The recomposition mask comes from mark with its low bit set, so a mark of 6
                // becomes 7 before updateChangedFlags runs.
                ComposeHelpersKt.iconLabelRow(this.flags, this.name, this.content, composer, ChangedFlags.updateChangedFlags(this.mark | 1));
                return;
            default:
                ComposeHelpersKt.iconRow(this.flags, this.name, this.content, composer, ChangedFlags.updateChangedFlags(this.mark | 1));
                return;
        }
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.tag) {
            case 0:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                render((Composer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
