/*
 * Composable content with two modes, picked by kind. Kind 0 fills a button row with a text label
 * and an optional icon before or after it, the label colour taking the local alpha. Kind 1 fills a
 * BoxWithConstraints scope: it decides whether the width is compact, remembers a measurer, a
 * layout state, flag and trigger states and objects built from them, and passes a LinkTextContent
 * body with a measure policy to a_2.a. The meaning of primary and secondary depends on kind, so
 * each branch casts them to its own types.
 */
package app.ui.compose;

import android.text.Spannable;

import androidx.compose.foundation.layout.FillElement;

import app.canvas.ColorValue;
import app.components.JsonMapConverter;
import app.components.LayoutMeasurer;
import app.components.LayoutState;
import app.components.LayoutStateScope;
import app.composable.LambdaDefaults;
import app.core.UnitValue;
import app.dialog.KotlinIntrinsics;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.functions.Function3;
import app.jvm.Lambda;
import app.jvm.StateFactory;
import app.lazy.Applier;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.ComposerNode;
import app.lazy.DefaultPolicy;
import app.lazy.EmptyMarker;
import app.lazy.LocalKey;
import app.lazy.MutableStateRef;
import app.lazy.ProvidedValue;
import app.measure.LayoutPolicy;
import app.modifier.Alignments;
import app.modifier.BaseModifier;
import app.modifier.UiModifier;
import app.modifier.VerticalAlignment;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.node.UiNode;
import app.ocr.ui.Arrangements;
import app.ocr.ui.ColumnLayout;
import app.ocr.ui.HorizontalArrangement;
import app.ocr.ui.ReadyState;
import app.ocr.ui.RowLayout;
import app.platform.PlatformLocals;
import app.richtext.TextContent;
import app.scan.pipeline.ApplyLayoutModifier;
import app.scan.pipeline.PageGridMeasurePolicy;
import app.scan.pipeline.ToggleStateAction;
import app.scanner.ui.ErrorFormatter;
import app.scanner.ui.ScanViewModel2;
import app.screen.LinkTextContent;
import app.semantics.SemanticsModifiers;
import app.text.LayoutDirection;
import app.ui.common.UiUtils;
import app.ui2.OpacityProvider;
import app.ui2.TextStyleDefaults;
import app.ui2.TextStyleHolder;
import app.unit.ConstraintsUtil;
import app.unit.DensityScale;
import app.utils.BitmapUtils2;

public final class ContentLambda extends Lambda implements Function3 {
    /**
     * Set to 0 by the icon constructor and 1 by the content constructor; any value other than 0
     * takes the default branch.
     */
    public final int kind;
    /**
     * Holds the icon Function2 for kind 0 and the TextContent for kind 1; secondary holds the
     * IconPosition or the Spannable respectively.
     */
    public final Object primary;
    public final Object secondary;
    public final long color;
    public final String text;

