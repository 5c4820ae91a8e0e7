/*
 * Renders a toolbar row inside a composable receiver scope: a secondary icon button, a back
 * button, and an offset layout whose content callback captures the stored title, states and click
 * handlers. The constructor stores every input, and invoke reads them on each pass, taking the
 * receiver, the composer and an integer of flags. Click and layout callbacks are kept in the
 * composer's remembered slots and rebuilt only when the inputs checked for change differ, so a
 * recomposition reuses them. xOffset is handed to a callback on the back button's layout modifier,
 * and its current value, halved and negated, places the offset layout.
 */
package app.ocr.result;

import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.StateRef;
import app.lazy.IntStateHolder;
import app.lazy.ToolbarLayout;
import app.lazy.EmptyMarker;

import app.ui2.IconButtonWrapper;

import app.ocr.ui.ReadyState;
import app.ocr.ui.UiCallbackLambda;

import ui.zoom.DispatchingLambda;

import app.scanner.ui.ErrorFormatter;
import app.scanner.ui.ScanViewModel2;

import composables.ComposableLambda;
import composables.LambdaDefaults;
import composables.MeasureScope;

import content.StateContentLambda;

import modifier.Modifier;
import modifier.ModifierElement;

import app.dialog.KotlinIntrinsics;

import utils.CloseableUtils;

import offsets.OffsetSide;

import collections.CollectionUtils2;

import runtime.ArityLambda;

import functions.Function0;
import functions.Function1;
import functions.ThreeArgFunction;

import units.Unit;

public final class GalleroPreviewToolbar extends ArityLambda implements ThreeArgFunction {

    /**
     * Boolean state read on each pass: true gives both icon buttons alpha 0, and false gives alpha
     * 1.
     */
    public final StateRef visibleState;
    public final Function1 onItemClick;
    public final Function0 onBackClick;
    public final ToolbarLayout layout;
    /**
     * Integer state handed to the back button's layout callback; its current value sets both
     * coordinates of the layout offset.
     */
    public final IntStateHolder xOffset;
    public final Function1 onSecondaryClick;
    public final String title;
    public final StateRef titleState;
    public final StateRef secondaryState;
    public final Function0 onNavigate;

