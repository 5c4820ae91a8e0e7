/*
 * Holds the arguments of one composable call and replays them when invoked with a composer and an
 * int. render picks MathUtils.show, ScreenSections.show or EmojiCompatCallback.show by variant.
 * All three branches of invoke call render, so only render's switch changes the outcome. The
 * stored values are passed as they are, except changed, which gets its lowest bit set first.
 */
package app.scan;

import app.emoji.EmojiCompatCallback;
import app.math.MathUtils;
import app.screens.ScreenSections;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenContent extends Lambda implements Function2 {
    /**
     * 0 selects MathUtils, 1 selects ScreenSections, and any other value selects
     * EmojiCompatCallback.
     */
    public final int variant;
    public final boolean enabled;
    public final Function content;
    public final int changed;
    public final int defaults;

    public ScreenContent(boolean enabled, Function function, int changed, int defaults, int variant) {
        super(2);
        this.variant = variant;
        this.enabled = enabled;
        this.content = function;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final void render(z0.o_2 composer, int i) {
        int variant = this.variant;
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        int changed = this.changed;
        Function function = this.content;
        switch (variant) {
            case 0:
                // changed | 1 forces the lowest bit on before z0.t_2.p receives it. A stored 6
                // becomes 7, and a stored 7 stays 7.
                MathUtils.show(enabled, (Function2) function, composer, z0.t_2.p(changed | 1), defaults);
                return;
            case 1:
                ScreenSections.show(enabled, (Function2) function, composer, z0.t_2.p(changed | 1), defaults);
                return;
            default:
                // Only this branch casts content to Function0, while variants 0 and 1 cast it to
                // Function2. A function of the other shape throws ClassCastException.
                EmojiCompatCallback.show(enabled, (Function0) function, composer, z0.t_2.p(changed | 1), defaults);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                render((z0.o_2) obj, ((Number) obj2).intValue());
                return unit;
            case 1:
                render((z0.o_2) obj, ((Number) obj2).intValue());
                return unit;
            default:
                render((z0.o_2) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
