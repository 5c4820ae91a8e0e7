/*
 * A row-scoped composable body that emits no UI; its only work is skipping to the group end when
 * allowed, and it is shared through the single instance.
 */
package app.ui.compose;

import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.functions.Function3;
import app.jvm.Lambda;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.ocr.ui.ReadyState;

public final class EmptyButtonLambda extends Lambda implements Function3 {
    public static final EmptyButtonLambda instance;

    static {
        instance = new EmptyButtonLambda(3);
    }

    @Override
    public final Object invoke(Object rowScope, Object composer, Object changedArg) {
        int changed = ((Number)changedArg).intValue();
        KotlinIntrinsics.checkParameterNotNull("$this$null", ((ReadyState)rowScope));
        // Both paths return without emitting anything; skipToGroupEnd runs only when the
        // changed-flag test passes and the composer is skipping.
        if((changed & 81) != 16 || !((ComposerImpl)(((Composer)composer))).getSkipping()) {
            return UnitValue.INSTANCE;
        }
        ((ComposerImpl)(((Composer)composer))).skipToGroupEnd();
        return UnitValue.INSTANCE;
    }

    public EmptyButtonLambda(int i) {
        super(i);
    }
}
