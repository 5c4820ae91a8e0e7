/*
 * Bundles several composable and layout callbacks into one three-argument function object. The
 * switchId field chooses which body runs, and each body reads the three captured objects as
 * different types. invoke dispatches on switchId: ids 0 and 1, and any id outside 0 to 7, go
 * through renderRowContent; ids 4 and 7 go through renderVisibility; ids 2, 3, 5 and 6 are handled
 * inline. The composable bodies share one pattern: skip when the change flags allow it, open a
 * layout node on the composer, set its measure policy, local map, key hash and modifier, emit
 * children, then close the node's group. Case 2 instead measures a single child and writes its
 * size into two mutable states.
 */
package app.ui2;

import androidx.compose.foundation.layout.FillElement;

import java.util.Collection;
import java.util.List;

import buttons.Icon;
import collections.EmptyAlignmentLines;
import app.lazy.EmptyMarker;
import app.scanner.ui.ErrorFormatter;
import common.LayoutLambda;
import app.scanner.ui.VisibilityScope;
import components.CloseableUtils;
import composables.StateFactory;
import app.ocr3.Pdf;
import app.canvas.ColorPainter;
import app.canvas.ColorValue;
import handlers.ClickHandler;
import app.dialog.KotlinIntrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import lambdas.LambdaDefaults;
import layout.Arrangements;
import layout.BoxLayout;
import layout.BoxScope;
import layout.Boxes;
import layout.ButtonLayout;
import app.ocr.ui.ColumnLayout;
import layout.ColumnPolicies;
import layout.ColumnPolicy;
import layout.DropdownScope;
import layout.PaddingValues;
import layout.ReadyState;
import lazy.LazyItemScope;
import lazy.StateSetter;
import measure.Measurable;
import measure.MeasurePolicy;
import measure.MeasureScope;
import measure.Placeable;
import app.demo.DropdownItemSingletons;
import app.demo.StateLambda;
import modifiers.ModifierMaterializer;
import node.ComposeNode;
import node.ComposeNodeFactory;
import node.ComposeNodeSetter;
import node.ComposeNodeSetters;
import paddings.ScreenPaddings;
import pager.PagerStates;
import pager.ScopeHolder;
import runtime.ComposeNodeMarker;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import runtime.Composers;
import app.lazy.CompositionKey;
import runtime.Effects;
import app.lazy.LocalKey;
import runtime.MutableState;
import runtime.ProvidableLocal;
import app.lazy.StateRef;
import screens.ContentSlot1;
import app.ocr.result.PagerPageContent;
import states.DocumentListState;
import toolbar.ToolbarContentLambda;
import ui.Alignment;
import ui.EmptyModifier;
import ui.HorizontalAlignment;
import ui.Modifier;
import ui.VerticalAlignment;
import unit.Constraints;
import unit.Dp;
import utils.BitmapUtils2;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.PathBuilder;
import vector.VectorDefaults;
import widgets.JsonMapConverter;
import ui.zoom.ZoomableState;

public final class ContentLambda extends Lambda implements Function3 {
    /**
     * Selects the body that invoke runs, and renderVisibility and renderRowContent switch on it
     * again. For example, 7 goes through invoke case 7 to the default branch of renderVisibility,
     * and 9 goes through invoke's default to the default branch of renderRowContent.
     */
    public final int switchId;
    /**
     * Its type depends on switchId. Case 2 uses a mutable state that receives the child's height,
     * cases 3 and 5 use a state reference, case 6 the expanded state, and case 4 a BoxScope. Case
     * 7 uses a Dp state, cases 0 and 1 an icon lambda that may be null, and the remaining ids a
     * boolean state.
     */
    public final Object state;
    /**
     * Its type depends on switchId. Case 2 uses a mutable state that receives the child's width,
     * case 3 a list that may be null, case 5 a DocumentListState, and case 6 the selection
     * callback. Case 4 uses a Modifier, case 7 a color state, case 0 the title lambda, case 1 an
     * Icon position, and the remaining ids a state passed on to ToolbarContentLambda.
     */
    public final Object payload;
    /**
     * Its type depends on switchId. Case 2 uses a ZoomableState, cases 3, 5 and the remaining ids
     * a Function1, and case 6 and case 4 a String. Case 7 uses the track color state, case 0 the
     * actions lambda, and case 1 the button label.
     */
    public final Object extra;

