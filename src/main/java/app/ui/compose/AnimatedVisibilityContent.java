/*
 * Composable body of an animated-visibility block that draws a sheet container. On each call it
 * checks that the receiver scope is non-null and builds a modifier from BaseModifier.EMPTY. It
 * passes the stored dismiss callback, colors, elevation, shape and both color longs to
 * SheetContainer.render, together with the standard SheetConfig. The sheet's inner content is a
 * remembered ModalSheetLayout that receives the stored bottomPadding and then runs the caller's
 * content. BoxWithConstraintsContent creates this lambda and supplies its computed sheet height as
 * that bottomPadding.
 */
package app.ui.compose;

import app.canvas.ShapeSpec;
import app.composable.LambdaDefaults;
import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.function.NoArgFunction;
import app.function.ThreeArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.lazy.UiComposer;
import app.modifier.BaseModifier;
import app.modifier.UiModifier;
import app.ocr.ui.SheetInsets;
import app.scanner.ui.ObservableCallback;
import app.scanner.ui.VisibilityScope;
import app.sheet.SheetConfig;
import app.sheet.SheetConfigs;
import app.sheet.SheetContainer;
import app.sheet.SheetSettings;

public final class AnimatedVisibilityContent extends ArityLambda implements ThreeArgFunction {
    public final SheetInsets $borderWidth;
    public final float $bottomPadding;
    public final TwoArgFunction $content;
    public final SheetSettings $colors;
    public final long $containerColor;
    public final long $contentColor;
    public final float $elevation;
    public final ShapeSpec $shape;
    public final NoArgFunction $onDismiss;

    /**
     * The two longs arrive as j then j2 and are stored as contentColor then containerColor, so
     * positional callers must keep that order.
     */
    public AnimatedVisibilityContent(NoArgFunction onDismiss, SheetSettings colors, float f, ShapeSpec shape, long j, long j2, SheetInsets borderWidth, float f2, TwoArgFunction content) {
        super(3);
        this.$onDismiss = onDismiss;
        this.$colors = colors;
        this.$elevation = f;
        this.$shape = shape;
        this.$contentColor = j;
        this.$containerColor = j2;
        this.$borderWidth = borderWidth;
        this.$bottomPadding = f2;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        VisibilityScope visibilityScope = (VisibilityScope) obj;
        UiComposer composer = (UiComposer) obj2;
        ((Number) obj3).intValue();
        KotlinIntrinsics.checkParameter("$this$AnimatedVisibility", visibilityScope);
        UiModifier o = androidx.compose.foundation.layout.d_2.o(BaseModifier.EMPTY);
        SheetConfig sheetConfig = SheetConfigs.standard;
        // contentColor goes in the slot right after shape, while containerColor follows the fixed
        // 0L and 0.0f arguments. The border insets reach render wrapped in an ObservableCallback.
        // The inner ModalSheetLayout is wrapped as a remembered block under a fixed key.
        SheetContainer.render(this.$onDismiss, o, this.$colors, this.$elevation, this.$shape, this.$contentColor, 0L, 0.0f, this.$containerColor, SheetComposables.handle, new ObservableCallback(17, this.$borderWidth), sheetConfig, LambdaDefaults.rememberBlock(1743731797, new ModalSheetLayout(this.$bottomPadding, this.$content), composer), composer, 805306416, 384, 192);
        return UnitValue.INSTANCE;
    }
}
