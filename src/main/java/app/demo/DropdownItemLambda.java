/*
 * Draws composable content for menu rows and list items, with one class serving four shared
 * instances whose index routes invoke to a drawing method. invoke unboxes the third argument as
 * int change flags and casts the scope and composer. Indices 0 and 1 go to drawMenuItem, and 2 and
 * 3 go to drawItemHeader. Each drawing branch first checks the receiver scope, then returns early
 * through skipToGroupEnd when the flags and composer allow skipping. Otherwise it emits its UI,
 * reading colours and text style from composition locals at draw time.
 */
package app.demo;

import app.dialog.KotlinIntrinsics;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.ComposerNode;
import app.lazy.NodeApplier;
import app.ocr.ui.BoxPolicies;
import app.ocr.ui.RowItemScope;
import app.ui2.ColorTokens;
import app.ui2.IconView;
import app.ui2.LocalContentColor;
import app.ui2.TextBlock;
import app.ui2.TextStyleDefaults;
import app.ui2.TextStyleHolder;
import core.Unit;
import styling.LayoutDirection;

/**
 * Мәзір элементтері мен тізім элементтерінің мазмұны; {@code index} қайсысы сызылатынын таңдайды.
 */
public final class DropdownItemLambda extends lambda.ArityLambda implements function.ThreeArgFunction {
    /**
     * One shared instance per index from 0 to 3. The singleton holder classes wrap them in
     * ComposableLambda objects.
     */
    public static final DropdownItemLambda firstInstance = new DropdownItemLambda(0);
    public static final DropdownItemLambda secondInstance = new DropdownItemLambda(1);
    public static final DropdownItemLambda thirdInstance = new DropdownItemLambda(2);
    public static final DropdownItemLambda fourthInstance = new DropdownItemLambda(3);

    /**
     * Fixed at construction. It routes both invoke and the branch taken inside each drawing
     * method.
     */
    public final int index;