    /**
     * Passes arity 3 to Lambda to match Function3. The captured objects are cast only inside
     * invoke, so a mismatch with switchId shows up there as a ClassCastException, not here.
     */
    public ContentLambda(Object state, Object payload, Object extra, int switchId) {
        super(3);
        this.switchId = switchId;
        this.state = state;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Composable cases receive a scope, a Composer and the change flags boxed as a Number, and
     * return Unit. Case 2 receives a MeasureScope, a Measurable and Constraints, and returns the
     * result of measureScope.layout.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        Unit unit = Unit.INSTANCE;
        EmptyMarker eMarker = Composers.empty;
        int switchId = this.switchId;
        Object e = this.extra;
        Object pl = this.payload;
        Object stored = this.state;
        switch (switchId) {
            case 0:
                renderRowContent((ReadyState) p1, (Composer) p2, ((Number) p3).intValue());
                return unit;
            case 1:
                renderRowContent((ReadyState) p1, (Composer) p2, ((Number) p3).intValue());
                return unit;
            case 2: {
                MeasureScope measureScope = (MeasureScope) p1;
                Measurable measurable = (Measurable) p2;
                // The constraints arrive boxed; the packed long is used both for measuring and for
                // the two unpacked values below.
                long constraints = ((Constraints) p3).value;
                KotlinIntrinsics.checkNotNullParameter("$this$layout", measureScope);
                KotlinIntrinsics.checkNotNullParameter("measurable", measurable);
                // The child is measured once with the incoming constraints. Its height and width
                // are then written into the two captured states, so any reader of those states
                // sees the size from the latest measure pass.
                Placeable placeable = measurable.measure(constraints);
                ((MutableState) stored).setValue(placeable.height);
                ((MutableState) pl).setValue(placeable.width);
                // The node's own size comes from the two values unpacked from the constraints, not
                // from the placeable, so the node's size does not follow the child's.
                int first = Constraints.unpackFirst(constraints);
                int second = Constraints.unpackSecond(constraints);
                // Placement is deferred to LayoutLambda, which gets the placeable, the original
                // packed constraints and the ZoomableState from extra.
                LayoutLambda placement = new LayoutLambda(placeable, constraints, (ZoomableState) e);
                return measureScope.layout(first, second, EmptyAlignmentLines.instance, placement);
            }
            case 3: {
                LazyItemScope item = (LazyItemScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                KotlinIntrinsics.checkNotNullParameter("$this$item", item);
                // Skip check: when the masked flags equal 16 and the composer is skipping, the
                // whole body is skipped. For example, changed = 16 gives 16 & 0x51 = 16. Any other
                // combination runs the body.
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                StateRef documentState = (StateRef) stored;
                // Both flags read the same state value. isPdf is true only for a Pdf instance, and
                // hasDocument for any non-null value, so a null value makes both false.
                boolean isPdf = documentState.getValue() instanceof Pdf;
                boolean hasDocument = documentState.getValue() != null;
                ImageVector pdfIcon = BitmapUtils2.cachedPdfIcon;
                // The icon vector is built once and cached for later compositions.
                if (pdfIcon == null) {
                    ImageVectorBuilder builder = new ImageVectorBuilder("Outlined.PictureAsPdf", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                    int defaultTint = VectorDefaults.defaultTint;
                    ColorPainter fill = new ColorPainter(ColorValue.black);
                    // The path mixes absolute moves and lines with relative curves and segments.
                    // Each close() ends one subpath before the next moveTo starts another.
                    PathBuilder path = new PathBuilder();
                    path.moveTo(20.0F, 2.0F);
                    path.lineTo(8.0F, 2.0F);
                    path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
                    path.verticalLineToRelative(12.0F);
                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.horizontalLineToRelative(12.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.lineTo(22.0F, 4.0F);
                    path.curveToRelative(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
                    path.close();
                    path.moveTo(20.0F, 16.0F);
                    path.lineTo(8.0F, 16.0F);
                    path.lineTo(8.0F, 4.0F);
                    path.horizontalLineToRelative(12.0F);
                    path.verticalLineToRelative(12.0F);
                    path.close();
                    path.moveTo(4.0F, 6.0F);
                    path.lineTo(2.0F, 6.0F);
                    path.verticalLineToRelative(14.0F);
                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.verticalLineToRelative(-2.0F);
                    path.lineTo(4.0F, 20.0F);
                    path.lineTo(4.0F, 6.0F);
                    path.close();
                    path.moveTo(16.0F, 12.0F);
                    path.lineTo(16.0F, 9.0F);
                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                    path.horizontalLineToRelative(-2.0F);
                    path.verticalLineToRelative(5.0F);
                    path.horizontalLineToRelative(2.0F);
                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.close();
                    path.moveTo(14.0F, 9.0F);
                    path.horizontalLineToRelative(1.0F);
                    path.verticalLineToRelative(3.0F);
                    path.horizontalLineToRelative(-1.0F);
                    path.lineTo(14.0F, 9.0F);
                    path.close();
                    path.moveTo(18.0F, 11.0F);
                    path.horizontalLineToRelative(1.0F);
                    path.verticalLineToRelative(-1.0F);
                    path.horizontalLineToRelative(-1.0F);
                    path.lineTo(18.0F, 9.0F);
                    path.horizontalLineToRelative(1.0F);
                    path.lineTo(19.0F, 8.0F);
                    path.horizontalLineToRelative(-2.0F);
                    path.verticalLineToRelative(5.0F);
                    path.horizontalLineToRelative(1.0F);
                    path.close();
                    path.moveTo(10.0F, 11.0F);
                    path.horizontalLineToRelative(1.0F);
                    path.curveToRelative(0.55F, 0.0F, 1.0F, -0.45F, 1.0F, -1.0F);
                    path.lineTo(12.0F, 9.0F);
                    path.curveToRelative(0.0F, -0.55F, -0.45F, -1.0F, -1.0F, -1.0F);
                    path.lineTo(9.0F, 8.0F);
                    path.verticalLineToRelative(5.0F);
                    path.horizontalLineToRelative(1.0F);
                    path.verticalLineToRelative(-2.0F);
                    path.close();
                    path.moveTo(10.0F, 9.0F);
                    path.horizontalLineToRelative(1.0F);
                    path.verticalLineToRelative(1.0F);
                    path.horizontalLineToRelative(-1.0F);
                    path.lineTo(10.0F, 9.0F);
                    path.close();
                    // The path is added with the black fill before build. The result is then
                    // stored in the static field, so later passes find it non-null and skip this
                    // block.
                    ImageVectorBuilder.addPath(builder, path.nodes, fill);
                    pdfIcon = builder.build();
                    BitmapUtils2.cachedPdfIcon = pdfIcon;
                }
                // A null list and an empty list both select resource 2131755389, and any non-empty
                // list selects 2131755390. The same list object is also captured by the click
                // handler.
                List items = (List) pl;
                Collection collection = (Collection) items;
                // The ClickHandler is created anew on every pass with the Function1 from extra and
                // the current list. It is not remembered, so each recomposition hands ItemRow a
                // new instance.
                CloseableUtils.ItemRow(isPdf, hasDocument, pdfIcon,
                        BitmapUtils2.stringResource(collection != null && !collection.isEmpty() ? 2131755390 : 2131755389, composer),
                        new ClickHandler(25, (Function1) e, items), composer, 0);
                return unit;
            }
            case 4: {
                VisibilityScope scope = (VisibilityScope) p1;
                Composer composer = (Composer) p2;
                ((Number) p3).intValue();
                renderVisibility(scope, composer);
                return unit;
            }
            case 5: {
                PaddingValues scaffoldPaddings = (PaddingValues) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                KotlinIntrinsics.checkNotNullParameter("scaffoldPaddings", scaffoldPaddings);
                // If the caller left the 0xe bits unset, the composer is asked whether
                // scaffoldPaddings changed, and 4 (changed) or 2 (unchanged) is merged in. For
                // example, changed = 16 with unchanged paddings gives 18, and 18 & 0x5b = 18, so a
                // skipping composer skips. With changed paddings it gives 20, and 20 & 0x5b = 16,
                // so the body runs.
                if ((((changed & 0xe) == 0 ? changed | (((ComposerImpl) composer).changed(scaffoldPaddings) ? 4 : 2) : changed) & 0x5b) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // The StateSetter is cached in its own replaceable group. It is rebuilt only when
                // pageState changed or the slot still holds the empty marker, as on the first
                // composition.
                composerImpl.startReplaceableGroup(-129004575);
                StateRef pageState = (StateRef) stored;
                boolean invalid = composerImpl.changed(pageState);
                Object nextSlot = composerImpl.rememberedValue();
                if (invalid || nextSlot == eMarker) {
                    nextSlot = new StateSetter(pageState, 9);
                    composerImpl.updateRememberedValue(nextSlot);
                }
                Function0 pageCount = (Function0) nextSlot;
                composerImpl.endReplaceableGroup(false);
                // The cached function is the first argument to rememberPagerState, so a new
                // pageState yields a new function passed to the pager state.
                ScopeHolder pagerState = PagerStates.rememberPagerState(pageCount, composerImpl, 0);
                // The effect is keyed on the pager state's key and restarts when that key changes.
                // It runs ContentSlot1 with the document list state from payload and the pager
                // state.
                Effects.launchedEffect(pagerState.getKey(), new ContentSlot1((DocumentListState) pl, pagerState, null), composerImpl);
                EmptyModifier companion = EmptyModifier.instance;
                FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                // The column fills the available space minus the scaffold paddings. Its children,
                // in order, are the pager, a 16-unit spacer, the page indicator and another
                // 16-unit spacer.
                Modifier paddedModifier = androidx.compose.foundation.layout.a_2.n(fillMaxSize, scaffoldPaddings);
                HorizontalAlignment horizontalAlignment = Alignment.centerHorizontally;
                Function1 onPageChanged = (Function1) e;
                ColumnPolicy columnPolicy = ColumnPolicies.measurePolicy(Arrangements.top, horizontalAlignment, composerImpl, 48);
                int hashedKey = composerImpl.compoundKeyHash;
                CompositionKey currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
                Modifier materialized = ModifierMaterializer.materialize(composerImpl, paddedModifier);
                ComposeNode.companion.getClass();
                ComposeNodeFactory factory = ComposeNodeSetters.constructor;
                // This node sequence recurs in every layout in this file. The applier must be a
                // ComposeNodeMarker or a runtime error is raised. Then startNode opens the node,
                // which is created when inserting and reused otherwise, and only after that are
                // its measure policy, local map, key hash and modifier set on it.
                if (!(composerImpl.applier instanceof ComposeNodeMarker)) {
                    BitmapUtils2.composeRuntimeError();
                    throw null;
                }
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.setNodeValue(composerImpl, columnPolicy, ComposeNodeSetters.setMeasurePolicy);
                BitmapUtils2.setNodeValue(composerImpl, currentCompositionLocalScope, ComposeNodeSetters.setCompositionLocalMap);
                ComposeNodeSetter keyHashSetter = ComposeNodeSetters.setCompositeKeyHash;
                // The key hash is written only when inserting or when the remembered value no
                // longer matches it. This avoids a redundant write on an unchanged recomposition.
                if (composerImpl.inserting || !KotlinIntrinsics.matchesInt(composerImpl.rememberedValue(), hashedKey)) {
                    ErrorFormatter.setGroupIfNeeded(hashedKey, composerImpl, hashedKey, keyHashSetter);
                }
                BitmapUtils2.setNodeValue(composerImpl, materialized, ComposeNodeSetters.setModifier);
                // The pager gets its own modifier: full size padded by
                // ScreenPaddings.contentPadding, separate from the scaffold paddings on the
                // column. Each page is rendered by PagerPageContent with pageState, pagerState and
                // the page-change callback from extra.
                StateFactory.horizontalPager(pagerState, androidx.compose.foundation.layout.a_2.n(fillMaxSize, ScreenPaddings.contentPadding),
                        androidx.compose.foundation.layout.a_2.b(28, 2), null, 0, -14, null, null, false, false,
                        null, null, null,
                        LambdaDefaults.composableLambda(-997636801, new PagerPageContent(pageState, pagerState, onPageChanged, 0), composerImpl),
                        composerImpl, 197040, 3072, 8152);
                float spacing = 16;
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.b(companion, spacing), composerImpl);
                JsonMapConverter.pageIndicator(androidx.compose.foundation.layout.d_2.p(companion, null, 3), pagerState, composerImpl, 6, 0);
                androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.b(companion, spacing), composerImpl);
                // Closes the column node opened by startNode. The true flag marks a node group,
                // unlike the replaceable groups closed with false.
                composerImpl.endReplaceableGroup(true);
                return unit;
            }
            case 6: {
                DropdownScope dropdownScope = (DropdownScope) p1;
                Composer composer = (Composer) p2;
                int changed = ((Number) p3).intValue();
                KotlinIntrinsics.checkNotNullParameter("$this$DropdownMenu", dropdownScope);
                // Same skip rule as case 3: masked flags of 16 plus a skipping composer skip both
                // menu items.
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return unit;
                    }
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                composerImpl.startReplaceableGroup(-986202934);
                MutableState expanded = (MutableState) stored;
                boolean expandedChanged = composerImpl.changed(expanded);
                Function1 onSelected = (Function1) pl;
                // The non-short-circuit | makes every changed() call run on each pass, even once
                // an earlier one returned true. The composer therefore sees the same calls every
                // time.
                boolean invalid = expandedChanged | composerImpl.changed(onSelected);
                String s = (String) e;
                boolean invalidFirst = invalid | composerImpl.changed(s);
                Object firstSlot = composerImpl.rememberedValue();
                if (invalidFirst || firstSlot == eMarker) {
                    // Variant 1 backs the first item and variant 2 the second. Each lives in its
                    // own replaceable group with its own slot, so the two click callbacks are
                    // cached and invalidated separately, on the same three inputs.
                    firstSlot = new StateLambda(expanded, onSelected, s, 1);
                    composerImpl.updateRememberedValue(firstSlot);
                }
                Function0 onFirstClick = (Function0) firstSlot;
                composerImpl.endReplaceableGroup(false);
                JsonMapConverter.dropdownMenuItem(onFirstClick, null, false, null, null, DropdownItemSingletons.firstItemContent, composerImpl, 196608, 30);
                composerImpl.startReplaceableGroup(-986181553);
                // The second item rechecks expanded, onSelected and the string rather than reusing
                // the first result, because each remembered slot is compared on its own.
                boolean invalidSecond = composerImpl.changed(expanded) | composerImpl.changed(onSelected) | composerImpl.changed(s);
                Object secondSlot = composerImpl.rememberedValue();
                if (invalidSecond || secondSlot == eMarker) {
                    secondSlot = new StateLambda(expanded, onSelected, s, 2);
                    composerImpl.updateRememberedValue(secondSlot);
                }
                Function0 onSecondClick = (Function0) secondSlot;
                composerImpl.endReplaceableGroup(false);
                JsonMapConverter.dropdownMenuItem(onSecondClick, null, false, null, null, DropdownItemSingletons.secondItemContent, composerImpl, 196608, 30);
                return unit;
            }
            case 7: {
                VisibilityScope scope = (VisibilityScope) p1;
                Composer composer = (Composer) p2;
                ((Number) p3).intValue();
                renderVisibility(scope, composer);
                return unit;
            }
            // Any switchId outside 0 to 7 lands here and reaches the default branch of
            // renderRowContent.
            default:
                renderRowContent((ReadyState) p1, (Composer) p2, ((Number) p3).intValue());
                return unit;
        }
    }

    /**
     * Builds the content of an animated-visibility slot, with no skip check. Id 4 draws a box
     * aligned to the centre holding a text label. Every other id, which from invoke means 7, draws
     * a progress indicator from three state values.
     */
    public final void renderVisibility(VisibilityScope scope, Composer composer) {
        int switchId = this.switchId;
        Object e = this.extra;
        Object pl = this.payload;
        Object stored = this.state;
        switch (switchId) {
            case 4: {
                KotlinIntrinsics.checkNotNullParameter("$this$AnimatedVisibility", scope);
                // The Modifier from payload is wrapped by d_2.p and then a_2.o before being
                // aligned to the centre of the BoxScope held in state.
                Modifier modifier = ((BoxScope) stored)
                        .align(androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.d_2.p((Modifier) pl,
                        null, 3), 24), Alignment.center);
                String s = (String) e;
                MeasurePolicy measurePolicy = Boxes.measurePolicy(Alignment.topStart, false);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int hashedKey = composerImpl.compoundKeyHash;
                CompositionKey currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
                Modifier materialized = ModifierMaterializer.materialize(composer, modifier);
                ComposeNode.companion.getClass();
                ComposeNodeFactory factory = ComposeNodeSetters.constructor;
                if (!(composerImpl.applier instanceof ComposeNodeMarker)) {
                    BitmapUtils2.composeRuntimeError();
                    throw null;
                }
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.setNodeValue(composer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
                BitmapUtils2.setNodeValue(composer, currentCompositionLocalScope, ComposeNodeSetters.setCompositionLocalMap);
                ComposeNodeSetter keyHashSetter = ComposeNodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !KotlinIntrinsics.matchesInt(composerImpl.rememberedValue(), hashedKey)) {
                    ErrorFormatter.setGroupIfNeeded(hashedKey, composerImpl, hashedKey, keyHashSetter);
                }
                BitmapUtils2.setNodeValue(composer, materialized, ComposeNodeSetters.setModifier);
                // The label from extra is the box's only child. It is emitted before the node is
                // closed below.
                KotlinIntrinsics.renderLabel(0, composer, s);
                composerImpl.endReplaceableGroup(true);
                return;
            }
            default: {
                KotlinIntrinsics.checkNotNullParameter("$this$AnimatedVisibility", scope);
                FillElement fillMaxSize = androidx.compose.foundation.layout.d_2.c;
                // All three states are read on each call: the width from the Dp state, the
                // indicator color from payload, and the track color from extra with alpha set to
                // 0.4. A change to any of them shows on the next pass.
                float width = ((Dp) ((StateRef) stored).getValue()).value;
                CloseableUtils.renderProgress(fillMaxSize, ((ColorValue) ((StateRef) pl).getValue()).value,
                        ColorValue.withAlpha(((ColorValue) ((StateRef) e).getValue()).value, 0.4F), width, 0.0F, composer, 6, 16);
                return;
            }
        }
    }

    /**
     * Handles three row-shaped bodies. Id 0 builds a title row with an optional navigation icon
     * and an actions slot. Id 1 builds a button's content with an optional icon on either side of
     * the label. Any other id wraps ToolbarContentLambda in an animated-visibility block.
     */
    public final void renderRowContent(ReadyState scope, Composer composer, int changed) {
        VerticalAlignment centerVertically = Alignment.centerVertically;
        EmptyModifier companion = EmptyModifier.instance;
        int switchId = this.switchId;
        int unchangedBits = 2;
        Object e = this.extra;
        Object pl = this.payload;
        Object stored = this.state;
        switch (switchId) {
            case 0: {
                // If the 6 bits are unset, the scope's change state is merged in as 4 or 2. For
                // example, changed = 16 with an unchanged scope gives 18, and 18 & 0x13 = 18, so
                // the body can skip. A changed scope gives 20, and 20 & 0x13 = 16, so the body
                // runs.
                if ((((changed & 6) == 0 ? changed | (((ComposerImpl) composer).changed(scope) ? 4 : unchangedBits) : changed) & 0x13) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                Function2 navigationIcon = (Function2) stored;
                // With no navigation icon, a fixed inset spacer takes its place. Each branch has
                // its own replaceable-group key, so switching between them replaces the content
                // rather than reusing it.
                if (navigationIcon == null) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceableGroup(1108907693);
                    androidx.compose.foundation.layout.a_2.d(Spacers.titleInsetModifier, composerImpl);
                    composerImpl.endReplaceableGroup(false);
                } else {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    composerImpl.startReplaceableGroup(1108973289);
                    Modifier iconModifier = Spacers.titleIconModifier;
                    ColumnLayout rowPolicy = BoxLayout.measurePolicy(Arrangements.start, centerVertically, composerImpl, 48);
                    int hashedKey = composerImpl.compoundKeyHash;
                    CompositionKey currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
                    Modifier materialized = ModifierMaterializer.materialize(composerImpl, iconModifier);
                    ComposeNode.companion.getClass();
                    ComposeNodeFactory factory = ComposeNodeSetters.constructor;
                    if (!(composerImpl.applier instanceof ComposeNodeMarker)) {
                        BitmapUtils2.composeRuntimeError();
                        throw null;
                    }
                    composerImpl.startNode();
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    BitmapUtils2.setNodeValue(composerImpl, rowPolicy, ComposeNodeSetters.setMeasurePolicy);
                    BitmapUtils2.setNodeValue(composerImpl, currentCompositionLocalScope, ComposeNodeSetters.setCompositionLocalMap);
                    ComposeNodeSetter keyHashSetter = ComposeNodeSetters.setCompositeKeyHash;
                    if (composerImpl.inserting || !KotlinIntrinsics.matchesInt(composerImpl.rememberedValue(), hashedKey)) {
                        ErrorFormatter.setGroupIfNeeded(hashedKey, composerImpl, hashedKey, keyHashSetter);
                    }
                    BitmapUtils2.setNodeValue(composerImpl, materialized, ComposeNodeSetters.setModifier);
                    ProvidableLocal contentAlpha = ContentAlpha.local;
                    long contentColor = ((ColorValue) composerImpl.consume(DividerColor.local)).value;
                    // The icon alpha is 1.0 when the a_2.q value of the divider color is above 0.5
                    // under tokens reporting isLight, or below 0.5 otherwise; in any other case it
                    // is 0.87. For example, light tokens with 0.7 give 1.0, and light tokens with
                    // 0.3 give 0.87.
                    StateFactory.provideLocal(contentAlpha.provides((((ColorTokens) composerImpl.consume(LocalContentColor.local)).isLight() ? androidx.compose.ui.graphics.a_2.q(contentColor) > 0.5
                            : androidx.compose.ui.graphics.a_2.q(contentColor) < 0.5) ? 1.0F : 0.87F), navigationIcon, composerImpl, 8);
                    // Two closes in this order: first the icon row node, then the replaceable
                    // group opened for this branch.
                    composerImpl.endReplaceableGroup(true);
                    composerImpl.endReplaceableGroup(false);
                }
                // The title row takes the remaining width through weight in the ReadyState scope,
                // so it sits between the icon area and the actions.
                Modifier titleModifier = ErrorFormatter.weight(scope, androidx.compose.foundation.layout.d_2.b);
                Function2 title = (Function2) pl;
                ColumnLayout titlePolicy = BoxLayout.measurePolicy(Arrangements.start, centerVertically, composer, 48);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int hashedKey = composerImpl.compoundKeyHash;
                CompositionKey currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
                Modifier materialized = ModifierMaterializer.materialize(composer, titleModifier);
                ComposeNode.companion.getClass();
                ComposeNodeFactory factory = ComposeNodeSetters.constructor;
                if (!(composerImpl.applier instanceof ComposeNodeMarker)) {
                    BitmapUtils2.composeRuntimeError();
                    throw null;
                }
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.setNodeValue(composer, titlePolicy, ComposeNodeSetters.setMeasurePolicy);
                BitmapUtils2.setNodeValue(composer, currentCompositionLocalScope, ComposeNodeSetters.setCompositionLocalMap);
                ComposeNodeSetter keyHashSetter = ComposeNodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !KotlinIntrinsics.matchesInt(composerImpl.rememberedValue(), hashedKey)) {
                    ErrorFormatter.setGroupIfNeeded(hashedKey, composerImpl, hashedKey, keyHashSetter);
                }
                BitmapUtils2.setNodeValue(composer, materialized, ComposeNodeSetters.setModifier);
                LocalKey localTextStyle = TextStyleDefaults.localTextStyle;
                ComposerImpl currentComposer = (ComposerImpl) composer;
                // The title lambda is wrapped in WrappedContentLambda and drawn with the
                // titleStyle of whatever text style the composition currently provides.
                TextBlock.render(((TextStyleHolder) currentComposer.consume(localTextStyle)).titleStyle,
                        LambdaDefaults.composableLambda(-1654084516, new WrappedContentLambda(4, title), composer), composer, 48);
                composerImpl.endReplaceableGroup(true);
                // After the title node closes, the actions lambda from extra is provided with
                // alpha 0.74 or 0.6. The choice uses the same light-tokens rule as the icon alpha.
                ProvidableLocal contentAlpha = ContentAlpha.local;
                long contentColor = ((ColorValue) currentComposer.consume(DividerColor.local)).value;
                StateFactory.provideLocal(contentAlpha.provides((((ColorTokens) currentComposer.consume(LocalContentColor.local)).isLight() ? androidx.compose.ui.graphics.a_2.q(contentColor) > 0.5
                        : androidx.compose.ui.graphics.a_2.q(contentColor) < 0.5) ? 0.74F : 0.6F),
                        LambdaDefaults.composableLambda(2129753671, new ContentSlot((Function3) e, 0), composer), composer, 56);
                return;
            }
            case 1: {
                KotlinIntrinsics.checkNotNullParameter("$this$Button", scope);
                if ((changed & 0x51) == 16) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                FillElement fillMaxWidth = androidx.compose.foundation.layout.d_2.a;
                ButtonLayout center = Arrangements.center;
                Function2 icon = (Function2) stored;
                Icon iconPosition = (Icon) pl;
                String btnLabel = (String) e;
                // The row fills the width and centers its children both ways, so icon, spacer and
                // label stay grouped in the middle.
                ColumnLayout rowPolicy = BoxLayout.measurePolicy(center, centerVertically, composer, 54);
                ComposerImpl composerImpl = (ComposerImpl) composer;
                int hashedKey = composerImpl.compoundKeyHash;
                CompositionKey currentCompositionLocalScope = composerImpl.currentCompositionLocalScope();
                Modifier materialized = ModifierMaterializer.materialize(composer, fillMaxWidth);
                ComposeNode.companion.getClass();
                ComposeNodeFactory factory = ComposeNodeSetters.constructor;
                if (!(composerImpl.applier instanceof ComposeNodeMarker)) {
                    BitmapUtils2.composeRuntimeError();
                    throw null;
                }
                composerImpl.startNode();
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                BitmapUtils2.setNodeValue(composer, rowPolicy, ComposeNodeSetters.setMeasurePolicy);
                BitmapUtils2.setNodeValue(composer, currentCompositionLocalScope, ComposeNodeSetters.setCompositionLocalMap);
                ComposeNodeSetter keyHashSetter = ComposeNodeSetters.setCompositeKeyHash;
                if (composerImpl.inserting || !KotlinIntrinsics.matchesInt(composerImpl.rememberedValue(), hashedKey)) {
                    ErrorFormatter.setGroupIfNeeded(hashedKey, composerImpl, hashedKey, keyHashSetter);
                }
                BitmapUtils2.setNodeValue(composer, materialized, ComposeNodeSetters.setModifier);
                // Each icon slot has its own replaceable group that opens and closes even when no
                // icon is shown, so the label keeps the same place in the group structure.
                composerImpl.startReplaceableGroup(2024572412);
                // An icon is drawn only when it is non-null and its position matches this side. A
                // null icon, or any other Icon value, leaves the label alone. A 10-unit spacer
                // goes between icon and label.
                if (icon != null && iconPosition == Icon.Left) {
                    KotlinIntrinsics.renderIcon(icon, composer, 0);
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.l(companion, 10), composer);
                }
                composerImpl.endReplaceableGroup(false);
                LocalKey localTextStyle = TextStyleDefaults.localTextStyle;
                JsonMapConverter.text(null, btnLabel, 0L, 0, ((TextStyleHolder) ((ComposerImpl) composer).consume(localTextStyle)).buttonStyle, 0L, 0, composer, 0, 109);
                composerImpl.startReplaceableGroup(2024580765);
                if (icon != null && iconPosition == Icon.Right) {
                    androidx.compose.foundation.layout.a_2.d(androidx.compose.foundation.layout.d_2.l(companion, 10), composer);
                    KotlinIntrinsics.renderIcon(icon, composer, 0);
                }
                composerImpl.endReplaceableGroup(false);
                // Closes the row node; the two replaceable groups inside it were already closed
                // with false.
                composerImpl.endReplaceableGroup(true);
                return;
            }
            default:
                KotlinIntrinsics.checkNotNullParameter("$this$GalleroPreviewToolbar", scope);
                // If the 0xe bits are unset, the scope's change state is merged in as 4 or 2. Then
                // changed = 18, as from 16 | 2, allows skipping, since 18 & 0x5b = 18.
                if ((changed & 0xe) == 0) {
                    changed |= ((ComposerImpl) composer).changed(scope) ? 4 : unchangedBits;
                }
                if ((changed & 0x5b) == 18) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The content is visible while the boolean state is false, with a_2.b and a_2.c
                // passed as the transitions. Only the scope's 0xe change bits are forwarded,
                // combined with the constant flags.
                BitmapUtils2.animatedVisibility(scope, !(Boolean) ((StateRef) stored).getValue(), null, androidx.compose.animation.a_2.b(null, 3),
                        androidx.compose.animation.a_2.c(null, 3), null,
                        LambdaDefaults.composableLambda(-1530797756, new ToolbarContentLambda((StateRef) pl, (Function1) e, 4), composer),
                        composer, changed & 0xe | 0x186c00, 18);
                return;
        }
    }
}
