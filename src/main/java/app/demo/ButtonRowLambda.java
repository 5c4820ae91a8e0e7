/*
 * Re-invokes one of three composables with captured state, callback and flags, so one Function2
 * class can stand for several call sites. The constructor fixes kind; invoke unpacks a Composer
 * and an int from its two Object arguments and hands them to render. render picks topBar for kind
 * 0, drawer for kind 1 and fab for any other value.
 */
package app.demo;

import androidx.compose.runtime.Composer;
import app.dialog.KotlinIntrinsics;
import app.lazy.ComposerUtils;
import app.lazy.StateRef;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ButtonRowLambda extends Lambda implements Function2 {
    public final int flags;
    public final Function1 onAction;
    public final StateRef state;
    public final int kind;

    public ButtonRowLambda(StateRef stateRef, Function1 function1, int n, int n2) {
        super(2);
        this.kind = n2;
        this.state = stateRef;
        this.onAction = function1;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n;
        // Every branch does the same thing, because the choice by kind is made in render; a second
        // argument that is not a Number fails the cast here.
        switch (this.kind) {
            case 2: {
                this.render((Composer)object, n = ((Number)object2).intValue());
                return Unit.INSTANCE;
            }
            case 1: {
                this.render((Composer)object, n = ((Number)object2).intValue());
                return Unit.INSTANCE;
            }
        }
        this.render((Composer)object, n = ((Number)object2).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The int argument is not used. Each target gets the captured flags with bit 1 ORed in and
     * passed through ComposerUtils.updateChangedFlags; for example, kind 5 falls to default and
     * calls fab.
     */
    public final void render(Composer composer, int n) {
        switch (this.kind) {
            default: {
                KotlinIntrinsics.fab(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return;
            }
            case 1: {
                KotlinIntrinsics.drawer(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
                return;
            }
            case 0: {
                KotlinIntrinsics.topBar(this.state, this.onAction, composer, ComposerUtils.updateChangedFlags(this.flags | 1));
            }
        }
    }
}
