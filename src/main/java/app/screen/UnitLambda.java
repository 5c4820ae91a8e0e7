package app.screen;

import base.ArityLambda;

import functions.Function0;

import core.Unit;

/**
 * Zero-argument function that always returns Unit. The constructor int is not kept and the arity
 * is always 0, so the four instances behave the same.
 */
public final class UnitLambda extends ArityLambda implements Function0 {
    public static final UnitLambda EmptyFirst = new UnitLambda(0);
    public static final UnitLambda EmptySecond = new UnitLambda(1);
    public static final UnitLambda EmptyThird = new UnitLambda(2);
    public static final UnitLambda EmptyFourth = new UnitLambda(3);

    public UnitLambda(int i) {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
