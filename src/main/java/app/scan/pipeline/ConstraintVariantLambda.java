/*
 * Supplies five shared one-argument callbacks that each tie a constraint scope to its parent's
 * edges; the variant decides which edges get tied. invoke casts its argument to I1.g_2, and
 * applyConstraints reads the parent from scope.c. Each step then hands one scope edge and the
 * matching parent edge to a helper: A.o_2.G for the edges typed I1.i_2 (e and g), and A.o_2.H for
 * those typed I1.j_2 (d and f). ResultPanelContent passes these instances when it places its
 * progress indicator, top box, toggle box and chevron.
 */
package app.scan.pipeline;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConstraintVariantLambda extends Lambda implements Function1 {
    public static final ConstraintVariantLambda chevronConstraints = new ConstraintVariantLambda(0);
    public static final ConstraintVariantLambda progressConstraints = new ConstraintVariantLambda(1);
    public static final ConstraintVariantLambda topBoxConstraints = new ConstraintVariantLambda(2);
    public static final ConstraintVariantLambda toggleBoxConstraints = new ConstraintVariantLambda(3);
    public static final ConstraintVariantLambda centeredInParent = new ConstraintVariantLambda(4);
    /**
     * Selects the branch in both applyConstraints and invoke. Values 0 to 3 have their own cases;
     * every other value, including 4 for centeredInParent, takes the default case.
     */
    public final int variant;

    public ConstraintVariantLambda(int variant) {
        super(1);
        this.variant = variant;
    }

    /**
     * Every branch ties scope.e to the parent's e edge first; the branches differ only in which of
     * g, d and f follow. Example: variant 1 (progressConstraints) ties e, d and f but leaves g
     * untied.
     */
    public final void applyConstraints(I1.g_2 scope) {
        I1.h_2 parent = scope.c;
        I1.i_2 parentStart = parent.e;
        switch(this.variant) {
            case 0: {
                A.o_2.G(scope.e, parentStart, 0.0f, 6);
                I1.i_2 parentEnd = parent.g;
                A.o_2.G(scope.g, parentEnd, 0.0f, 6);
                I1.j_2 parentBottom = parent.f;
                // This bottom tie passes 16 and 4, where the other calls in this variant pass 0.0f
                // and 6.
                A.o_2.H(scope.f, parentBottom, 16, 4);
                return;
            }
            case 1: {
                A.o_2.G(scope.e, parentStart, 0.0f, 6);
                I1.j_2 parentTop = parent.d;
                A.o_2.H(scope.d, parentTop, 0.0f, 6);
                I1.j_2 parentBottom = parent.f;
                A.o_2.H(scope.f, parentBottom, 0.0f, 6);
                return;
            }
            case 2: {
                A.o_2.G(scope.e, parentStart, 0.0f, 6);
                I1.i_2 parentEnd = parent.g;
                A.o_2.G(scope.g, parentEnd, 0.0f, 6);
                I1.j_2 parentTop = parent.d;
                A.o_2.H(scope.d, parentTop, 0.0f, 6);
                return;
            }
            case 3: {
                A.o_2.G(scope.e, parentStart, 0.0f, 6);
                I1.i_2 parentEnd = parent.g;
                // Only this end tie differs from the default case, passing 16 and 4 instead of
                // 0.0f and 6; the other three ties match the default.
                A.o_2.G(scope.g, parentEnd, 16, 4);
                I1.j_2 parentTop = parent.d;
                A.o_2.H(scope.d, parentTop, 0.0f, 6);
                I1.j_2 parentBottom = parent.f;
                A.o_2.H(scope.f, parentBottom, 0.0f, 6);
                return;
            }
            default: {
                A.o_2.G(scope.e, parentStart, 0.0f, 6);
                I1.i_2 parentEnd = parent.g;
                A.o_2.G(scope.g, parentEnd, 0.0f, 6);
                I1.j_2 parentTop = parent.d;
                A.o_2.H(scope.d, parentTop, 0.0f, 6);
                I1.j_2 parentBottom = parent.f;
                A.o_2.H(scope.f, parentBottom, 0.0f, 6);
            }
        }
    }

    @Override
    public final Object invoke(Object object0) {
        Unit unit = Unit.INSTANCE;
        switch(this.variant) {
            case 0: {
                this.applyConstraints(((I1.g_2)object0));
                return unit;
            }
            case 1: {
                this.applyConstraints(((I1.g_2)object0));
                return unit;
            }
            case 2: {
                this.applyConstraints(((I1.g_2)object0));
                return unit;
            }
            case 3: {
                this.applyConstraints(((I1.g_2)object0));
                return unit;
            }
            default: {
                this.applyConstraints(((I1.g_2)object0));
                return unit;
            }
        }
    }
}
