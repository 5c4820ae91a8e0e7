/*
 * Provides two-argument composable content for the result toolbar, choosing what to draw by kind.
 * Kind 0 draws a vertical three-dot icon tinted with the current content color, kind 1 draws a
 * divider of fixed size, and any other kind renders a preview screen from fixed sample states. The
 * icon vector is built on first use and kept in a shared static field, so later passes reuse it.
 * Each branch first tests the flags and skips its group when the composer reports skipping.
 */
package app.ocr.result;

import app.canvas.ColorPainter;
import app.canvas.ColorValue;

import flows.MutableStateFlow;
import flows.Flows;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.ui2.ColorTokens;
import app.ui2.LocalContentColor;
import app.ui2.IconView;

import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.LocalKey;
import app.lazy.DefaultPolicy;

import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;
import vector.VectorPathBuilder;

import utils.CloseableUtils;

import bitmaps.BitmapUtils2;

import modifier.Modifier;

import dimens.Dimens;

import app.ocr.ui.ToolbarDivider;

import collections.EmptyList;

import runtime.StateFactory;
import runtime.ArityLambda;

import functions.Function2;

import app.demo.events.ComposeHelpersKt;

import units.Unit;

public final class ToolbarIcons extends ArityLambda implements Function2
{

    public static final ToolbarIcons MORE_VERT = new ToolbarIcons(0);
    public static final ToolbarIcons DIVIDER = new ToolbarIcons(1);
    public static final ToolbarIcons PREVIEW = new ToolbarIcons(2);

    /**
     * Chosen at construction and fixed: 0 for MORE_VERT, 1 for DIVIDER, and 2 (or any other value)
     * for PREVIEW.
     */
    public final int kind;

    public ToolbarIcons(int i) {
        // Arity 2 matches invoke's composer and flags arguments.
        super(2);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        int num = ((Number) o2).intValue();
        Unit unit = Unit.INSTANCE;
        int intValue = num;
        ComposerImpl composerImpl;
        switch (this.kind) {
            case 0:
                // On a flag match with a skipping composer, the earlier output stays and the
                // branch returns at once; the other two branches use the same test.
                if ((intValue & 11) == 2) {
                    composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The icon vector is built once and cached.
                ImageVector imageVector = CloseableUtils.moreVertIcon;
                if (imageVector == null) {
                    // The viewport and the default size are both 24 by 24, so path coordinates map
                    // one to one onto the icon, and the path is filled with
                    // ColorValue.defaultColor.
                    ImageVectorBuilder builder = new ImageVectorBuilder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = VectorDefaults.defaultFillType;
                    ColorPainter colorPainter = new ColorPainter(ColorValue.defaultColor);
                    VectorPathBuilder vectorPathBuilder = new VectorPathBuilder();
                    // Draws three dots of radius 2 centred at x 12 and y 6, 12 and 18. The first
                    // starts at its lowest point (12, 8) and the others at their top points (12,
                    // 10) and (12, 16); each then goes round with one relative curve and three
                    // reflective curves before closing.
                    vectorPathBuilder.moveTo(12.0f, 8.0f);
                    vectorPathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                    vectorPathBuilder.close();
                    vectorPathBuilder.moveTo(12.0f, 10.0f);
                    vectorPathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                    vectorPathBuilder.close();
                    vectorPathBuilder.moveTo(12.0f, 16.0f);
                    vectorPathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f);
                    vectorPathBuilder.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f);
                    vectorPathBuilder.close();
                    // All nodes go into one path, so the three dots share a single fill.
                    ImageVectorBuilder.addPath(builder, vectorPathBuilder.nodes, colorPainter);
                    imageVector = builder.build();
                    // Stored so that later passes, from any instance, skip the build.
                    CloseableUtils.moreVertIcon = imageVector;
                }
                LocalKey localKey = LocalContentColor.key;
                // The tint is read from the content color local that is in effect at this point of
                // the tree.
                long interactionSource = ((ColorTokens) ((ComposerImpl) composer).consume(localKey)).value();
                // The description text comes from a string resource, and the tint argument is the
                // color value just read.
                IconView.render(imageVector, BitmapUtils2.stringResource(2131755016, composer), null, interactionSource, composer, 0, 4);
                return unit;
            case 1:
                if ((intValue & 11) == 2) {
                    composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                // The divider's modifier applies Dimens.dividerSize to the empty modifier.
                ToolbarDivider.render(androidx.compose.foundation.layout.d_2.b(Modifier.EMPTY, Dimens.dividerSize), composer, 6);
                return unit;
            default:
                if ((intValue & 11) == 2) {
                    composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                EmptyList emptyList = EmptyList.INSTANCE;
                DefaultPolicy policy = DefaultPolicy.INSTANCE;
                // Every sample state uses DefaultPolicy, and the item list starts empty.
                ParcelableSnapshotMutableState itemsState = StateFactory.mutableStateOf(emptyList, policy);
                MutableStateFlow stateFlow = Flows.stateFlowOf(0);
                ParcelableSnapshotMutableState sdkState = StateFactory.mutableStateOf("ScanbotSdk12344512", policy);
                // The same TRUE value backs two separate states, so each one can change on its
                // own.
                Boolean valueOf3 = Boolean.TRUE;
                // The two ActionCallback instances passed here only check their argument for null,
                // so the preview's callbacks have no other effect.
                ComposeHelpersKt.renderPreview(itemsState, stateFlow, sdkState, StateFactory.mutableStateOf(valueOf3, policy), StateFactory.mutableStateOf(ServiceFactory.INSTANCE, policy), StateFactory.mutableStateOf(valueOf3, policy), ActionCallback.PROCESSOR, ActionCallback.SESSION, "", composer, 114819136);
                return unit;
        }
    }
}
