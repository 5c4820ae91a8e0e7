/*
 * Groups nineteen one-argument callbacks into one class: each shared instance fixes an index, and
 * invoke casts its argument and routes by that index. Indices 0, 2, 4, 6, 8, 9 and 10 treat the
 * argument as a DocumentAction, and 1, 3, 5 and 7 treat it as a SessionEvent. Both of those groups
 * only pass the argument to checkNotNullParameter. Index 11 maps a list entry to its key, 12
 * returns null, and 13 ties an element's top and bottom to its parent. Indices 14 to 18 pass a
 * constraint scope to applyConstraints. Only 11 and 12 return something other than Unit.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;
import app.session.SessionEvent;
import core.Unit;

/**
 * Бір аргументті лямбдалар жинағы; {@code index} қайсысы орындалатынын таңдайды.
 */
public final class MultiLambda extends lambda.ArityLambda implements function.OneArgFunction {
    /**
     * Indices 0 to 18 are the instances created here. invoke sends any index above 17 to the
     * applyConstraints branch.
     */
    public static final MultiLambda lambda0 = new MultiLambda(0);
    public static final MultiLambda lambda1 = new MultiLambda(1);
    public static final MultiLambda lambda2 = new MultiLambda(2);
    public static final MultiLambda lambda3 = new MultiLambda(3);
    public static final MultiLambda lambda4 = new MultiLambda(4);
    public static final MultiLambda lambda5 = new MultiLambda(5);
    public static final MultiLambda lambda6 = new MultiLambda(6);
    public static final MultiLambda lambda7 = new MultiLambda(7);
    public static final MultiLambda lambda8 = new MultiLambda(8);
    public static final MultiLambda lambda9 = new MultiLambda(9);
    public static final MultiLambda lambda10 = new MultiLambda(10);
    public static final MultiLambda lambda11 = new MultiLambda(11);
    public static final MultiLambda lambda12 = new MultiLambda(12);
    public static final MultiLambda lambda13 = new MultiLambda(13);
    public static final MultiLambda lambda14 = new MultiLambda(14);
    public static final MultiLambda lambda15 = new MultiLambda(15);
    public static final MultiLambda lambda16 = new MultiLambda(16);
    public static final MultiLambda lambda17 = new MultiLambda(17);
    public static final MultiLambda lambda18 = new MultiLambda(18);

    /**
     * Chooses the branch both in invoke and inside each helper, and does not change after
     * construction.
     */
    public final int index;

    public MultiLambda(int index) {
        super(1);
        this.index = index;
    }

    /**
     * Every case only hands the event to checkNotNullParameter and returns, so the event has no
     * further effect here.
     */
    public final void onEvent(SessionEvent it) {
        switch (index) {
            case 1:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            case 3:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            case 5:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
        }
    }

    /**
     * Behaves like onEvent for DocumentAction values: every branch checks the argument and returns
     * without acting on it.
     */
    public final void onValue(DocumentAction it) {
        switch (index) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            case 2:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            case 4:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            case 6:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            case 8:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            case 9:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("it", it);
                return;
        }
    }

    /**
     * Index 14 links the element's start, end and top to the parent. Indices 16 and 18 link start
     * and end only, and 15 and 17 add no links. Start and end go through linkVertical and top
     * through linkHorizontal, all with a 0 offset.
     */
    public final void applyConstraints(constraints.AnchorScope scope) {
        switch (index) {
            case 14:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                constraints.LayoutReference constrainAs = scope.parent;
                int i = 6;
                anchors.ParcelJsonBridge.linkVertical(scope.start, constrainAs.start, 0.0f, i);
                anchors.ParcelJsonBridge.linkVertical(scope.end, constrainAs.end, 0.0f, i);
                anchors.ParcelJsonBridge.linkHorizontal(scope.top, constrainAs.top, 0.0f, i);
                return;
            case 15:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                return;
            case 16:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                constraints.LayoutReference constrainAs2 = scope.parent;
                int i2 = 6;
                anchors.ParcelJsonBridge.linkVertical(scope.start, constrainAs2.start, 0.0f, i2);
                anchors.ParcelJsonBridge.linkVertical(scope.end, constrainAs2.end, 0.0f, i2);
                return;
            case 17:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                constraints.LayoutReference constrainAs3 = scope.parent;
                int i3 = 6;
                anchors.ParcelJsonBridge.linkVertical(scope.start, constrainAs3.start, 0.0f, i3);
                anchors.ParcelJsonBridge.linkVertical(scope.end, constrainAs3.end, 0.0f, i3);
                return;
        }
    }

    /**
     * p1 is cast to the type the chosen branch expects, so an argument of the wrong type throws
     * ClassCastException before any helper runs.
     */
    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                onValue((DocumentAction) p1);
                return unit;
            case 1:
                onEvent((SessionEvent) p1);
                return unit;
            case 2:
                onValue((DocumentAction) p1);
                return unit;
            case 3:
                onEvent((SessionEvent) p1);
                return unit;
            case 4:
                onValue((DocumentAction) p1);
                return unit;
            case 5:
                onEvent((SessionEvent) p1);
                return unit;
            case 6:
                onValue((DocumentAction) p1);
                return unit;
            case 7:
                onEvent((SessionEvent) p1);
                return unit;
            case 8:
                onValue((DocumentAction) p1);
                return unit;
            case 9:
                onValue((DocumentAction) p1);
                return unit;
            case 10:
                onValue((DocumentAction) p1);
                return unit;
            case 11: {
                // Тізім элементінің кілтін қайтарады
                String text;
                listing.ListEntry item = (listing.ListEntry) p1;
                KotlinIntrinsics.checkNotNullParameter("item", item);
                // HeaderEntry and ItemEntry each supply their own key field. Any other ListEntry
                // subtype throws NoBranchMatchedException, so a new subtype needs its own branch
                // here.
                if (item instanceof listing.HeaderEntry) {
                    text = ((listing.HeaderEntry) item).key;
                } else {
                    if (!(item instanceof listing.ItemEntry)) {
                        throw new errors.NoBranchMatchedException();
                    }
                    text = ((listing.ItemEntry) item).key;
                }
                return text;
            }
            // Returns null rather than Unit, so callers get no value for this index.
            case 12:
                return null;
            // Ties the receiver's top to the parent's top and its bottom to the parent's bottom
            // with a 0 offset. Start and end are not set in this branch.
            case 13: {
                constraints.ConstrainTarget constrain = (constraints.ConstrainTarget) p1;
                KotlinIntrinsics.checkNotNullParameter("$this$constrain", constrain);
                constraints.LayoutReference constrain2 = constrain.parent;
                anchors.ParcelJsonBridge.linkHorizontal(constrain.top, constrain2.top, 0.0f, 6);
                anchors.ParcelJsonBridge.linkHorizontal(constrain.bottom, constrain2.bottom, 0.0f, 6);
                return unit;
            }
            case 14:
                applyConstraints((constraints.AnchorScope) p1);
                return unit;
            case 15:
                applyConstraints((constraints.AnchorScope) p1);
                return unit;
            case 16:
                applyConstraints((constraints.AnchorScope) p1);
                return unit;
            case 17:
                applyConstraints((constraints.AnchorScope) p1);
                return unit;
            // Index 18 and any index above 17 reach applyConstraints, so the argument must be an
            // AnchorScope.
            default:
                applyConstraints((constraints.AnchorScope) p1);
                return unit;
        }
    }
}
