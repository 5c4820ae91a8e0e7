package app.screen;

import app.ui2.IconView;
import app.ui2.LocalContentColor;
import app.ui2.ReadyState;

import app.demo.events.ComposeHelpersKt;

import app.lazy.Composer;
import app.lazy.ComposerImpl;

import app.dialog.KotlinIntrinsics;

import functions.Function2;

import base.ArityLambda;

import core.Unit;

import resources.MathUtils;

import util.BitmapUtils2;

/**
 * Two-argument composable body. The variant fixed at construction picks which slot renders. Only
 * variants 0 and 4 have shared instances here.
 */
public final class IndexedSlotContent extends ArityLambda implements Function2 {
    public static final IndexedSlotContent FirstSlot = new IndexedSlotContent(0);
    public static final IndexedSlotContent SecondSlot = new IndexedSlotContent(4);
    // Selects which of the slot bodies this instance renders.
    public final int variant;

    public IndexedSlotContent(int i) {
        // The arity is always 2. The constructor int is the variant, not the arity.
        super(2);
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Every case makes the same call, because renderSlot does the branching on the variant.
        switch (this.variant) {
            case 0:
                renderSlot((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 1:
                renderSlot((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 2:
                renderSlot((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 3:
                renderSlot((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 4:
                renderSlot((Composer) obj, ((Number) obj2).intValue());
                return unit;
            case 5:
                renderSlot((Composer) obj, ((Number) obj2).intValue());
                return unit;
            default:
                renderSlot((Composer) obj, ((Number) obj2).intValue());
                return unit;
        }
    }

    /**
     * The int is the composer's changed-flags bitmask for this call.
     */
    public final void renderSlot(Composer composer, int i) {
        switch (this.variant) {
            case 0:
                // Mask 11 keeps bits 0, 1 and 3. A result of 2 means nothing changed and no
                // recompose is forced, so an already-skipping composer jumps to the group end. For
                // example, i = 2 gives 2 & 11 = 2 and may skip, while i = 3 gives 3 and always
                // runs.
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The icon colour is the primary content colour read from the local. Variant 4
                // uses the secondary colour instead.
                long primaryColor = ((ReadyState) ((ComposerImpl) composer).consume(LocalContentColor.key)).primaryColor();
                IconView.render(ComposeHelpersKt.chevronRightIcon(), BitmapUtils2.stringResource(2131755320, composer), null, primaryColor, composer, 0, 4);
                return;
            case 1:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return;
                    }
                }
                // Variants 1 and 3 differ only in which empty lambda is passed, so the two
                // instances stay distinguishable.
                KotlinIntrinsics.emptyPlaceholder(androidx.compose.foundation.layout.d_2.c, UnitLambda.EmptyFirst, composer, 54);
                return;
            case 2:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl3 = (ComposerImpl) composer;
                    if (composerImpl3.getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                        return;
                    }
                }
                // Variant 2 uses the same title and description strings as pager page 1, but a
                // different icon.
                KotlinIntrinsics.labeledIcon(androidx.compose.foundation.layout.d_2.c, MathUtils.painterResource(2131230874, composer, 0), BitmapUtils2.stringResource(2131755313, composer), KotlinIntrinsics.localizedString(2131755312, composer, 0), 0L, composer, 4166, 16);
                return;
            case 3:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl4 = (ComposerImpl) composer;
                    if (composerImpl4.getSkipping()) {
                        composerImpl4.skipToGroupEnd();
                        return;
                    }
                }
                KotlinIntrinsics.emptyPlaceholder(androidx.compose.foundation.layout.d_2.c, UnitLambda.EmptySecond, composer, 54);
                return;
            case 4:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl5 = (ComposerImpl) composer;
                    if (composerImpl5.getSkipping()) {
                        composerImpl5.skipToGroupEnd();
                        return;
                    }
                }
                long secondaryColor = ((ReadyState) ((ComposerImpl) composer).consume(LocalContentColor.key)).secondaryColor();
                IconView.render(ComposeHelpersKt.chevronRightIcon(), BitmapUtils2.stringResource(2131755314, composer), null, secondaryColor, composer, 0, 4);
                return;
            case 5:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl6 = (ComposerImpl) composer;
                    if (composerImpl6.getSkipping()) {
                        composerImpl6.skipToGroupEnd();
                        return;
                    }
                }
                ComposeHelpersKt.getStartedSection(androidx.compose.foundation.layout.d_2.c, UnitLambda.EmptyThird, composer, 54, 0);
                return;
            // Variant 5 and any value above it take the same section layout, each with its own
            // empty lambda.
            default:
                if ((i & 11) == 2) {
                    ComposerImpl composerImpl7 = (ComposerImpl) composer;
                    if (composerImpl7.getSkipping()) {
                        composerImpl7.skipToGroupEnd();
                        return;
                    }
                }
                ComposeHelpersKt.getStartedSection(androidx.compose.foundation.layout.d_2.c, UnitLambda.EmptyFourth, composer, 54, 0);
                return;
        }
    }
}
