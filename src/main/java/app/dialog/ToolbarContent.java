/*
 * Provides two-argument composable bodies, chosen by kind, for toolbar and menu pieces. They are a
 * column of menu items, a popup host holding the alternate overflow items, a box with a fullscreen
 * icon, a title text, and three step indicators with fixed progress values. invoke unboxes the
 * changed flags and forwards them to toolbarContent, where each case checks the skip rule before
 * emitting anything. The layout cases create or reuse a UI node, set its measure policy, locals,
 * key hash and modifier, emit their children and then close the node, in that order.
 */
package app.dialog;

import popup.PopupOptions;

import app.canvas.ColorPainter;
import app.canvas.ColorValue;

import vector.PathBuilder;
import vector.VectorBuilder;
import vector.VectorDefaults;
import vector.VectorImage;

import androidx.compose.foundation.layout.FillElement;

import layout.ArrangementSpec;
import layout.Arrangements;
import layout.BoxLayout;
import layout.ColumnLayout;
import layout.ColumnPolicy;
import layout.CrossAxisAlignments;
import layout.SpacedArrangement;

import measure.BoxMeasurer;

import app.ui2.TextBlock;
import app.ui2.TextStyleHolder;
import app.ui2.TextStyleDefaults;
import app.ui2.ColorTokens;
import app.ui2.LocalContentColor;
import app.ui2.IconView;

import text.LayoutDirection;

import runtime.Unit;

import app.lazy.ComposerNode;
import app.lazy.LocalKey;
import app.lazy.DefaultPolicy;
import app.lazy.NodeApplier;

import app.lazy.Composer;
import app.lazy.ComposerImpl;

import base.ArityLambda;
import base.StateFactory;

import common.CloseableUtils;

import composable.Offsets;

import convert.JsonMapConverter;

import font.FontWeights;

import app.scanner.ui.ErrorFormatter;

import functions.Function2;

import modifiers.ModifierSupport;

import node.KeyHashSetter;
import node.NodeFactory;
import node.NodeSetters;
import node.UiNode;

import app.ocr.result.OcrProgress;

import theme.Palette;

import ui.Alignments;
import ui.UiModifier;

import utils.BitmapUtils2;

public final class ToolbarContent extends ArityLambda implements Function2 {
    /**
     * Values 0 to 7 select a case in toolbarContent. The shared constants cover only 2, 3 and 4,
     * so the other bodies need a new instance created with that kind.
     */
    public final int kind;
    public static final ToolbarContent PRIMARY_ICON = new ToolbarContent(2);
    public static final ToolbarContent SECONDARY_ICON = new ToolbarContent(3);
    public static final ToolbarContent TERTIARY_ICON = new ToolbarContent(4);