    public GalleroPreviewToolbar(StateRef visibleState,
                                 Function1 onItemClick,
                                 Function0 onBackClick,
                                 ToolbarLayout layout,
                                 IntStateHolder xOffset,
                                 Function1 onSecondaryClick,
                                 String title,
                                 StateRef titleState,
                                 StateRef secondaryState,
                                 Function0 onNavigate){
        // Arity 3 matches invoke's three arguments: receiver scope, composer and flags.
        super(3);
        this.visibleState = visibleState;
        this.onItemClick = onItemClick;
        this.onBackClick = onBackClick;
        this.layout = layout;
        this.xOffset = xOffset;
        this.onSecondaryClick = onSecondaryClick;
        this.title = title;
        this.titleState = titleState;
        this.secondaryState = secondaryState;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        ReadyState readyState;

        Composer composer = (Composer) o2;
        int num = ((Number) o3).intValue();
        Unit unit = Unit.INSTANCE;
        int intValue = num;
        readyState = (ReadyState) o1;
        // The cast to ReadyState comes before the check, so a receiver of the wrong type fails
        // with ClassCastException, and a null one fails the check.
        KotlinIntrinsics.checkNotNullParameter("$this$GalleroPreviewToolbar", readyState);
        ComposerImpl skipComposer;
        // When the flags match the tested bit pattern and the composer reports skipping, the
        // previous output is kept and nothing below runs.
        if ((intValue & 81) == 16 && (skipComposer = (ComposerImpl) composer).getSkipping())
        {
            skipComposer.skipToGroupEnd();
        }
        else
        {
            float alpha;
            if ((Boolean) visibleState.getValue())
            {
                alpha = 0f;
            }
            else
            {
                alpha = 1f;
            }
            ModifierElement modifier = androidx.compose.ui.draw.a_2.a(Modifier.EMPTY, alpha);
            ComposerImpl composerImpl = (ComposerImpl) composer;
            // Each replace group fences off the remembered slot read inside it from the slots in
            // later groups, and every start must be paired with the end that follows it.
            composerImpl.startReplaceGroup(1193269119);
            Function1 objectToAlpha = onItemClick;
            boolean z = composerImpl.changed(objectToAlpha);
            Object value = composerImpl.rememberedValue();
            ScanViewModel2 empty = EmptyMarker.EMPTY;
            // The click handler is rebuilt when onItemClick changed since the last pass or the
            // slot still holds the EMPTY marker; otherwise the remembered value is used as is.
            Function0 clickHandler = (Function0) (z || value == empty ? ErrorFormatter.wrapCallback(18, objectToAlpha, composerImpl) : value);
            composerImpl.endReplaceGroup(false);
            // The secondary button gets the handler and the faded modifier from the steps above,
            // with content built from secondaryState.
            IconButtonWrapper.render(clickHandler, modifier, false, null, LambdaDefaults.composableLambda(-59311289, new StateContentLambda(secondaryState, 5), composerImpl), composerImpl, 24576, 12);
            composerImpl.startReplaceGroup(1193306863);
            Object measureCallback = composerImpl.rememberedValue();
            // This callback depends only on xOffset, which is not checked for change, so it is
            // created once and then reused on every later pass.
            if (measureCallback == empty)
            {
                measureCallback = new DispatchingLambda(6, xOffset);
                composerImpl.updateRememberedValue(measureCallback);
            }
            composerImpl.endReplaceGroup(false);
            // The back button's modifier first attaches the remembered callback to the empty
            // modifier and then applies the same alpha as the secondary button.
            ModifierElement visibilityModifier = androidx.compose.ui.draw.a_2.a(androidx.compose.ui.layout.a_2.j(Modifier.EMPTY, (Function1) measureCallback), alpha);
            ComposableLambda iconStyle = ToolbarStyles.iconStyle;
            IconButtonWrapper.render(onBackClick, visibilityModifier, false, null, iconStyle, composerImpl, 24582, 12);
            int rowWidthPx = xOffset.getIntValue();
            // Only LEFT/RIGHT/NONE are valid horizontally and TOP/BOTTOM/NONE vertically.
            OffsetSide horizontalSide = OffsetSide.LEFT;
            OffsetSide verticalSide = OffsetSide.BOTTOM;
            OffsetSide noSide = OffsetSide.NONE;
            if (!CloseableUtils.listOf(new OffsetSide[]{horizontalSide, OffsetSide.RIGHT, noSide}).contains(horizontalSide))
            {
                String message = "Given wrong value for x offset! Valid values are: "
                        .concat(CollectionUtils2.joinToString((Iterable) OffsetSide.horizontalValues, null, null, null, null, 63)).toString();
                throw new IllegalArgumentException(message);
            }
            if (!CloseableUtils.listOf(new OffsetSide[]{OffsetSide.TOP, verticalSide, noSide}).contains(verticalSide))
            {
                String message = "Given wrong value for y offset! Valid values are: "
                        .concat(CollectionUtils2.joinToString((Iterable) OffsetSide.verticalValues, null, null, null, null, 63)).toString();
                throw new IllegalArgumentException(message);
            }
            // Example: a value of 300 gives x = -150.0, and the packed offset is (-150.0, -150.0),
            // because both axes take the same number.
            float x = (float) (-1 * ((rowWidthPx / 2.0f)));
            long offset = MeasureScope.packOffset(x, x);
            composerImpl.startReplaceGroup(1193335151);
            // Single bar operators so that every changed call runs on each pass, whatever the
            // earlier results are.
            boolean z3 = composerImpl.changed(onSecondaryClick)
                    | composerImpl.changed(title)
                    | composerImpl.changed(titleState)
                    | composerImpl.changed(secondaryState)
                    | composerImpl.changed(onItemClick);

            Object callback = composerImpl.rememberedValue();
            // The callback is rebuilt when any of the five checked inputs changed or nothing was
            // remembered yet, and it is then stored for the next pass.
            if (z3 || callback == empty)
            {
                callback = new UiCallbackLambda(onNavigate, onSecondaryClick, title, titleState, secondaryState, onItemClick, 4);
                composerImpl.updateRememberedValue(callback);
            }
            composerImpl.endReplaceGroup(false);
            // The offset layout receives the stored layout, the packed offset and the remembered
            // callback as its content.
            KotlinIntrinsics.renderOffsetLayout(null, layout, offset, null, (Function1) callback, composerImpl, 48, 9);
        }
        return unit;
    }
}
