/*
 * Two-argument composable lambda that renders one icon button, which calls the stored dismiss
 * callback when clicked. The variant chosen at construction selects the IconLambda variant (0 or
 * 1) that draws the icon and the fixed key under which it is remembered; otherwise the two
 * branches are identical. invoke unboxes the change flags, delegates to compose and returns
 * UnitValue. TitledSheetContent builds variant 0 or 1 and passes it to its topAppBar call.
 */
package app.ui.compose;

import app.composable.ComposableBlock;
import app.composable.LambdaDefaults;
import app.core.UnitValue;
import app.function.NoArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.lazy.UiComposer;
import app.lazy.UiComposerImpl;
import app.ui2.IconButtonWrapper;
import app.vector.VectorIcon;

public final class BottomSheetContent extends ArityLambda implements TwoArgFunction {
    public final int variant;
    public final NoArgFunction $onDismiss;
    public final VectorIcon $scope;

    public BottomSheetContent(NoArgFunction onDismiss, VectorIcon scope, int i) {
        super(2);
        this.variant = i;
        this.$onDismiss = onDismiss;
        this.$scope = scope;
    }

    /**
     * The skip check comes before any block is remembered, so a skipped group emits neither the
     * icon block nor the button.
     */
    public final void compose(UiComposer composer, int changed) {
        VectorIcon scope = this.$scope;
        switch (this.variant) {
            case 0: {
                // Nothing changed: let the composer skip this group
                if ((changed & 11) == 2) {
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.canSkip()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The remember key differs per branch: 1496488168 here and 272672094 in the
                // default branch, each paired with its own IconLambda variant.
                ComposableBlock icon = LambdaDefaults.rememberBlock(1496488168, new IconLambda(scope, 0), composer);
                // Only the click callback and the icon block vary between branches. The null and
                // false slots and the trailing 24576 and 14 arguments are passed the same way in
                // both.
                IconButtonWrapper.iconButton(this.$onDismiss, null, false, null, icon, composer, 24576, 14);
                return;
            }
            default: {
                if ((changed & 11) == 2) {
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.canSkip()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                ComposableBlock icon = LambdaDefaults.rememberBlock(272672094, new IconLambda(scope, 1), composer);
                IconButtonWrapper.iconButton(this.$onDismiss, null, false, null, icon, composer, 24576, 14);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        // Both cases make the same call, because the variant dispatch happens inside compose.
        switch (this.variant) {
            case 0:
                compose((UiComposer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                compose((UiComposer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
