/*
 * Two-argument composable lambda that emits one box layout node. That node holds a label button
 * with the stored text and click callback, colored with the primary color from LocalContentColor.
 * compose follows the node emission steps used across this package: skip check, build modifier and
 * measure policy, startReusableNode, create or reuse the node, apply the measure-policy,
 * local-map, composite-key and modifier setters, emit children, then endNode. The variant changes
 * only the labelButton arguments. Variant 0 passes a null modifier with 0 and 113; any other
 * variant passes BaseModifier.EMPTY with 6 and 112.
 */
package app.ui.compose;

import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.function.NoArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.layout.BoxMeasurer;
import app.lazy.ComposerNode;
import app.lazy.LocalKey;
import app.lazy.NodeApplier;
import app.lazy.UiComposer;
import app.lazy.UiComposerImpl;
import app.modifier.AlignmentSpec;
import app.modifier.Alignments;
import app.modifier.BaseModifier;
import app.modifier.UiModifier;
import app.node.NodeConstructor;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.node.UiNode;
import app.ocr.ui.BoxLayouts;
import app.scanner.ui.ErrorFormatter;
import app.ui.common.UiUtils;
import app.ui2.ColorTokens;
import app.ui2.LocalContentColor;
import app.util.BitmapUtils2;

public final class LabeledContent extends ArityLambda implements TwoArgFunction {
    public final int variant;
    public final String $text;
    public final NoArgFunction $onClick;

    public LabeledContent(String text, NoArgFunction onClick, int i) {
        super(2);
        this.variant = i;
        this.$text = text;
        this.$onClick = onClick;
    }

    public final void compose(UiComposer composer, int changed) {
        AlignmentSpec alignment = Alignments.defaultAlignment;
        BaseModifier empty = BaseModifier.EMPTY;
        switch (this.variant) {
            case 0: {
                // When the masked change flags equal 2 and the composer allows skipping, the whole
                // group is skipped and no node is emitted; any other flag value recomposes.
                if ((changed & 11) == 2) {
                    UiComposerImpl skipComposer = (UiComposerImpl) composer;
                    if (skipComposer.canSkip()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                // The box modifier is built from BaseModifier.EMPTY with fixed arguments and is
                // materialized against the composer before the node is set up.
                UiModifier s = androidx.compose.foundation.layout.a_2.s(empty, 0.0f, 0.0f, 0.0f, 8, 7);
                BoxMeasurer e = BoxLayouts.measurePolicy(alignment, false);
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                // The compound key hash and the current local map are captured before the node
                // starts, because the setters below write both into the node.
                int i = composerImpl.compoundKeyHash;
                ComposerNode n = composerImpl.currentLocalMap();
                UiModifier materializeModifier = UiUtils.materializeModifier(composer, s);
                // getClass() only forces a NullPointerException when UiNode.companion is null.
                UiNode.companion.getClass();
                NodeConstructor constructor = NodeSetters.constructor;
                // Nodes can only be emitted into a NodeApplier. Any other applier ends this path
                // through invalidApplier, and the throw covers the case where that call returns.
                if (!(composerImpl.applier instanceof NodeApplier)) {
                    BitmapUtils2.invalidApplier();
                    throw null;
                }
                // This must be paired with the endNode(true) at the end of the branch. A return
                // between the two would leave the node open.
                composerImpl.startReusableNode();
                // While inserting, a new node is built from the constructor. Otherwise the node
                // already in place is reused, and only the setters below update it.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.applySetter(composer, e, NodeSetters.setMeasurePolicy);
                BitmapUtils2.applySetter(composer, n, NodeSetters.setLocalMap);
                NodeSetter keySetter = NodeSetters.setCompositeKey;
                // The composite key is rewritten only on insertion or when the remembered value
                // differs from the current hash, so an unchanged node skips the update.
                if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(i))) {
                    ErrorFormatter.updateCompositeKey(i, composerImpl, i, keySetter);
                }
                // The modifier is applied last among the setters, after the measure policy, local
                // map and key.
                BitmapUtils2.applySetter(composer, materializeModifier, NodeSetters.setModifier);
                LocalKey colorsKey = LocalContentColor.KEY;
                // The primary color is read from LocalContentColor on every composition rather
                // than captured, so it tracks the current provided value.
                long color = ((ColorTokens) ((UiComposerImpl) composer).consume(colorsKey)).primary();
                KotlinIntrinsics.labelButton(null, this.$text, this.$onClick, color, false, null, null, composer, 0, 113);
                // Closes the node opened by startReusableNode after the button has been emitted as
                // its child.
                composerImpl.endNode(true);
                return;
            }
            // Same emission steps as case 0; only the labelButton arguments differ.
            default: {
                if ((changed & 11) == 2) {
                    UiComposerImpl skipComposer = (UiComposerImpl) composer;
                    if (skipComposer.canSkip()) {
                        skipComposer.skipToGroupEnd();
                        return;
                    }
                }
                UiModifier s2 = androidx.compose.foundation.layout.a_2.s(empty, 0.0f, 0.0f, 0.0f, 8, 7);
                BoxMeasurer e2 = BoxLayouts.measurePolicy(alignment, false);
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer;
                int i2 = composerImpl2.compoundKeyHash;
                ComposerNode n2 = composerImpl2.currentLocalMap();
                UiModifier materializeModifier2 = UiUtils.materializeModifier(composer, s2);
                UiNode.companion.getClass();
                NodeConstructor constructor2 = NodeSetters.constructor;
                if (!(composerImpl2.applier instanceof NodeApplier)) {
                    BitmapUtils2.invalidApplier();
                    throw null;
                }
                composerImpl2.startReusableNode();
                if (composerImpl2.inserting) {
                    composerImpl2.createNode(constructor2);
                } else {
                    composerImpl2.useNode();
                }
                BitmapUtils2.applySetter(composer, e2, NodeSetters.setMeasurePolicy);
                BitmapUtils2.applySetter(composer, n2, NodeSetters.setLocalMap);
                NodeSetter keySetter2 = NodeSetters.setCompositeKey;
                if (composerImpl2.inserting || !KotlinIntrinsics.areEqual(composerImpl2.rememberedValue(), Integer.valueOf(i2))) {
                    ErrorFormatter.updateCompositeKey(i2, composerImpl2, i2, keySetter2);
                }
                BitmapUtils2.applySetter(composer, materializeModifier2, NodeSetters.setModifier);
                LocalKey colorsKey2 = LocalContentColor.KEY;
                long color2 = ((ColorTokens) ((UiComposerImpl) composer).consume(colorsKey2)).primary();
                KotlinIntrinsics.labelButton(empty, this.$text, this.$onClick, color2, false, null, null, composer, 6, 112);
                composerImpl2.endNode(true);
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
