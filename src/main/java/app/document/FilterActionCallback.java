/*
 * Zero-argument callback that turns a fixed action index into a view-model effect. invoke always
 * calls dispatchAction, which maps indices 0–5 and 8 to ScanAction dispatches and 6 and 7 to
 * setting selectionFlag to PlainFilterState.Option5. Any other index dispatches
 * FIRST_DIALOG_DISMISSED. SettingsScreenContent creates one instance per dialog, toggle or back
 * handler, for example index 4 for back presses.
 */
package app.document;

import functions.Function0;
import lambdas.ArityLambda;
import base.Unit;

// Runs the view-model action chosen by actionIndex.
public final class FilterActionCallback extends ArityLambda implements Function0 {

    /**
     * Fixed at construction; it selects the branch on every call.
     */
    public final int actionIndex;
    public final ScanViewModel2 host;

    public FilterActionCallback(ScanViewModel2 host, int index) {
        super(0);
        this.actionIndex = index;
        this.host = host;
    }

    public final void dispatchAction() {
        ScanViewModel2 vm = this.host;
        PlainFilterState sel = PlainFilterState.Option5;
        // Index 9, which SettingsScreenContent passes as a dismiss handler, has no case of its own
        // and reaches the default branch.
        switch (actionIndex) {
            case 0:
                vm.dispatch(ScanAction.SECOND_DIALOG_CONFIRMED);
                break;
            case 1:
                vm.dispatch(ScanAction.SECOND_DIALOG_DISMISSED);
                break;
            case 2:
                vm.dispatch(ScanAction.INPUT_DIALOG_DISMISSED);
                break;
            case 3:
                vm.dispatch(ScanAction.QUALITY_DIALOG_DISMISSED);
                break;
            case 4:
                vm.dispatch(ScanAction.BACK_PRESSED);
                break;
            case 5:
                vm.dispatch(ScanAction.PREVIEW_DISMISSED);
                break;
            // Cases 6 and 7 do not dispatch; both write the same Option5 value straight into
            // selectionFlag.
            case 6:
                vm.selectionFlag.setValue(sel);
                break;
            case 7:
                vm.selectionFlag.setValue(sel);
                break;
            case 8:
                vm.dispatch(ScanAction.FIRST_DIALOG_CONFIRMED);
                break;
            default:
                vm.dispatch(ScanAction.FIRST_DIALOG_DISMISSED);
                break;
        }
    }

    @Override
    public final Object invoke() {
        // Every branch makes the same call, so the outcome depends only on the switch in
        // dispatchAction.
        switch (actionIndex) {
            case 0:
                dispatchAction();
                break;
            case 1:
                dispatchAction();
                break;
            case 2:
                dispatchAction();
                break;
            case 3:
                dispatchAction();
                break;
            case 4:
                dispatchAction();
                break;
            case 5:
                dispatchAction();
                break;
            case 6:
                dispatchAction();
                break;
            case 7:
                dispatchAction();
                break;
            case 8:
                dispatchAction();
                break;
            default:
                dispatchAction();
                break;
        }
        return Unit.INSTANCE;
    }
}
