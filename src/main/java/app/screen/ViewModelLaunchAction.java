/*
 * Zero-argument action that starts one of three coroutines on the scope returned by
 * X_2.f(viewModel). Index 0 starts ContentActionCoroutine, index 1 starts PrimaryActionCoroutine,
 * and any other index starts SecondaryActionCoroutine. ScreenContent creates it with indices 0, 1
 * and 2. Every invoke launches a new coroutine, so repeated calls start independent ones.
 */
package app.screen;

import app.dialog.KotlinIntrinsics;
import androidx.lifecycle.X_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelLaunchAction extends Lambda implements Function0 {
    public final ScanViewModel viewModel;
    public final int actionIndex;

    public ViewModelLaunchAction(ScanViewModel scanViewModel, int i) {
        super(0);
        this.actionIndex = i;
        this.viewModel = scanViewModel;
    }

    public final void launch() {
        int actionIndex = this.actionIndex;
        ScanViewModel viewModel = this.viewModel;
        switch (actionIndex) {
            case 0:
                KotlinIntrinsics.launchIn(X_2.f(viewModel), null, null, new ContentActionCoroutine(viewModel, null), 3);
                return;
            case 1:
                KotlinIntrinsics.launchIn(X_2.f(viewModel), null, null, new PrimaryActionCoroutine(viewModel, null), 3);
                return;
            default:
                KotlinIntrinsics.launchIn(X_2.f(viewModel), null, null, new SecondaryActionCoroutine(viewModel, null), 3);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every case calls launch, which does its own switch on actionIndex.
        switch (this.actionIndex) {
            case 0:
                launch();
                return unit;
            case 1:
                launch();
                return unit;
            default:
                launch();
                return unit;
        }
    }
}
