/*
 * Body of a BoxWithConstraints block that sizes a modal sheet to the available height. It converts
 * the maximum height from the constraints to dp and subtracts the top system-bar inset. It then
 * passes the result as the bottomPadding of an AnimatedVisibilityContent, which draws the sheet.
 * That content runs through BitmapUtils2.animatedVisibility with the stored skipPartiallyExpanded
 * flag as its first argument. The whole body is skipped when the scope is unchanged and the
 * composer allows it.
 */
package app.ui.compose;

import app.canvas.ShapeSpec;
import app.composable.ComposableBlock;
import app.composable.LambdaDefaults;
import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.function.NoArgFunction;
import app.function.ThreeArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.lazy.UiComposer;
import app.lazy.UiComposerImpl;
import app.locals.UiLocals;
import app.ocr.ui.InsetsProvider;
import app.ocr.ui.SheetInsets;
import app.ocr.ui.SystemInsets;
import app.sheet.SheetSettings;
import app.unit.ConstraintUtils;
import app.unit.DensityScope;
import app.util.BitmapUtils2;

import java.util.WeakHashMap;

public final class BoxWithConstraintsContent extends ArityLambda implements ThreeArgFunction {
    public final SheetSettings $colors;
    public final SheetInsets $containerBorder;
    public final TwoArgFunction $content;
    public final float $containerElevation;
    public final long $contentColor;
    public final ShapeSpec $shape;
    public final NoArgFunction $onDismiss;
    public final long $containerColor;
    public final boolean $skipPartiallyExpanded;

    public BoxWithConstraintsContent(boolean z, NoArgFunction onDismiss, SheetSettings colors, float f, ShapeSpec shape, long j, long j2, SheetInsets containerBorder, TwoArgFunction content) {
        super(3);
        this.$skipPartiallyExpanded = z;
        this.$onDismiss = onDismiss;
        this.$colors = colors;
        this.$containerElevation = f;
        this.$shape = shape;
        this.$contentColor = j;
        this.$containerColor = j2;
        this.$containerBorder = containerBorder;
        this.$content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.c_2 constraintsScope = (androidx.compose.foundation.layout.c_2) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = ((Number) obj3).intValue();
        KotlinIntrinsics.checkParameter("$this$BoxWithConstraints", constraintsScope);
        // If the scope's change bits are unset, they are filled from composer.changed: 4 when the
        // scope changed, 2 when it did not. The skip path needs the masked result to equal 18 and
        // canSkip to hold; any other combination recomposes the body.
        if ((((intValue & 14) == 0 ? intValue | (((UiComposerImpl) composer).changed(constraintsScope) ? 4 : 2) : intValue) & 91) != 18 || !((UiComposerImpl) composer).canSkip()) {
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            float f;
            long j = constraintsScope.b;
            // An unbounded maximum leaves the height at positive infinity, so the subtraction
            // below also yields infinity rather than a finite sheet height.
            if (ConstraintUtils.isBounded(j)) {
                int maxValue = ConstraintUtils.maxValue(j);
                f = constraintsScope.a.toDp(maxValue);
            } else {
                f = Float.POSITIVE_INFINITY;
            }
            WeakHashMap cache = SystemInsets.cache;
            SystemInsets systemInsets = InsetsProvider.current(composer);
            // Available height minus the top bar inset, both in dp. For example, 800 dp available
            // and a 24 dp top inset give 776 dp.
            float sheetHeight = f - ((DensityScope) composerImpl.consume(UiLocals.density)).toDp(systemInsets.bars.insets().top);
            // The computed height goes into AnimatedVisibilityContent's bottomPadding slot. The
            // two longs keep the contentColor, containerColor order that its constructor expects.
            ComposableBlock sheet = LambdaDefaults.rememberBlock(-1443194606, new AnimatedVisibilityContent(this.$onDismiss, this.$colors, this.$containerElevation, this.$shape, this.$contentColor, this.$containerColor, this.$containerBorder, sheetHeight, this.$content), composer);
            // The stored flag is the first argument and the remembered sheet block is the content.
            // The null slots and the 196608 and 30 constants are fixed.
            BitmapUtils2.animatedVisibility(this.$skipPartiallyExpanded, null, null, null, null, sheet, composer, 196608, 30);
        } else {
            ((UiComposerImpl) composer).skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
