/*
 * Two composable bodies that take three arguments, chosen by the constructor used. Kind 0 builds a
 * box holding a row of two icon buttons plus a toggle switch, with the click handlers remembered
 * so they are rebuilt only when their inputs change. Kind 1 builds a column with a top bar, a
 * horizontal pager and a page indicator, and starts two effects that tie the pager to the flows
 * given at construction. Both emit layout nodes by hand, and every node opened must later be
 * closed with endGroup(true) in reverse order.
 */
package app.demo;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.a_2;
import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.d_2;

import app.callbacks.CallbackLambda;
import app.compose.ArityLambda;
import app.compose.StateFactory;
import app.core.UnitValue;
import app.demo.events.ComposeHelpersKt;
import app.dialog.KotlinIntrinsics;
import app.spacing.Spacing;
import app.document.FilterCountEmitter;
import app.document.PageIndexResetter;
import app.flow.StateFlow;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.ThreeArgFunction;
import app.json.JsonMapConverter;
import app.lambdas.LambdaDefaults;
import app.lazy.Applier;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.ComposerNode;
import app.lazy.ComposerUtils;
import app.lazy.EmptyMarker;
import app.lazy.MutableState;
import app.lazy.StateRef;
import app.layout.Alignment;
import app.layout.AlignmentHorizontal;
import app.layout.AlignmentVertical;
import app.layout.Modifier;
import app.layout.ModifierCompanion;
import app.lists.PolicyLambda;
import app.measure.MeasurePolicy;
import app.node.ComposeNodeConstants;
import app.node.ComposeNodeFactory;
import app.node.ComposeNodeHolder;
import app.node.NodeSetter;
import app.ocr.ui.Arrangement;
import app.ocr.ui.BoxLayoutHelper;
import app.ocr.ui.ColumnLayout;
import app.ocr.ui.ColumnMeasurePolicy;
import app.ocr.ui.RowLayout;
import app.ocr.ui.RowLayoutScope;
import app.ocr.ui.RowMeasurePolicy;
import app.ocr.result.PagerPageContent;
import app.remember.RememberHelper;
import app.remember.RememberHolder;
import app.scanner.ui.EmptyMarkerValue;
import app.scanner.ui.ErrorFormatter;
import app.scanner.ui.VisibilityScope;
import app.theme.PagePadding;
import app.ui.common.UiUtils;
import app.ui2.IconButtonWrapper;
import app.updater.NodeUpdater;

public final class PanelContentLambda extends ArityLambda implements ThreeArgFunction {
    // Selects which of the two merged lambda bodies runs.
    public final int kind;
    /**
     * The Object fields hold different types per kind. For kind 0, target and detail are Strings
     * and extra is a Function1; for kind 1, target is a StateRef and detail and extra are
     * StateFlows. invoke casts them back according to kind.
     */
    public final Object target;
    public final StateRef state;
    public final Function1 callback;
    public final Object detail;
    public final Object extra;

    /**
     * Builds the kind 1 body. The two StateRef arguments go to target and state, and the two flows
     * go to detail and extra.
     */
    public PanelContentLambda(StateRef stateRef, StateFlow stateFlow, StateRef stateRef2, Function1 function1, StateFlow stateFlow2) {
        super(3);
        this.kind = 1;
        this.target = stateRef;
        this.detail = stateFlow;
        this.state = stateRef2;
        this.callback = function1;
        this.extra = stateFlow2;
    }

