/*
 * Provides thirteen shared zero-argument callbacks whose invoke does nothing but return Unit.
 * PreviewVariantLambda hands them to q4.k_2.N and I1.c_2.f wherever a Function0 handler is needed:
 * six for the idle sample, six for the dark sample and one for the toggle.
 */
package app.scan.pipeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoopActionLambda extends Lambda implements Function0 {
    public static final NoopActionLambda idleFirstAction = new NoopActionLambda(0);
    public static final NoopActionLambda idleSecondAction = new NoopActionLambda(1);
    public static final NoopActionLambda idleThirdAction = new NoopActionLambda(2);
    public static final NoopActionLambda idleFourthAction = new NoopActionLambda(3);
    public static final NoopActionLambda idleFifthAction = new NoopActionLambda(4);
    public static final NoopActionLambda idleSixthAction = new NoopActionLambda(5);
    public static final NoopActionLambda toggleAction = new NoopActionLambda(6);
    public static final NoopActionLambda darkFirstAction = new NoopActionLambda(7);
    public static final NoopActionLambda darkSecondAction = new NoopActionLambda(8);
    public static final NoopActionLambda darkThirdAction = new NoopActionLambda(9);
    public static final NoopActionLambda darkFourthAction = new NoopActionLambda(10);
    public static final NoopActionLambda darkFifthAction = new NoopActionLambda(11);
    public static final NoopActionLambda darkSixthAction = new NoopActionLambda(12);

    public NoopActionLambda(int variant) {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Calling any instance has no effect beyond returning Unit.INSTANCE, so every handler
        // wired to one of these does nothing when triggered.
        return Unit.INSTANCE;
    }
}