    public ContentLambda(Function2 icon, IconPosition iconPosition, long color, String text) {
        super(3);
        this.kind = 0;
        this.primary = icon;
        this.secondary = iconPosition;
        this.color = color;
        this.text = text;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        BaseModifier modifier = BaseModifier.INSTANCE;
        UnitValue unit = UnitValue.INSTANCE;
        int kind = this.kind;
        Object secondary = this.secondary;
        Object primary = this.primary;
        switch (kind) {
            case 0: {
                ReadyState rowScope = (ReadyState) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                KotlinIntrinsics.checkParameterNotNull("$this$Button", rowScope);
                // Returns early only when the changed-flag test passes and the composer is
                // skipping, leaving the row as already composed.
                if ((changed & 0x51) == 16) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                UiModifier rowModifier = androidx.compose.foundation.layout.d_2.q(modifier);
                VerticalAlignment alignment = Alignments.centerVertically;
                HorizontalArrangement arrangement = Arrangements.start;
                Function2 icon = (Function2) primary;
                IconPosition iconPosition = (IconPosition) secondary;
                // Builds a row measure policy from start arrangement and vertical centring; the
                // setters below install it on the node.
                ColumnLayout measurePolicy = RowLayout.createPolicy(arrangement, alignment, composer, 54);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The compound key hash and current locals are read before the node group starts
                // and are then applied to the node by the setters.
                int keyHash = composerImpl.compoundKeyHash;
                ComposerNode locals = composerImpl.currentLocals();
                UiModifier materialized = UiUtils.materializeModifierAndProvideAlpha(composer, rowModifier);
                UiNode.COMPANION.getClass();
                NodeFactory factory = NodeSetters.factory;
                // Emitting a node needs an Applier; otherwise failInvalidApplier is called before
                // any node group is started.
                if (!(composerImpl.applier instanceof Applier)) {
                    BitmapUtils2.failInvalidApplier();
                    throw null;
                }
                // Starts the node group that end(true) closes; an inserting composer creates a
                // node from the factory, otherwise the existing node is reused.
                composerImpl.startReusableNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.applySetter(composer, measurePolicy, NodeSetters.setMeasurePolicy);
                BitmapUtils2.applySetter(composer, locals, NodeSetters.setLocals);
                NodeSetter setKeyHash = NodeSetters.setKeyHash;
                // The key hash is written only for a new node or when the remembered value
                // differs, so an unchanged hash costs no setter call.
                if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    ErrorFormatter.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
                }
                BitmapUtils2.applySetter(composer, materialized, NodeSetters.setModifier);
                // The optional icon sits before or after the label, separated by a 10 wide spacer.
                composerImpl.startReplaceableGroup(669247527);
                // The icon is drawn only when it is non-null and positioned Left; a null icon
                // fails both icon checks and leaves just the label.
                if (icon != null && iconPosition == IconPosition.Left) {
                    KotlinIntrinsics.invokeComposable(icon, composer, 0);
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.l(modifier, 10), composer);
                }
                composerImpl.end(false);
                LocalKey textStyleKey = TextStyleDefaults.localTextStyle;
                LayoutDirection style = ((TextStyleHolder) ((ComposerImpl) composer).consume(textStyleKey)).style;
                float alpha = ((Number) composerImpl.consume(OpacityProvider.localAlpha)).floatValue();
                // The label colour takes the alpha consumed from OpacityProvider.localAlpha, and
                // the style comes from the local text style.
                long textColor = ColorValue.withAlpha(color, alpha);
                JsonMapConverter.text(null, text, textColor, 0, style, 0L, 0, composer, 0, 105);
                composerImpl.startReplaceableGroup(669257384);
                if (icon != null && iconPosition == IconPosition.Right) {
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.l(modifier, 10), composer);
                    KotlinIntrinsics.invokeComposable(icon, composer, 0);
                }
                composerImpl.end(false);
                // Closes the node group started by startReusableNode; the two end(false) calls
                // above closed the icon groups.
                composerImpl.end(true);
                return unit;
            }
            default: {
                androidx.compose.foundation.layout.c_2 boxScope = (androidx.compose.foundation.layout.c_2) first;
                Composer composer = (Composer) second;
                int changed = ((Number) third).intValue();
                KotlinIntrinsics.checkParameterNotNull("$this$BoxWithConstraints", boxScope);
                // If the scope bits (mask 0xe) are unset they are filled from
                // composer.changed(boxScope), 4 when it changed and 2 when not. With changed 16
                // and an unchanged scope that gives 18, and 18 & 0x5b is 18, so the body is
                // skipped if the composer is skipping; a changed scope gives 20, and 20 & 0x5b is
                // 16, so it recomposes.
                if ((((changed & 0xe) == 0 ? changed | (((ComposerImpl) composer).changed(boxScope) ? 4 : 2) : changed) & 0x5b) == 18) {
                    ComposerImpl skipComposer = (ComposerImpl) composer;
                    if (skipComposer.getSkipping()) {
                        skipComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                // The constraints' maximum width is passed through the local density's toDp before
                // the compact comparison with 400.
                int maxWidth = ConstraintsUtil.maxWidth(boxScope.b);
                LocalKey densityKey = PlatformLocals.localDensity;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Widths of at most 400 count as compact.
                boolean compact = Float.compare(((DensityScale) composerImpl.consume(densityKey)).toDp(maxWidth), 400) <= 0;
                FillElement fill = androidx.compose.foundation.layout.d_2.c;
                TextContent content = (TextContent) primary;
                Spannable spannable = (Spannable) secondary;
                composerImpl.startReplaceableGroup(-1003410150);
                // This inner group is opened and closed with nothing inside, yet it still occupies
                // a group position that later compositions must match.
                composerImpl.startReplaceableGroup(212064437);
                composerImpl.end(false);
                DensityScale density = (DensityScale) composerImpl.consume(densityKey);
                // The remembered slots below are read in a fixed order, each rememberedValue
                // returning the next slot, so adding, removing or reordering one shifts all later
                // ones.
                Object measurerSlot = composerImpl.rememberedValue();
                ScanViewModel2 empty = EmptyMarker.EMPTY;
                if (measurerSlot == empty) {
                    // The measurer is made from the density at first composition only; later
                    // density changes do not replace it, because this slot is rebuilt only when
                    // empty.
                    measurerSlot = new LayoutMeasurer(density);
                    composerImpl.updateRememberedValue(measurerSlot);
                }
                LayoutMeasurer measurer = (LayoutMeasurer) measurerSlot;
                Object layoutStateSlot = composerImpl.rememberedValue();
                if (layoutStateSlot == empty) {
                    layoutStateSlot = new LayoutState();
                    composerImpl.updateRememberedValue(layoutStateSlot);
                }
                LayoutState layoutState = (LayoutState) layoutStateSlot;
                Object flagSlot = composerImpl.rememberedValue();
                if (flagSlot == empty) {
                    // A Boolean state starting false, shared by the measure policy and the toggle
                    // action built below.
                    flagSlot = StateFactory.createState(Boolean.FALSE, DefaultPolicy.INSTANCE);
                    composerImpl.updateRememberedValue(flagSlot);
                }
                MutableStateRef flagState = (MutableStateRef) flagSlot;
                Object scopeSlot = composerImpl.rememberedValue();
                if (scopeSlot == empty) {
                    scopeSlot = new LayoutStateScope(layoutState);
                    composerImpl.updateRememberedValue(scopeSlot);
                }
                LayoutStateScope stateScope = (LayoutStateScope) scopeSlot;
                Object triggerSlot = composerImpl.rememberedValue();
                if (triggerSlot == empty) {
                    // Holds Unit under the ProvidedValue policy; both the measure policy and
                    // LinkTextContent receive this same state.
                    triggerSlot = StateFactory.createState(unit, ProvidedValue.INSTANCE);
                    composerImpl.updateRememberedValue(triggerSlot);
                }
                MutableStateRef triggerState = (MutableStateRef) triggerSlot;
                // The policy is rebuilt when the measurer instance changes; the constant 257 also
                // takes a slot through changedInt, and both calls run because | does not
                // short-circuit.
                boolean policyInvalid = composerImpl.changedInstance(measurer) | composerImpl.changedInt(257);
                Object policySlot = composerImpl.rememberedValue();
                if (policyInvalid || policySlot == empty) {
                    policySlot = new PageGridMeasurePolicy(triggerState, measurer, stateScope, flagState, 4);
                    composerImpl.updateRememberedValue(policySlot);
                }
                LayoutPolicy policy = (LayoutPolicy) policySlot;
                Object actionSlot = composerImpl.rememberedValue();
                if (actionSlot == empty) {
                    // The toggle action is built once and keeps the same flag state and scope for
                    // as long as this slot lives.
                    actionSlot = new ToggleStateAction(flagState, stateScope, 4);
                    composerImpl.updateRememberedValue(actionSlot);
                }
                Function0 action = (Function0) actionSlot;
                boolean measurerChanged = composerImpl.changedInstance(measurer);
                Object modifierSlot = composerImpl.rememberedValue();
                // Rebuilt whenever the measurer instance changes, matching the policy's rule, so
                // the policy and this modifier refer to the same measurer.
                if (measurerChanged || modifierSlot == empty) {
                    modifierSlot = new ApplyLayoutModifier(measurer, 4);
                    composerImpl.updateRememberedValue(modifierSlot);
                }
                // LinkTextContent gets the trigger and layout states, the toggle action, the text
                // content, the compact flag, the text, colour and spannable; LambdaDefaults.create
                // keys it as a composable lambda.
                androidx.compose.ui.layout.a_2.a(SemanticsModifiers.withSemantics(fill, false, (Function1) modifierSlot),
                        LambdaDefaults.create(1200550679, new LinkTextContent(triggerState, layoutState, action, content, compact, text, color, spannable), composerImpl), policy, composerImpl, 48, 0);
                // Closes the group opened with key -1003410150; its contents must keep the same
                // structure across recompositions.
                composerImpl.end(false);
                return unit;
            }
        }
    }

    /**
     * The kind 1 constructor; like the icon constructor, it stores text and color for use in its
     * own branch.
     */
    public ContentLambda(TextContent content, String text, long color, Spannable spannable) {
        super(3);
        this.kind = 1;
        this.primary = content;
        this.text = text;
        this.color = color;
        this.secondary = spannable;
    }
}
