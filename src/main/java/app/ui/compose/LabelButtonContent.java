/*
 * Two-argument composable lambda that replays a call with a stored label, icon, click callback,
 * content and flags. Variant 0, set by the first constructor, calls JsonMapConverter.content.
 * Variant 1, set by the second constructor, calls ComposeHelpersKt.topAppBar. The two constructors
 * differ only in the order of the icon and onClick parameters, and that order alone picks which
 * target is called.
 */
package app.ui.compose;

import app.converter.JsonMapConverter;
import app.core.UnitValue;
import app.demo.events.ComposeHelpersKt;
import app.function.NoArgFunction;
import app.function.ThreeArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.lazy.ComposerFlags;
import app.lazy.UiComposer;
import app.vector.VectorIcon;

public final class LabelButtonContent extends ArityLambda implements TwoArgFunction {
    public final int variant;
    public final String $label;
    public final NoArgFunction $onClick;
    public final VectorIcon $icon;
    public final ThreeArgFunction $content;
    public final int $flags;
    public final int $defaultFlags;

    public LabelButtonContent(String str, NoArgFunction onClick, VectorIcon icon, ThreeArgFunction content, int i, int i2) {
        super(2);
        this.variant = 0;
        this.$label = str;
        this.$onClick = onClick;
        this.$icon = icon;
        this.$content = content;
        this.$flags = i;
        this.$defaultFlags = i2;
    }

    /**
     * The target receives the stored flags rather than the changed argument passed in here.
     */
    public final void compose(UiComposer composer, int changed) {
        switch (this.variant) {
            case 0: {
                // Bit 0 is forced on in the stored flags before ComposerFlags.update runs; for
                // example, stored flags 6 become 7. The default-flags value is forwarded
                // unchanged.
                int p = ComposerFlags.update(this.$flags | 1);
                VectorIcon icon = this.$icon;
                String label = this.$label;
                JsonMapConverter.content(p, this.$defaultFlags, composer, icon, label, this.$onClick, this.$content);
                return;
            }
            default: {
                int p = ComposerFlags.update(this.$flags | 1);
                VectorIcon icon = this.$icon;
                String label = this.$label;
                ComposeHelpersKt.topAppBar(p, this.$defaultFlags, composer, icon, label, this.$onClick, this.$content);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        switch (this.variant) {
            case 0:
                compose((UiComposer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                compose((UiComposer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }

    /**
     * The icon-before-onClick parameter order is what marks this as variant 1. Passing the
     * arguments in the other constructor's order silently selects JsonMapConverter.content
     * instead.
     */
    public LabelButtonContent(String str, VectorIcon icon, NoArgFunction onClick, ThreeArgFunction content, int i, int i2) {
        super(2);
        this.variant = 1;
        this.$label = str;
        this.$icon = icon;
        this.$onClick = onClick;
        this.$content = content;
        this.$flags = i;
        this.$defaultFlags = i2;
    }
}
