package app.screen;

import app.scanner.ui.VisibilityScope;

import animation.AnimationScope;
import animation.AnimationSpec;
import animation.AnimationSpecs;
import animation.AnimationState;

import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import app.canvas.ColorFilterHelper;
import app.canvas.ColorTint;

import layout.MaterialDefaults;

import app.ui2.LocalContentColor;
import app.ui2.ReadyState;
import app.ui2.TextBlock;
import app.ui2.TextStyleDefaults;
import app.ui2.TextStyleHolder;

import text.LayoutDirection;

import adapters.LambdaAdapter;

import app.lazy.Composer;
import app.lazy.ComposerImpl;

import functions.ThreeArgFunction;

import base.ArityLambda;

import core.Unit;

import resources.MathUtils;

import util.BitmapUtils2;

import app.dialog.KotlinIntrinsics;

/**
 * Six bodies share one class. Variants 0 and 1 are AnimatedVisibility content and return Unit.
 * Variants 2 to 5 return an animation spec.
 */
public final class VisibilityContent extends ArityLambda implements ThreeArgFunction {
    public static final VisibilityContent ColorVisibility = new VisibilityContent(0);
    public static final VisibilityContent LabelContent = new VisibilityContent(1);
    public static final VisibilityContent FloatAnimationSpec = new VisibilityContent(2);
    public static final VisibilityContent DpAnimationSpec = new VisibilityContent(3);
    public static final VisibilityContent ColorAnimationSpec = new VisibilityContent(4);
    public static final VisibilityContent DefaultColorAnimationSpec = new VisibilityContent(5);
    // Selects which of the bundled bodies this instance runs.
    public final int variant;

    public VisibilityContent(int i) {
        // The arity is always 3. The constructor int is the variant, not the arity.
        super(3);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        // Callers have to know which kind of instance they hold. Content variants return Unit,
        // while spec variants return an AnimationState.
        switch (this.variant) {
            case 0:
                VisibilityContentBody((VisibilityScope) obj, (Composer) obj2);
                return unit;
            case 1:
                VisibilityContentBody((VisibilityScope) obj, (Composer) obj2);
                return unit;
            case 2:
                return animationSpec((AnimationScope) obj, (Composer) obj2);
            case 3:
                return animationSpec((AnimationScope) obj, (Composer) obj2);
            case 4:
                return animationSpec((AnimationScope) obj, (Composer) obj2);
            default:
                return animationSpec((AnimationScope) obj, (Composer) obj2);
        }
    }

    /**
     * Variant 0 draws an icon tinted with the primary content colour. Every other variant that
     * reaches this method draws a text label.
     */
    public final void VisibilityContentBody(VisibilityScope visibilityScope, Composer composer) {
        switch (this.variant) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter("$this$AnimatedVisibility", visibilityScope);
                long primaryColor = ((ReadyState) ((ComposerImpl) composer).consume(LocalContentColor.key)).primaryColor();
                // From API 29 a blend-mode filter is used, and older versions fall back to a
                // PorterDuff filter. Both are built from the same colour and mode value 5.
                ColorTint colorTint = new ColorTint(primaryColor, 5, Build.VERSION.SDK_INT >= 29 ? ColorFilterHelper.INSTANCE.createBlendFilter(primaryColor, 5) : new PorterDuffColorFilter(androidx.compose.ui.graphics.a_2.x(primaryColor), androidx.compose.ui.graphics.a_2.A(5)));
                androidx.compose.foundation.a_2.c(MathUtils.painterResource(2131230934, composer, 0), BitmapUtils2.stringResource(2131755022, composer), null, null, MaterialDefaults.defaultAttributes, 0.0f, colorTint, composer, 24584, 44);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$AnimatedVisibility", visibilityScope);
                String stringResource = BitmapUtils2.stringResource(2131755315, composer);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                long colorTint2 = ((ReadyState) composerImpl.consume(LocalContentColor.key)).primaryColor();
                // The label takes its layout direction from the local text style, so it follows
                // the surrounding text.
                LayoutDirection layoutDirection = ((TextStyleHolder) composerImpl.consume(TextStyleDefaults.localTextStyle)).layoutDirection;
                TextBlock.render(stringResource, null, colorTint2, 0L, null, null, null, 0L, null, new LambdaAdapter(3), 0L, 0, false, 10, 0, null, layoutDirection, composer, 0, 3072, 56826);
                return;
        }
    }

    /**
     * Every variant returns a spec with duration 250. Only the receiver name checked and the group
     * key differ.
     */
    public final AnimationState animationSpec(AnimationScope animationScope, Composer composer) {
        switch (this.variant) {
            case 2:
                KotlinIntrinsics.checkNotNullParameter("$this$animateFloat", animationScope);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceGroup(-1042688263);
                // In the $default mask 6, bits 1 and 2 are set, so the second and third arguments
                // take their defaults and only 250 is used.
                AnimationSpec durationSpec$default = AnimationSpecs.durationSpec$default(250, 0, null, 6);
                composerImpl.endReplaceGroup(false);
                return durationSpec$default;
            case 3:
                KotlinIntrinsics.checkNotNullParameter("$this$animateDp", animationScope);
                ComposerImpl composerImpl2 = (ComposerImpl) composer;
                composerImpl2.startReplaceGroup(400451696);
                AnimationSpec durationSpec$default2 = AnimationSpecs.durationSpec$default(250, 0, null, 6);
                composerImpl2.endReplaceGroup(false);
                return durationSpec$default2;
            case 4:
                KotlinIntrinsics.checkNotNullParameter("$this$animateColor", animationScope);
                ComposerImpl composerImpl3 = (ComposerImpl) composer;
                composerImpl3.startReplaceGroup(669405582);
                AnimationSpec durationSpec$default3 = AnimationSpecs.durationSpec$default(250, 0, null, 6);
                composerImpl3.endReplaceGroup(false);
                return durationSpec$default3;
            // Variant 5 and any value not listed land here. The receiver is also checked under the
            // animateColor name.
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$animateColor", animationScope);
                ComposerImpl composerImpl4 = (ComposerImpl) composer;
                composerImpl4.startReplaceGroup(-1140773041);
                AnimationSpec durationSpec$default4 = AnimationSpecs.durationSpec$default(250, 0, null, 6);
                composerImpl4.endReplaceGroup(false);
                return durationSpec$default4;
        }
    }
}
