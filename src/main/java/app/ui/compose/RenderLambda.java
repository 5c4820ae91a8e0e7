/*
 * Holds every argument of one JsonMapConverter.render call so that invoking it with a composer
 * repeats that call with the same modifier, enabled flag, state, colour, action, counts and sizes.
 * The two changed masks are refreshed through ComposeFlags.update before the call.
 */
package app.ui.compose;

import app.components.JsonMapConverter;
import app.core.UnitValue;
import app.functions.Function0;
import app.functions.Function2;
import app.jvm.Lambda;
import app.lazy.ComposeFlags;
import app.lazy.Composer;
import app.lazy.StateRef;
import app.modifier.UiModifier;

public final class RenderLambda extends Lambda implements Function2 {
    public final UiModifier modifier;
    public final boolean enabled;
    public final StateRef state;
    public final long color;
    public final Function0 action;
    public final int firstCount;
    public final int secondCount;
    public final float firstSize;
    public final float secondSize;
    public final float thirdSize;
    public final float fourthSize;
    public final float fifthSize;
    public final int changed;
    public final int changedHigh;
    public final int defaults;

    /**
     * The parameter order matches the order render receives them in the call below, so a new
     * argument has to be added at the same position in the fields, constructor and call.
     */
    public RenderLambda(UiModifier modifier, boolean enabled, StateRef state, long color, Function0 action, int firstCount, int secondCount, float firstSize, float secondSize, float thirdSize, float fourthSize, float fifthSize, int changed, int changedHigh, int defaults) {
        super(2);
        this.modifier = modifier;
        this.enabled = enabled;
        this.state = state;
        this.color = color;
        this.action = action;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
        this.firstSize = firstSize;
        this.secondSize = secondSize;
        this.thirdSize = thirdSize;
        this.fourthSize = fourthSize;
        this.fifthSize = fifthSize;
        this.changed = changed;
        this.changedHigh = changedHigh;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // changed and changedHigh are separate flag words; only changed gets its lowest bit set
        // before update, and render takes them in this order after the composer.
        int updatedChanged = ComposeFlags.update(this.changed | 1);
        int updatedChangedHigh = ComposeFlags.update(this.changedHigh);
        JsonMapConverter.render(this.modifier, this.enabled, this.state, this.color, this.action, this.firstCount, this.secondCount, this.firstSize, this.secondSize, this.thirdSize, this.fourthSize, this.fifthSize, composer, updatedChanged, updatedChangedHigh, this.defaults);
        return UnitValue.INSTANCE;
    }
}
