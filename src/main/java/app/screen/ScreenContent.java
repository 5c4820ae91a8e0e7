/*
 * Composable body whose kind field picks one of three screens for a ScanViewModel, each laid out
 * with the same layout constant and wired to view-model actions. Kind 0 shows start content with
 * ViewModelLaunchAction 0, and kind 1 shows choice content with actions 1 and 2. Any other kind
 * shows action content driven by an ActionAdapter of variant 25. invoke only unboxes its arguments
 * and defers to renderContent, whose branches share one skip check.
 */
package app.screen;

import app.callbacks.ActionAdapter;
import app.dialog.KotlinIntrinsics;
import app.demo.events.ComposeHelpersKt;
import app.ui.common.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ScreenContent extends Lambda implements Function2 {
    public final int kind;
    public final ScanViewModel viewModel;

    public ScreenContent(ScanViewModel scanViewModel, int i) {
        super(2);
        this.kind = i;
        this.viewModel = scanViewModel;
    }

    public final void renderContent(z0.o_2 composer, int i) {
        int i3 = this.kind;
        ScanViewModel scanViewModel = this.viewModel;
        switch (i3) {
            case 0:
                // Mask 11 keeps bits 0, 1 and 3, so an early return is possible only when the
                // masked value is exactly 2 and y() is true. For example, 2 and 6 pass the test,
                // while 3 and 10 do not.
                if ((i & 11) == 2) {
                    z0.s_2 composerImpl = (z0.s_2) composer;
                    if (composerImpl.y()) {
                        composerImpl.N();
                        return;
                    }
                }
                // Each pass builds a fresh action that captures the view model, so a triggered
                // action launches its coroutine through X_2.f(viewModel).
                KotlinIntrinsics.startContent(androidx.compose.foundation.layout.d_2.c, new ViewModelLaunchAction(scanViewModel, 0), composer, 6);
                return;
            case 1:
                if ((i & 11) == 2) {
                    z0.s_2 composerImpl2 = (z0.s_2) composer;
                    if (composerImpl2.y()) {
                        composerImpl2.N();
                        return;
                    }
                }
                UiUtils.choiceContent(androidx.compose.foundation.layout.d_2.c, new ViewModelLaunchAction(scanViewModel, 1), new ViewModelLaunchAction(scanViewModel, 2), composer, 6);
                return;
            default:
                if ((i & 11) == 2) {
                    z0.s_2 composerImpl3 = (z0.s_2) composer;
                    if (composerImpl3.y()) {
                        composerImpl3.N();
                        return;
                    }
                }
                ComposeHelpersKt.actionContent(androidx.compose.foundation.layout.d_2.c, new ActionAdapter(25, scanViewModel), composer, 6, 0);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        // All three cases make the same call, because renderContent switches on kind itself.
        switch (this.kind) {
            case 0:
                renderContent((z0.o_2) obj, ((Number) obj2).intValue());
                return unit;
            case 1:
                renderContent((z0.o_2) obj, ((Number) obj2).intValue());
                return unit;
            default:
                renderContent((z0.o_2) obj, ((Number) obj2).intValue());
                return unit;
        }
    }
}
