/*
 * Two-argument composable lambda that replays a KotlinIntrinsics.modalSheet call with the stored
 * shape, border, elevation, colors, dismiss callback and content. The change-flags argument is
 * unboxed, but the call always receives the stored flags with bit 0 set and passed through
 * ComposerFlags.update, together with the stored default-flags value.
 */
package app.ui.compose;

import app.canvas.ShapeSpec;
import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.function.NoArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.lazy.ComposerFlags;
import app.lazy.UiComposer;
import app.ocr.ui.SheetInsets;

public final class ModalSheetWrapper extends ArityLambda implements TwoArgFunction {
    public final SheetInsets $border;
    public final TwoArgFunction $content;
    public final float $elevation;
    public final int $defaultFlags;
    public final NoArgFunction $onDismiss;
    public final ShapeSpec $shape;
    public final int $flags;
    public final boolean $visible;
    public final long $color;
    public final boolean $enabled;
    public final boolean $expanded;
    public final long $containerColor;

    /**
     * The three booleans are stored in order as visible, enabled and expanded, and the two longs
     * as color then containerColor. modalSheet receives them in that same order, so positional
     * callers must match it.
     */
    public ModalSheetWrapper(boolean z, boolean z2, boolean z3, ShapeSpec shape, SheetInsets border, float f, long j, long j2, NoArgFunction onDismiss, TwoArgFunction content, int i, int i2) {
        super(2);
        this.$visible = z;
        this.$enabled = z2;
        this.$expanded = z3;
        this.$shape = shape;
        this.$border = border;
        this.$elevation = f;
        this.$color = j;
        this.$containerColor = j2;
        this.$onDismiss = onDismiss;
        this.$content = content;
        this.$flags = i;
        this.$defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UiComposer composer = (UiComposer) obj;
        ((Number) obj2).intValue();
        int p = ComposerFlags.update(this.$flags | 1);
        NoArgFunction onDismiss = this.$onDismiss;
        TwoArgFunction content = this.$content;
        KotlinIntrinsics.modalSheet(this.$visible, this.$enabled, this.$expanded, this.$shape, this.$border, this.$elevation, this.$color, this.$containerColor, onDismiss, content, composer, p, this.$defaultFlags);
        return UnitValue.INSTANCE;
    }
}
