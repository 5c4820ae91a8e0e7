/*
 * Column-scope body of a modal bottom sheet that emits one column node and runs the stored sheet
 * content inside it. It uses the same node steps as the other layout bodies here: capture the
 * compound key hash and local map, startReusableNode, create or reuse the node, apply the measure
 * policy, local map, composite key and modifier, invoke the children, then endNode. The stored
 * bottomPadding only enters the modifier chain. AnimatedVisibilityContent creates this lambda with
 * the height computed in BoxWithConstraintsContent as that value.
 */
package app.ui.compose;

import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.function.ThreeArgFunction;
import app.function.TwoArgFunction;
import app.lambda.ArityLambda;
import app.lazy.ComposerNode;
import app.lazy.NodeApplier;
import app.lazy.UiComposer;
import app.lazy.UiComposerImpl;
import app.modifier.Alignments;
import app.modifier.BaseModifier;
import app.modifier.UiModifier;
import app.node.NodeConstructor;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.node.UiNode;
import app.ocr.ui.Arrangements;
import app.ocr.ui.BoxMeasurePolicy;
import app.ocr.ui.ColumnContentScope;
import app.ocr.ui.ColumnLayouts;
import app.scanner.ui.ErrorFormatter;
import app.ui.common.UiUtils;
import app.util.BitmapUtils2;

public final class ModalSheetLayout extends ArityLambda implements ThreeArgFunction {
    public final float $bottomPadding;
    public final TwoArgFunction $sheetContent;

    public ModalSheetLayout(float f, TwoArgFunction sheetContent) {
        super(3);
        this.$bottomPadding = f;
        this.$sheetContent = sheetContent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ColumnContentScope columnScope = (ColumnContentScope) obj;
        UiComposer composer = (UiComposer) obj2;
        int intValue = ((Number) obj3).intValue();
        KotlinIntrinsics.checkParameter("$this$ModalBottomSheet", columnScope);
        // The body recomposes unless the masked flags equal 16 and the composer allows skipping.
        // The skip path emits nothing and jumps to the group end.
        if ((intValue & 81) != 16 || !((UiComposerImpl) composer).canSkip()) {
            UiModifier o = androidx.compose.foundation.layout.d_2.o(BaseModifier.EMPTY);
            // bottomPadding is passed as the fourth float argument, after three zeros, together
            // with the constant 5.
            UiModifier k = androidx.compose.foundation.layout.d_2.k(o, 0.0f, 0.0f, 0.0f, this.$bottomPadding, 5);
            // Column measure policy built from the top arrangement and the column alignment in
            // Alignments.
            BoxMeasurePolicy z = ColumnLayouts.measurePolicy(Arrangements.top, Alignments.columnAlignment, composer, 0);
            UiComposerImpl composerImpl = (UiComposerImpl) composer;
            int i = composerImpl.compoundKeyHash;
            ComposerNode n = composerImpl.currentLocalMap();
            UiModifier materializeModifier = UiUtils.materializeModifier(composer, k);
            UiNode.companion.getClass();
            NodeConstructor constructor = NodeSetters.constructor;
            // Only a NodeApplier can receive the node. Other appliers end this path through
            // invalidApplier, and the throw covers the case where it returns.
            if (!(composerImpl.applier instanceof NodeApplier)) {
                BitmapUtils2.invalidApplier();
                throw null;
            }
            // This must be paired with the endNode(true) below; any exit between the two would
            // leave the node open.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            BitmapUtils2.applySetter(composer, z, NodeSetters.setMeasurePolicy);
            BitmapUtils2.applySetter(composer, n, NodeSetters.setLocalMap);
            NodeSetter keySetter = NodeSetters.setCompositeKey;
            // The composite key is written only on insertion or when the remembered value no
            // longer equals the current hash.
            if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), Integer.valueOf(i))) {
                ErrorFormatter.updateCompositeKey(i, composerImpl, i, keySetter);
            }
            BitmapUtils2.applySetter(composer, materializeModifier, NodeSetters.setModifier);
            // Children are emitted between the setters and endNode, so the sheet content becomes
            // the column's child. The content receives 0 as its change flags.
            this.$sheetContent.invoke(composer, 0);
            // Closes the column node after its content has been emitted.
            composerImpl.endNode(true);
        } else {
            ((UiComposerImpl) composer).skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
