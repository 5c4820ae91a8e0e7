/*
 * Applies one of fourteen branches of layout links to a ConstrainScope, chosen by kind at
 * construction, with ref as the element they anchor to. invoke casts its argument and runs
 * applyConstraints. That method links the scope's top, bottom, start and end anchors to ref or to
 * the parent, and in some branches sets width and height. Throughout, linkHorizontal receives top
 * and bottom anchors and linkVertical receives start and end ones. Links with zero margin end with
 * 6, and links given a margin end with 4.
 */
package app.ui.compose;

import app.constraint.ConstrainScope;
import app.constraint.DimensionSpec;
import app.constraint.LayoutRef;
import app.core.Unit;
import app.dialog.KotlinIntrinsics;
import app.dimens.Dimens;
import app.function.OneArgFunction;
import app.lambda.ArityLambda;
import app.parcel.ParcelJsonBridge;
import app.unit.DimensionValue;

public final class ConstraintLambda extends ArityLambda implements OneArgFunction {
    /**
     * Selects the branch of applyConstraints; values outside 0 to 12 take the default branch.
     */
    public final int kind;
    /**
     * Every branch reads at least one of its edges, so it must not be null.
     */
    public final LayoutRef ref;

    public ConstraintLambda(LayoutRef ref, int kind) {
        super(1);
        this.kind = kind;
        this.ref = ref;
    }

    /**
     * Each branch passes scope to checkNotNullParameter before making any link. Each one returns
     * after its last setting, so no branch falls through into the next.
     */
    public final void applyConstraints(ConstrainScope scope) {
        switch (kind) {
            // Top links to ref's top and the sides and bottom to the parent, then both sizes take
            // the spread DimensionSpec.
            case 0:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.top, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, scope.parent.bottom, 0.0f, 6);
            
                scope.setWidth(new DimensionSpec(null, "spread"));
                scope.setHeight(new DimensionSpec(null, "spread"));
                return;
            // Top and bottom both go to ref's bottom, and start and end both go to ref's end, so
            // each axis is tied to a single anchor of ref; no size is set.
            case 1:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.bottom, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, this.ref.bottom, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, this.ref.end, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, this.ref.end, 0.0f, 6);
                return;
            // Makes the same four links as the default branch, in a different order.
            case 2:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.bottom, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, scope.parent.bottom, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
                return;
            // All four edges go to the matching edges of ref; unlike cases 6 and 9, no size is
            // set.
            case 3:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.top, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, this.ref.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, this.ref.end, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, this.ref.bottom, 0.0f, 6);
                return;
            // Cases 4 and 5 are identical. After the top and sides are linked to the parent,
            // linkBetween is applied between ref's bottom and the parent's bottom with 0.3f. Width
            // uses DimensionValue(3) rather than a string, and height is spread.
            case 4:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, scope.parent.top, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
            
                LayoutRef layoutRef = this.ref;
                ConstrainScope.linkBetween(scope, layoutRef.bottom, scope.parent.bottom, 0.3f);
                scope.setWidth(new DimensionSpec(new DimensionValue(3), null));
                scope.setHeight(new DimensionSpec(null, "spread"));
                return;
            case 5:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, scope.parent.top, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
            
                LayoutRef layoutRef2 = this.ref;
                ConstrainScope.linkBetween(scope, layoutRef2.bottom, scope.parent.bottom, 0.3f);
                scope.setWidth(new DimensionSpec(new DimensionValue(3), null));
                scope.setHeight(new DimensionSpec(null, "spread"));
                return;
            // Cases 6 and 9 repeat case 3's links and also set both sizes to spread.
            case 6:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.top, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, this.ref.bottom, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, this.ref.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, this.ref.end, 0.0f, 6);
                scope.setHeight(new DimensionSpec(null, "spread"));
                scope.setWidth(new DimensionSpec(null, "spread"));
                return;
            // Cases 7 and 10 are identical: top and bottom follow ref's top and bottom, the sides
            // link to the parent, and no size is set.
            case 7:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.top, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, this.ref.bottom, 0.0f, 6);
                return;
            // Top links to ref's bottom with Dimens.topMargin and bottom to the parent's bottom
            // with Dimens.bottomMargin, both passing 4. The sides use the parent, and both sizes
            // are spread.
            case 8:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.bottom, Dimens.topMargin, 4);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
                float bottomMargin = Dimens.bottomMargin;
                ParcelJsonBridge.linkHorizontal(scope.bottom, scope.parent.bottom, bottomMargin, 4);
                scope.setHeight(new DimensionSpec(null, "spread"));
                scope.setWidth(new DimensionSpec(null, "spread"));
                return;
            case 9:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.top, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, this.ref.bottom, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, this.ref.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, this.ref.end, 0.0f, 6);
                scope.setHeight(new DimensionSpec(null, "spread"));
                scope.setWidth(new DimensionSpec(null, "spread"));
                return;
            case 10:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.top, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, this.ref.bottom, 0.0f, 6);
                return;
            // Top links to ref's bottom with a margin of 50 and the sides to the parent; bottom is
            // left unlinked and no size is set.
            case 11:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.bottom, 50, 4);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
                return;
            // Top links to ref's bottom with margin 32 and the sides to ref's sides. Only height
            // is set to spread, so this branch leaves width untouched, and bottom stays unlinked.
            case 12:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.bottom, 32, 4);
                ParcelJsonBridge.linkVertical(scope.start, this.ref.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, this.ref.end, 0.0f, 6);
                scope.setHeight(new DimensionSpec(null, "spread"));
                return;
            // Any other kind, negative values included, links top to ref's bottom and the rest to
            // the parent, with no size set.
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$constrainAs", scope);
                ParcelJsonBridge.linkHorizontal(scope.top, this.ref.bottom, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.start, scope.parent.start, 0.0f, 6);
                ParcelJsonBridge.linkVertical(scope.end, scope.parent.end, 0.0f, 6);
                ParcelJsonBridge.linkHorizontal(scope.bottom, scope.parent.bottom, 0.0f, 6);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        applyConstraints((ConstrainScope) obj);
        return unit;
    }
}
