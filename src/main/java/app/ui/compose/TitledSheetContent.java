/*
 * Two-argument composable lambda that builds a top app bar with a title and a close icon button.
 * compose remembers a TitleLambda for the title and a BottomSheetContent for the close button,
 * each as a keyed block. It then calls KotlinIntrinsics.topAppBar with both blocks, the stored
 * content wrapper and the primary color from LocalContentColor. The variant fixed at construction
 * picks the TitleLambda variant (0 or 4), the BottomSheetContent variant (0 or 1) and the block
 * keys; the rest of both branches is identical.
 */
package app.ui.compose;

import app.composable.ComposableBlock;
import app.composable.LambdaDefaults;
import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.function.NoArgFunction;
import app.function.ThreeArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.lazy.LocalKey;
import app.lazy.UiComposer;
import app.lazy.UiComposerImpl;
import app.ui2.ColorTokens;
import app.ui2.LocalContentColor;
import app.vector.VectorIcon;

public final class TitledSheetContent extends ArityLambda implements TwoArgFunction {
    public final int variant;
    public final ThreeArgFunction $contentWrapper;
    public final String $title;
    public final NoArgFunction $onClose;
    public final VectorIcon $scope;

    public TitledSheetContent(ThreeArgFunction contentWrapper, String title, NoArgFunction onClose, VectorIcon scope, int i) {
        super(2);
        this.variant = i;
        this.$contentWrapper = contentWrapper;
        this.$title = title;
        this.$onClose = onClose;
        this.$scope = scope;
    }

    public final void compose(UiComposer composer, int changed) {
        VectorIcon scope = this.$scope;
        NoArgFunction onClose = this.$onClose;
        String title = this.$title;
        switch (this.variant) {
            case 0: {
                // When the masked change flags equal 2 and the composer allows skipping, the group
                // is skipped and neither block is remembered.
                if ((changed & 11) == 2) {
                    UiComposerImpl composerImpl = (UiComposerImpl) composer;
                    if (composerImpl.canSkip()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // Variant 0 builds its title block from TitleLambda variant 0; the default branch
                // uses variant 4 under a different key.
                ComposableBlock c = LambdaDefaults.rememberBlock(-1378948441, new TitleLambda(title, 0), composer);
                // The close button gets the stored onClose callback and icon. Its
                // BottomSheetContent variant follows this one: 0 here, 1 in the default branch.
                ComposableBlock c2 = LambdaDefaults.rememberBlock(-195012348, new BottomSheetContent(onClose, scope, 0), composer);
                LocalKey colorsKey = LocalContentColor.KEY;
                // The color is read on every composition rather than captured, so it follows the
                // current LocalContentColor value.
                long color = ((ColorTokens) ((UiComposerImpl) composer).consume(colorsKey)).primary();
                // Slot order: title block first, close-button block fourth, content wrapper fifth,
                // color sixth. The zero color, zero float and the 3078 and 198 constants are the
                // same in both branches.
                KotlinIntrinsics.topAppBar(c, null, null, c2, this.$contentWrapper, color, 0L, 0.0f, composer, 3078, 198);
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
                ComposableBlock c3 = LambdaDefaults.rememberBlock(-1560858369, new TitleLambda(title, 4), composer);
                ComposableBlock c4 = LambdaDefaults.rememberBlock(634080962, new BottomSheetContent(onClose, scope, 1), composer);
                LocalKey colorsKey = LocalContentColor.KEY;
                long color = ((ColorTokens) ((UiComposerImpl) composer).consume(colorsKey)).primary();
                KotlinIntrinsics.topAppBar(c3, null, null, c4, this.$contentWrapper, color, 0L, 0.0f, composer, 3078, 198);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        // Both cases call compose, which does the variant dispatch.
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
