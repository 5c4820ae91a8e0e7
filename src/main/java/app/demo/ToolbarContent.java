/*
 * A three-argument composable lambda that draws through CloseableUtils.layout. It passes on its
 * four captured StateRefs and two callbacks, together with the SpacingScale, Composer and flags it
 * is invoked with. Before calling layout it works out whether the SpacingScale changed and skips
 * the group when nothing needs drawing.
 */
package app.demo;

import androidx.compose.runtime.Composer;
import app.dialog.KotlinIntrinsics;
import app.layout.CloseableUtils;
import app.lazy.StateRef;
import app.ocr.ui.SpacingScale;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class ToolbarContent extends Lambda implements Function3 {
    public final Function1 onAction;
    public final Function1 onDismiss;
    public final StateRef dialogState;
    public final StateRef contentState;
    public final StateRef scrollState;
    public final StateRef listState;

    public ToolbarContent(StateRef stateRef, StateRef stateRef2, StateRef stateRef3, StateRef stateRef4, Function1 function1, Function1 function12) {
        super(3);
        this.scrollState = stateRef;
        this.listState = stateRef2;
        this.dialogState = stateRef3;
        this.contentState = stateRef4;
        this.onAction = function1;
        this.onDismiss = function12;
    }

    @Override
    public final Object invoke(Object spacingScale, Object object, Object object2) {
        SpacingScale spacingScale2 = (SpacingScale) spacingScale;
        Composer composer = (Composer) object;
        int n = ((Number) object2).intValue();
        KotlinIntrinsics.checkParam("it", spacingScale2);
        // If the caller has not set the SpacingScale bits (mask 0xE), they are filled in here: 4
        // when the composer reports a change and 2 when it does not.
        if ((n & 0xE) == 0) {
            n |= composer.changed(spacingScale2) ? 4 : 2;
        }
        // Recomposition can be skipped when the inputs are unchanged
        if ((n & 0x5B) != 18 || !composer.getSkipping()) {
            // Shifting left by 18 and masking with 0x380000 moves the three SpacingScale bits from
            // 0xE up to the position layout reads. For example, n = 4 becomes 0x100000.
            CloseableUtils.layout(this.scrollState, this.listState, this.dialogState, this.contentState, this.onAction, this.onDismiss, spacingScale2, composer, n << 18 & 0x380000);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
