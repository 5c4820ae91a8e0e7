/*
 * Supplies ten shared no-argument callbacks for menu items and progress indicators. The
 * constructor accepts a kind but does not store it, and invoke returns Unit.INSTANCE, so every
 * instance behaves the same. The instances differ only by identity at the call sites that receive
 * them.
 */
package app.dialog;

import base.ArityLambda;

import functions.Function0;

import runtime.Unit;

public final class MenuActionLambda extends ArityLambda implements Function0 {

    public static final MenuActionLambda toolbarFirstAction = new MenuActionLambda(0);
    public static final MenuActionLambda toolbarSecondAction = new MenuActionLambda(1);
    public static final MenuActionLambda toolbarThirdAction = new MenuActionLambda(2);
    public static final MenuActionLambda firstAction = new MenuActionLambda(3);
    public static final MenuActionLambda secondAction = new MenuActionLambda(4);
    public static final MenuActionLambda thirdAction = new MenuActionLambda(5);
    public static final MenuActionLambda firstProgressAction = new MenuActionLambda(6);
    public static final MenuActionLambda secondProgressAction = new MenuActionLambda(7);
    public static final MenuActionLambda thirdProgressAction = new MenuActionLambda(8);
    public static final MenuActionLambda idleAction = new MenuActionLambda(9);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * The kind argument only tells the constants apart where they are declared; the arity passed
     * to the base class is 0.
     */
    public MenuActionLambda(int kind) {
        super(0);
    }
}