    public ToolbarContent(int kind) {
        super(2);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // Every case does the same cast and forward, so behavior differs only inside
        // toolbarContent.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                toolbarContent(composer, intValue);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                toolbarContent(composer2, intValue2);
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                toolbarContent(composer3, intValue3);
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                toolbarContent(composer4, intValue4);
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                toolbarContent(composer5, intValue5);
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                toolbarContent(composer6, intValue6);
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                toolbarContent(composer7, intValue7);
                return unit;
            default:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                toolbarContent(composer8, intValue8);
                return unit;
        }
    }

    /**
     * i is the changed bitmask from the caller. In every case, when i masked with 11 equals 2 and
     * the composer is skipping, skipToGroupEnd keeps the earlier output and the method returns
     * before emitting anything. defaultPolicy is passed to StateFactory.stateOf for the states
     * created in cases 1 and 5 to 7.
     */
    public final void toolbarContent(Composer composer, int i) {
        DefaultPolicy defaultPolicy = DefaultPolicy.INSTANCE;
        switch (this.kind) {
            case 0: {
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                }
                FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
                ArrangementSpec arrangement = Arrangements.defaultArrangement;
                // Column children are spaced by a SpacedArrangement built with 10 and aligned with
                // Alignments.columnAlignment.
                ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(10, true, CrossAxisAlignments.defaultAlignment), Alignments.columnAlignment, composer, 6);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The key hash and the composition local map are read before createNode or
                // useNode, so the values written onto the node come from the surrounding
                // composition.
                int keyHash = composerImpl.compoundKeyHash;
                ComposerNode localMap = composerImpl.currentCompositionLocalMap();
                UiModifier modifier = ModifierSupport.materializeModifier(composer, fillElement);
                UiNode.COMPANION.getClass();
                NodeFactory factory = NodeSetters.factory;
                // A node can only be emitted through a NodeApplier; any other applier ends in
                // invalidComposition and the method does not continue.
                if (!(composerImpl.applier instanceof NodeApplier)) {
                    BitmapUtils2.invalidComposition();
                    throw null;
                }
                composerImpl.validateNode();
                // On first composition a fresh node is created from the factory. On recomposition
                // the existing node is reused and the setters below update it in place.
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.set(composer, columnPolicy, NodeSetters.setMeasurePolicy);
                BitmapUtils2.set(composer, localMap, NodeSetters.setLocalMap);
                KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
                // The key hash is written only when inserting or when the value in the current
                // slot differs, so unchanged recompositions skip the update.
                if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.getSlot(), keyHash)) {
                    ErrorFormatter.updateNode(keyHash, composerImpl, keyHash, keyHashSetter);
                }
                BitmapUtils2.set(composer, modifier, NodeSetters.setModifier);
                VectorImage moreIcon = CloseableUtils.moreIcon();
                String stringResource = BitmapUtils2.stringResource(2131755141, composer);
                String stringResource2 = BitmapUtils2.stringResource(2131755018, composer);
                LocalKey localKey = LocalContentColor.key;
                long accent = ((ColorTokens) ((ComposerImpl) composer).consume(localKey)).accentColor();
                // These are the same three items as OverflowMenuContent kind 1, but each uses a
                // toolbar action constant.
                KotlinIntrinsics.menuItem(null, moreIcon, stringResource, stringResource2, new ColorValue(accent), MenuActionLambda.toolbarFirstAction, composer, 196608, 1);
                KotlinIntrinsics.menuItem(null, JsonMapConverter.zoomResetIcon(), BitmapUtils2.stringResource(2131755142, composer), BitmapUtils2.stringResource(2131755019, composer), null, MenuActionLambda.toolbarSecondAction, composer, 196608, 17);
                KotlinIntrinsics.menuItem(null, KotlinIntrinsics.dismissIcon(), BitmapUtils2.stringResource(2131755143, composer), BitmapUtils2.stringResource(2131755020, composer), null, MenuActionLambda.toolbarThirdAction, composer, 196608, 17);
                // Closes the node opened above; the three items emitted between the node setup and
                // this call become its children.
                composerImpl.endNode(true);
                return;
            }
            case 1:
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                }
                // Places the popup host at offset (0, 0) with a fresh state holding TRUE and
                // PopupOptions(false, 15). Its content is the alternate overflow items lambda from
                // ComposeSingletonsA.
                KotlinIntrinsics.popupHost(null, Offsets.pack(0.0f, 0.0f), StateFactory.stateOf(Boolean.TRUE, defaultPolicy), new PopupOptions(false, 15), ComposeSingletonsA.lambda1358885261, composer, 27696, 1);
                return;
            case 2: {
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                }
                FillElement fillElement = androidx.compose.foundation.layout.d_2.c;
                // Uses the same node steps as case 0, but with a box measure policy built on
                // Alignments.boxAlignment; the only child is the fullscreen icon.
                BoxMeasurer boxPolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int keyHash = composerImpl.compoundKeyHash;
                ComposerNode localMap = composerImpl.currentCompositionLocalMap();
                UiModifier modifier = ModifierSupport.materializeModifier(composer, fillElement);
                UiNode.COMPANION.getClass();
                NodeFactory factory = NodeSetters.factory;
                if (!(composerImpl.applier instanceof NodeApplier)) {
                    BitmapUtils2.invalidComposition();
                    throw null;
                }
                composerImpl.validateNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.set(composer, boxPolicy, NodeSetters.setMeasurePolicy);
                BitmapUtils2.set(composer, localMap, NodeSetters.setLocalMap);
                KeyHashSetter keyHashSetter = NodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !KotlinIntrinsics.areEqual(composerImpl.getSlot(), keyHash)) {
                    ErrorFormatter.updateNode(keyHash, composerImpl, keyHash, keyHashSetter);
                }
                BitmapUtils2.set(composer, modifier, NodeSetters.setModifier);
                long j = Palette.iconColor;
                // The icon vector is built once and cached in
                // KotlinIntrinsics.cachedFullscreenIcon; later compositions reuse it instead of
                // rebuilding the path.
                VectorImage image = KotlinIntrinsics.cachedFullscreenIcon;
                if (image == null) {
                    // The viewport is 24 by 24 and the path is filled with black. Four closed
                    // subpaths follow, one for each corner.
                    VectorBuilder builder = new VectorBuilder("Outlined.Fullscreen", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    ColorPainter fill = new ColorPainter(ColorValue.black);
                    PathBuilder path = new PathBuilder();
                    // Lower-left bracket: from (7,14) to (5,14), down to (5,19), right to (10,19),
                    // up to (10,17), left to (7,17), up to (7,14), then closed.
                    path.moveTo(7.0f, 14.0f);
                    path.lineTo(5.0f, 14.0f);
                    path.verticalLineToRelative(5.0f);
                    path.horizontalLineToRelative(5.0f);
                    path.verticalLineToRelative(-2.0f);
                    path.lineTo(7.0f, 17.0f);
                    path.verticalLineToRelative(-3.0f);
                    path.close();
                    // Upper-left bracket: from (5,10) to (7,10), (7,7), (10,7), (10,5) and (5,5),
                    // then down to (5,10).
                    path.moveTo(5.0f, 10.0f);
                    path.horizontalLineToRelative(2.0f);
                    path.lineTo(7.0f, 7.0f);
                    path.horizontalLineToRelative(3.0f);
                    path.lineTo(10.0f, 5.0f);
                    path.lineTo(5.0f, 5.0f);
                    path.verticalLineToRelative(5.0f);
                    path.close();
                    // Lower-right bracket: from (17,17) to (14,17), (14,19), (19,19), (19,14) and
                    // (17,14), then back to (17,17).
                    path.moveTo(17.0f, 17.0f);
                    path.horizontalLineToRelative(-3.0f);
                    path.verticalLineToRelative(2.0f);
                    path.horizontalLineToRelative(5.0f);
                    path.verticalLineToRelative(-5.0f);
                    path.horizontalLineToRelative(-2.0f);
                    path.verticalLineToRelative(3.0f);
                    path.close();
                    // Upper-right bracket: from (14,5) to (14,7), (17,7), (17,10), (19,10) and
                    // (19,5), then back to (14,5).
                    path.moveTo(14.0f, 5.0f);
                    path.verticalLineToRelative(2.0f);
                    path.horizontalLineToRelative(3.0f);
                    path.verticalLineToRelative(3.0f);
                    path.horizontalLineToRelative(2.0f);
                    path.lineTo(19.0f, 5.0f);
                    path.horizontalLineToRelative(-5.0f);
                    path.close();
                    VectorBuilder.addPath(builder, path.nodes, fill);
                    image = builder.build();
                    KotlinIntrinsics.cachedFullscreenIcon = image;
                }
                // The icon is drawn in Palette.iconColor, with a content description taken from a
                // string resource.
                IconView.icon(image, BitmapUtils2.stringResource(2131755340, composer), null, j, composer, 0, 4);
                composerImpl.endNode(true);
                return;
            }
            case 3:
                // Kind 3 emits nothing: every path returns straight after the skip check.
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                    return;
                }
                return;
            case 4: {
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                }
                String stringResource3 = BitmapUtils2.stringResource(2131755140, composer);
                LocalKey localKey2 = TextStyleDefaults.localTypography;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The title style is the consumed bodyStyle derived with FontWeights.strong, and
                // the text color comes from contentColor of the color tokens.
                LayoutDirection style = LayoutDirection.derive(0, 16777211, 0L, 0L, 0L, 0L, null, ((TextStyleHolder) composerImpl.consume(localKey2)).bodyStyle, null, FontWeights.strong, null, null);
                TextBlock.text(stringResource3, null, ((ColorTokens) composerImpl.consume(LocalContentColor.key)).contentColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                return;
            }
            case 5:
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                }
                // Cases 5, 6 and 7 each show a StepIndicator with a fresh state holding a
                // different OcrProgress and a different progress action constant.
                StepIndicator.show(StateFactory.stateOf(new OcrProgress(0, 4), defaultPolicy), MenuActionLambda.firstProgressAction, composer, 48);
                return;
            case 6:
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                }
                StepIndicator.show(StateFactory.stateOf(new OcrProgress(2, 4), defaultPolicy), MenuActionLambda.secondProgressAction, composer, 48);
                return;
            default:
                if ((i & 11) == 2) {
                    ComposerImpl skipping = (ComposerImpl) composer;
                    if (skipping.isSkipping()) {
                        skipping.skipToGroupEnd();
                        return;
                    }
                }
                StepIndicator.show(StateFactory.stateOf(new OcrProgress(0, 1), defaultPolicy), MenuActionLambda.thirdProgressAction, composer, 48);
                return;
        }
    }
}