    /**
     * Builds the kind 0 body. state holds a MutableState that both the toggle switch and the
     * second button's handler receive.
     */
    public PanelContentLambda(String str, MutableState mutableState, Function1 function1, String str2, Function1 function12) {
        super(3);
        this.kind = 0;
        this.target = str;
        this.state = mutableState;
        this.callback = function1;
        this.detail = str2;
        this.extra = function12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UnitValue unit = UnitValue.INSTANCE;
        ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
        EmptyMarkerValue extraMarker = EmptyMarker.EMPTY;
        switch (this.kind) {
            case 0:
                VisibilityScope visibilityScope = (VisibilityScope) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                KotlinIntrinsics.checkNotNullParameter("$this$AnimatedVisibility", visibilityScope);
                Modifier modifierQ = d_2.q(d_2.b);
                String str = (String) this.target;
                MutableState mutableState = (MutableState) this.state;
                String str2 = (String) this.detail;
                Function1 function1 = (Function1) this.extra;
                MeasurePolicy measurePolicy = BoxLayoutHelper.boxMeasurePolicy(Alignment.TOP_START, false);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The key hash and current locals are read before startNode and written into the
                // node after it opens.
                int iP = composerImpl.compoundKeyHash;
                ComposerNode composerNodeN = composerImpl.currentLocals();
                Modifier modifierV = UiUtils.materializeModifier(composer, modifierQ);
                ComposeNodeHolder.Companion.getClass();
                ComposeNodeFactory composeNodeFactory = ComposeNodeConstants.CONSTRUCTOR;
                // z is computed once and reused for the inner row's check, since both nodes go
                // through the same composer's applier.
                boolean z = composerImpl.applier instanceof Applier;
                if (!z) {
                    NodeUpdater.invalidApplier();
                    // throw null ends the branch even if invalidApplier were to return, so no node
                    // is started after a failed check.
                    throw null;
                }
                composerImpl.startNode();
                // While inserting, a new node is built from the factory; on recomposition, the
                // node already at this slot is reused.
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeSetter nodeSetter = ComposeNodeConstants.SET_MEASURE_POLICY;
                NodeUpdater.set(composer, measurePolicy, nodeSetter);
                NodeSetter nodeSetter2 = ComposeNodeConstants.SET_LOCALS;
                NodeUpdater.set(composer, composerNodeN, nodeSetter2);
                NodeSetter nodeSetter3 = ComposeNodeConstants.SET_COMPOSITE_KEY_HASH;
                // The key hash is written only when inserting or when the remembered value differs
                // from the current hash.
                if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), iP)) {
                    ErrorFormatter.updateCompositeKeyHash(iP, composerImpl, iP, nodeSetter3);
                }
                NodeSetter nodeSetter4 = ComposeNodeConstants.SET_MODIFIER;
                NodeUpdater.set(composer, modifierV, nodeSetter4);
                Modifier modifierC = b_2.a.a(d_2.p(modifierCompanion, null, 3), Alignment.CENTER);
                AlignmentHorizontal alignmentHorizontal = Alignment.CENTER_VERTICALLY;
                RowMeasurePolicy rowMeasurePolicy = RowLayout.rowMeasurePolicy(Arrangement.START, alignmentHorizontal, composer, 48);
                int i = composerImpl.compoundKeyHash;
                ComposerNode composerNodeN2 = composerImpl.currentLocals();
                Modifier modifierV2 = UiUtils.materializeModifier(composer, modifierC);
                if (!z) {
                    NodeUpdater.invalidApplier();
                    throw null;
                }
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(composeNodeFactory);
                } else {
                    composerImpl.useNode();
                }
                NodeUpdater.set(composer, rowMeasurePolicy, nodeSetter);
                NodeUpdater.set(composer, composerNodeN2, nodeSetter2);
                if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), i)) {
                    ErrorFormatter.updateCompositeKeyHash(i, composerImpl, i, nodeSetter3);
                }
                NodeUpdater.set(composer, modifierV2, nodeSetter4);
                // f is shared by both icon buttons' modifiers, so changing it affects both
                // buttons.
                float f = 44;
                Modifier modifierH = d_2.h(modifierCompanion, f);
                composerImpl.startGroup(668200716);
                Function1 function12 = this.callback;
                // Using | rather than || makes all four changed calls run on every pass, so the
                // number of calls is the same each composition. The handler is rebuilt when any of
                // the four values differs.
                boolean zG = composerImpl.changed(function12) | composerImpl.changed(str) | composerImpl.changed(str2) | composerImpl.changed(function1);
                Object objI = composerImpl.rememberedValue();
                // EMPTY means nothing has been remembered at this slot yet, which forces creation
                // on the first composition even when nothing changed.
                if (zG || objI == extraMarker) {
                    CallbackLambda callbackLambda = new CallbackLambda(function12, str, str2, function1, 7);
                    composerImpl.updateRememberedValue(callbackLambda);
                    objI = callbackLambda;
                }
                Function0 function0 = (Function0) objI;
                composerImpl.endGroup(false);
                IconButtonWrapper.iconButton(function0, modifierH, false, null, BooleanHashing.primaryContent, composer, 24624, 12);
                Modifier modifierH2 = d_2.h(modifierCompanion, f);
                composerImpl.startGroup(668223885);
                // The second handler captures the MutableState, target and callback, and is
                // rebuilt when callback or target changes.
                boolean zG2 = composerImpl.changed(function12) | composerImpl.changed(str);
                Object objI2 = composerImpl.rememberedValue();
                if (zG2 || objI2 == extraMarker) {
                    objI2 = new StateLambda(mutableState, str, function12);
                    composerImpl.updateRememberedValue(objI2);
                }
                Function0 function02 = (Function0) objI2;
                composerImpl.endGroup(false);
                IconButtonWrapper.iconButton(function02, modifierH2, false, null, BooleanHashing.secondaryContent, composer, 24624, 12);
                // Closes the row node; the toggle switch that follows is emitted after the row,
                // still inside the box.
                composerImpl.endGroup(true);
                ComposeHelpersKt.toggleSwitch(str, mutableState, function12, composer, 48);
                composerImpl.endGroup(true);
                return unit;
            default:
                RowLayoutScope rowLayoutScope = (RowLayoutScope) obj;
                Composer composer2 = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                // The scaffold paddings scope is null-checked here and later passed to a_2.n when
                // building the column's modifier.
                KotlinIntrinsics.checkNotNullParameter("scaffoldPaddings", rowLayoutScope);
                // Skip when the padding argument is unchanged and the composer allows skipping.
                if ((((iIntValue & 14) == 0 ? iIntValue | (((ComposerImpl) composer2).changed(rowLayoutScope) ? 4 : 2) : iIntValue) & 91) == 18) {
                    ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl3 = (ComposerImpl) composer2;
                // PolicyLambda(stateRef, 10) is remembered, keyed on target, and passed to
                // RememberHelper.remember. The holder it returns supplies currentPage and is
                // shared by the pager and the indicator.
                composerImpl3.startGroup(1006637315);
                StateRef stateRef = (StateRef) this.target;
                boolean zG3 = composerImpl3.changed(stateRef);
                Object objI3 = composerImpl3.rememberedValue();
                if (zG3 || objI3 == extraMarker) {
                    objI3 = new PolicyLambda(stateRef, 10);
                    composerImpl3.updateRememberedValue(objI3);
                }
                Function0 function03 = (Function0) objI3;
                composerImpl3.endGroup(false);
                RememberHolder rememberHolderB = RememberHelper.remember(function03, composer2, 0);
                StateFlow stateFlow = (StateFlow) this.detail;
                // The effect is keyed on the current page and runs FilterCountEmitter with the
                // detail flow and the holder.
                ComposerUtils.launchedEffect(rememberHolderB.currentPage(), new FilterCountEmitter(stateFlow, rememberHolderB, null), composer2);
                Modifier modifierN = a_2.n(d_2.c, rowLayoutScope);
                AlignmentVertical alignmentVertical = Alignment.CENTER_HORIZONTALLY;
                Function1 function13 = this.callback;
                ColumnMeasurePolicy columnMeasurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.TOP, alignmentVertical, composer2, 48);
                int i2 = composerImpl3.compoundKeyHash;
                ComposerNode composerNodeN3 = composerImpl3.currentLocals();
                Modifier modifierV3 = UiUtils.materializeModifier(composer2, modifierN);
                ComposeNodeHolder.Companion.getClass();
                ComposeNodeFactory composeNodeFactory2 = ComposeNodeConstants.CONSTRUCTOR;
                // This is the same applier check as in kind 0; the column node then follows the
                // same open, update and close sequence.
                if (!(composerImpl3.applier instanceof Applier)) {
                    NodeUpdater.invalidApplier();
                    throw null;
                }
                composerImpl3.startNode();
                if (composerImpl3.inserting) {
                    composerImpl3.createNode(composeNodeFactory2);
                } else {
                    composerImpl3.useNode();
                }
                NodeUpdater.set(composer2, columnMeasurePolicy, ComposeNodeConstants.SET_MEASURE_POLICY);
                NodeUpdater.set(composer2, composerNodeN3, ComposeNodeConstants.SET_LOCALS);
                NodeSetter nodeSetter5 = ComposeNodeConstants.SET_COMPOSITE_KEY_HASH;
                if (composerImpl3.inserting || !KotlinIntrinsics.areEqual(composerImpl3.rememberedValue(), i2)) {
                    ErrorFormatter.updateCompositeKeyHash(i2, composerImpl3, i2, nodeSetter5);
                }
                NodeUpdater.set(composer2, modifierV3, ComposeNodeConstants.SET_MODIFIER);
                FillElement fillElement = d_2.a;
                Modifier modifierO = d_2.o(fillElement);
                Modifier modifierK = d_2.k(modifierO, 0.0f, Spacing.topPadding, 0.0f, 0.0f, 13);
                composerImpl3.startGroup(816212226);
                boolean zG4 = composerImpl3.changed(function13);
                Object objI4 = composerImpl3.rememberedValue();
                // When callback changes or nothing is remembered yet, the handler comes from
                // ErrorFormatter.createCallback, which receives the composer; otherwise the
                // remembered value is reused.
                Function0 function04 = (Function0) (zG4 || objI4 == extraMarker ? ErrorFormatter.createCallback(23, function13, composerImpl3) : objI4);
                composerImpl3.endGroup(false);
                // The top bar gets this.state, the third constructor argument, together with the
                // handler obtained above.
                KotlinIntrinsics.topBar(modifierK, this.state, 0.0f, 0.0f, 0.0f, 0.0f, function04, composer2, 6, 60);
                a_2.d(d_2.b(modifierCompanion, 8), composer2);
                Modifier modifierN2 = a_2.n(ErrorFormatter.asModifier(modifierCompanion).then(fillElement), PagePadding.content);
                // The pager uses rememberHolderB, the same object whose currentPage keys the first
                // effect. Each page's content is a PagerPageContent built from target, the holder
                // and the callback.
                StateFactory.horizontalPager(rememberHolderB, modifierN2, a_2.b(24, 2), null, 0, -12, null, null, false, false, null, null, null, LambdaDefaults.composableLambda(1706995058, new PagerPageContent(stateRef, rememberHolderB, function13, 1), composer2), composer2, 196992, 3072, 8152);
                StateFlow stateFlow2 = (StateFlow) this.extra;
                // The extra flow is collected as state, and its current value keys a second
                // effect. That effect, PageIndexResetter, receives the collected state, the holder
                // and the flow itself.
                StateRef stateRefK = StateFactory.collectAsState(stateFlow2, composer2, 8);
                ComposerUtils.launchedEffect(stateRefK.getValue(), new PageIndexResetter(stateRefK, rememberHolderB, stateFlow2, null), composer2);
                // f2 is used for the spacer on each side of the indicator, so both gaps change
                // together.
                float f2 = 9;
                a_2.d(d_2.b(modifierCompanion, f2), composer2);
                JsonMapConverter.pageIndicator(d_2.p(modifierCompanion, null, 3), rememberHolderB, composer2, 6, 0);
                a_2.d(d_2.b(modifierCompanion, f2), composer2);
                // Closes the column node, ending the kind 1 body.
                composerImpl3.endGroup(true);
                return unit;
        }
    }
}
