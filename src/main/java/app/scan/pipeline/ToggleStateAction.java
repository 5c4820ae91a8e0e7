/*
 * No-argument action that flips a Boolean MutableState and marks the MeasureState dirty. Flipping
 * the value rather than setting it guarantees a change on every call, so readers of that state are
 * invalidated each time.
 */
package app.scan.pipeline;

import app.lazy.MutableState;

import I1.MeasureState;

import G5.ArityLambda;
import F5.Function0;

import s5.Unit;

public final class ToggleStateAction extends ArityLambda implements Function0 {
    public final MutableState flag;
    public final MeasureState measureState;

    public ToggleStateAction(MutableState mutableState, MeasureState measureState, int i) {
        super(0);
        this.flag = mutableState;
        this.measureState = measureState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        this.flag.setValue(!(Boolean) this.flag.getValue());
        this.measureState.dirty = true;
        return unit;
    }
}
