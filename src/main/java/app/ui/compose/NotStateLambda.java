/*
 * One-argument predicate over a SheetPosition. After a null check it ignores the position and
 * returns the inverse of the flag captured at construction.
 */
package app.ui.compose;

import app.dialog.KotlinIntrinsics;
import app.function.OneArgFunction;
import app.lambda.ArityLambda;
import app.sheet.SheetPosition;

public final class NotStateLambda extends ArityLambda implements OneArgFunction {
    public final boolean $expanded;

    public NotStateLambda(boolean z) {
        super(1);
        this.$expanded = z;
    }

    @Override
    public final Object invoke(Object obj) {
        KotlinIntrinsics.checkParameter("state", (SheetPosition) obj);
        // For example, expanded true gives false for every state.
        return Boolean.valueOf(!this.$expanded);
    }
}
