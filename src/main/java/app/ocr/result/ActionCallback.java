/*
 * Acts as a one-argument callback whose only work is a non-null check on its argument before
 * returning the unit value. The kind given at construction decides the cast: 0 treats the argument
 * as a processor provider, and any other kind treats it as a session event.
 */
package app.ocr.result;

import app.dialog.KotlinIntrinsics;

import app.session.SessionEvent;

import runtime.ArityLambda;

import functions.Function1;

import units.Unit;

public final class ActionCallback extends ArityLambda implements Function1 {

    public static final ActionCallback PROCESSOR = new ActionCallback(0);
    public static final ActionCallback SESSION = new ActionCallback(1);

    public final int kind;

    public ActionCallback(int i) {
        super(1);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter("it", (ProcessorProvider) obj);
                return unit;
            default:
                KotlinIntrinsics.checkNotNullParameter("it", (SessionEvent) obj);
                return unit;
        }
    }
}
