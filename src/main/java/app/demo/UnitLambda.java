/*
 * No-argument callback that does nothing and returns Unit. There are four shared instances, and
 * because the constructor argument is not stored, all of them behave identically.
 */
package app.demo;

import core.Unit;

/**
 * Еш нәрсе істемейтін лямбда.
 */
public final class UnitLambda extends lambda.ArityLambda implements function.Function0 {
    public static final UnitLambda instanceOne = new UnitLambda(0);
    public static final UnitLambda instanceTwo = new UnitLambda(1);
    public static final UnitLambda instanceThree = new UnitLambda(2);
    public static final UnitLambda instanceFour = new UnitLambda(3);

    public UnitLambda(int ignoreK) {
        super(0);
    };

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