    public DropdownItemLambda(int index) {
        super(3);
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // The change flags arrive boxed, so an argument that is not a Number throws
        // ClassCastException here.
        int flags = ((Number) changed).intValue();
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                drawMenuItem((RowItemScope) scope, (Composer) composer, flags);
                return unit;
            case 1:
                drawMenuItem((RowItemScope) scope, (Composer) composer, flags);
                return unit;
            case 2:
                drawItemHeader((lazylist.ItemScope) scope, (Composer) composer, flags);
                return unit;
            default:
                drawItemHeader((lazylist.ItemScope) scope, (Composer) composer, flags);
                return unit;
        }
    }

    /**
     * Draws one row: an icon, a layout call on the empty modifier with 16, and a label in the body
     * style, with icon and label both tinted by textColor from LocalContentColor. Index 0 uses a
     * painter resource icon and one string resource, and any other index uses menuVector and a
     * different string.
     */
    public final void drawMenuItem(RowItemScope scope, Composer composer, int changed) {
        uicore.EmptyModifier modifier = uicore.EmptyModifier.INSTANCE;
        switch (index) {
            case 0:
                // The receiver check runs before the skip test, so it applies even when the group
                // could be skipped.
                KotlinIntrinsics.checkNotNullParameter("$this$DropdownMenuItem", scope);
                // Өзгеріс жоқ болса, топты өткізіп жібереді
                if ((changed & 81) == 16 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                // The colour is consumed from the composer on every draw, and the same lookup is
                // repeated for the label, so icon and text both follow the current
                // LocalContentColor.
                IconView.painterIcon(graphics.MathUtils.painterResource(2131230849, composer, 0), null, null, ((ColorTokens) ((ComposerImpl) composer).consume(LocalContentColor.localColors)).textColor(), composer, 56, 4);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.l(modifier, 16), composer);
                // The label style is a copy of bodyStyle from the local TextStyleHolder with only
                // the colour replaced, so changes to the body style reach this row.
                TextBlock.text(helpers.BitmapUtils2.stringResource(2131755144, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, LayoutDirection.copy(0, 16777214, ((ColorTokens) ((ComposerImpl) composer).consume(LocalContentColor.localColors)).textColor(), 0L, 0L, 0L, null, ((TextStyleHolder) ((ComposerImpl) composer).consume(TextStyleDefaults.localTextStyle)).bodyStyle, null, null, null, null), composer, 0, 0, 65534);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$DropdownMenuItem", scope);
                // Same skip rule as index 0. skipToGroupEnd keeps the composer's group position
                // consistent when nothing is emitted.
                if ((changed & 81) == 16 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                IconView.vectorIcon(constraints.JsonMapConverter.menuVector(), null, null, ((ColorTokens) ((ComposerImpl) composer).consume(LocalContentColor.localColors)).textColor(), composer, 48, 4);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.l(modifier, 16), composer);
                TextBlock.text(helpers.BitmapUtils2.stringResource(2131755165, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, LayoutDirection.copy(0, 16777214, ((ColorTokens) ((ComposerImpl) composer).consume(LocalContentColor.localColors)).textColor(), 0L, 0L, 0L, null, ((TextStyleHolder) ((ComposerImpl) composer).consume(TextStyleDefaults.localTextStyle)).bodyStyle, null, null, null, null), composer, 0, 0, 65534);
                return;
        }
    }

    /**
     * Index 2 draws a divider tinted with dividerColor. Any other index, in practice 3, emits a
     * box layout node that holds the shared box content.
     */
    public final void drawItemHeader(lazylist.ItemScope scope, Composer composer, int changed) {
        switch (index) {
            case 2:
                KotlinIntrinsics.checkNotNullParameter("$this$item", scope);
                if ((changed & 81) == 16 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                constraints.JsonMapConverter.divider(null, ((ColorTokens) ((ComposerImpl) composer).consume(LocalContentColor.localColors)).dividerColor(), 74, 0.0f, composer, 384, 9);
                return;
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$item", scope);
                if ((changed & 81) == 16 && ((ComposerImpl) composer).getSkipping()) {
                    ((ComposerImpl) composer).skipToGroupEnd();
                    return;
                }
                // The box measure policy uses contentAlignment. The modifier chains a size call
                // with 20 onto d_2.a and is then materialized against the composer.
                measure.BoxMeasurer measurePolicy = BoxPolicies.boxPolicy(uicore.Alignments.contentAlignment, false);
                uicore.UiModifier m = androidx.compose.foundation.layout.d_2.b(uicore.EmptyModifier.INSTANCE, 20).then(androidx.compose.foundation.layout.d_2.a);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The compound key hash is read before the node starts. It is written to the node
                // only when inserting or when the remembered value differs, so a reused node with
                // the same hash is not updated again.
                int i = composerImpl.compoundKeyHash;
                ComposerNode localMap = composerImpl.getCurrentCompositionLocalMap();
                uicore.UiModifier modifier2 = app.ui.common.UiUtils.materializeModifier(composer, m);
                node.UiNode.companion.getClass();
                node.NodeFactory factory = node.NodeSetters.factory;
                // Node emission requires a NodeApplier, and any other applier is routed to
                // invalidApplier instead of building the node.
                if (!(composerImpl.applier instanceof NodeApplier)) {
                    helpers.BitmapUtils2.invalidApplier();
                    throw null;
                }
                // Түйінді жасайды немесе барын қайта пайдаланады
                composerImpl.startReusableNode();
                // inserting is true when the group is new, and createNode then builds from the
                // factory. Otherwise useNode continues with the node already in the slot table.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                // Measure policy, locals, key hash and modifier are all set between
                // startReusableNode and end, each through its own NodeSetters updater.
                helpers.BitmapUtils2.setNodeValue(composer, measurePolicy, node.NodeSetters.setMeasurePolicy);
                helpers.BitmapUtils2.setNodeValue(composer, localMap, node.NodeSetters.setLocals);
                node.NodeUpdater compositeKeyHashCode = node.NodeSetters.setKeyHash;
                if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), i)) {
                    app.scanner.ui.ErrorFormatter.updateKeyHash(i, composerImpl, i, compositeKeyHashCode);
                }
                helpers.BitmapUtils2.setNodeValue(composer, modifier2, node.NodeSetters.setModifier);
                // The shared box content is emitted as the node's children before end(true) closes
                // the reusable node.
                host.ContentHost.show(shared.SharedContent.boxContent, composer, 0, 0);
                composerImpl.end(true);
                return;
        }
    }
}
