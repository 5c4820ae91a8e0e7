/*
 * Builds a radial-gradient circle drawer sized from the box's constraints. invoke decodes the
 * maximum width and height and builds a nine-stop RadialBrush centred on the bottom middle. A
 * CanvasDrawer stored in the composer's remembered slot is reused unless the height, the brush or
 * the centre changed. The drawer and a FillElement are then handed to a_2.a.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.FillElement;

import java.util.List;

import app.core.Unit;
import app.dialog.KotlinIntrinsics;
import app.function.OneArgFunction;
import app.function.ThreeArgFunction;
import app.geometry.Offsets;
import app.graphics.Color;
import app.graphics.RadialBrush;
import app.lambda.ArityLambda;
import app.lazy.Composer;
import app.lazy.ComposerConstants;
import app.lazy.ComposerImpl;
import app.unit.ConstraintsUtil;
import app.utils.CloseableUtils;

public final class BoxWithConstraintsContent2 extends ArityLambda implements ThreeArgFunction {
    /**
     * Packed colour repeated for the first eight stops; the ninth stop is always transparent.
     */
    public final long color;

    public BoxWithConstraintsContent2(long color) {
        super(3);
        this.color = color;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        androidx.compose.foundation.layout.c_2 scope = (androidx.compose.foundation.layout.c_2) obj;
        Composer composer = (Composer) obj2;
        int changed = ((Number) obj3).intValue();
        KotlinIntrinsics.checkNotNullParameter("$this$BoxWithConstraints", scope);
        // When the caller left the scope's bits (values 2, 4 and 8, mask 14) unset, the composer
        // compares the scope itself and records 4 for changed or 2 for unchanged.
        if ((changed & 14) == 0) {
            changed |= ((ComposerImpl) composer).changed(scope) ? 4 : 2;
        }
        // Skipping needs exactly 18 under mask 91. For example, caller flags 16 with an unchanged
        // scope give 18 and the body is skipped, while a changed scope gives 20, which masks to
        // 16, so the gradient is rebuilt.
        if ((changed & 91) == 18 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
        } else {
            long constraints = scope.b;
            int maxWidth = ConstraintsUtil.maxWidth(constraints);
            int maxHeight = ConstraintsUtil.maxHeight(constraints);
            // The integer division happens before the float conversion, so a max width of 1081
            // gives 540.0.
            float halfWidth = maxWidth / 2;
            float height = maxHeight;
            // Radial gradient centred at the bottom middle, fading out to the last stop
            long center = Offsets.of(halfWidth, height);
            Color stop1 = new Color(this.color);
            Color stop2 = new Color(this.color);
            Color stop3 = new Color(this.color);
            Color stop4 = new Color(this.color);
            Color stop5 = new Color(this.color);
            Color stop6 = new Color(this.color);
            Color stop7 = new Color(this.color);
            Color stop8 = new Color(this.color);
            Color stop9 = new Color(Color.TRANSPARENT);
            List stops = CloseableUtils.listOf(new Color[]{stop1, stop2, stop3, stop4, stop5, stop6, stop7, stop8, stop9});
            RadialBrush brush = new RadialBrush(stops, center, height, 0);
            FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceGroup(-524578088);
            // The non-short-circuit | makes all three comparisons run, so each one updates its
            // stored value even after an earlier one reported a change.
            boolean invalid = impl.changedInt(maxHeight) | impl.changed(brush) | impl.changedLong(center);
            Object cached = impl.rememberedValue();
            if (invalid || cached == ComposerConstants.EMPTY) {
                cached = new CanvasDrawer(maxHeight, brush, center);
                impl.updateRememberedValue(cached);
            }
            OneArgFunction onDraw = (OneArgFunction) cached;
            impl.endGroup(false);
            androidx.compose.foundation.a_2.a(fillMaxSize, onDraw, impl, 6);
        }
        return Unit.INSTANCE;
    }
}
