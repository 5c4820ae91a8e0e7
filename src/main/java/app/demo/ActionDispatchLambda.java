/*
 * Wraps an action index and a callback as a no-argument function: invoking it looks up the fixed
 * action for that index, hands it to the callback and returns Unit. Both fields are final, so one
 * instance sends the same kind of action every time. The indices cover settings and picker
 * actions, UI events, home navigation, scan entry points and document commands.
 */
package app.demo;

import app.document.DocumentCommand;
import app.document.ScanEntryPoint;
import app.document.StartScan;
import app.home.HomeAction;
import core.Unit;
import functions.Function0;
import functions.Function1;
import lambdas.ArityLambda;

public final class ActionDispatchLambda extends ArityLambda implements Function0 {
    /**
     * Chooses the action in dispatch: 0 to 23 each have a case, and any other value, negatives
     * included, falls to the default.
     */
    public final int actionIndex;
    public final Function1 onAction;

    public ActionDispatchLambda(int i, Function1 function1) {
        super(0);
        this.actionIndex = i;
        this.onAction = function1;
    }

    public final void dispatch() {
        // Copy and openSettings are held in locals because each is sent by two cases: indices 6
        // and 7 both send UiEvent.Copy, and 0 and 8 both send openSettings.
        UiEvent uiEvent = UiEvent.Copy;
        SimpleAction simpleAction = SimpleAction.openSettings;
        int i = this.actionIndex;
        Function1 onAction = this.onAction;
        switch (i) {
            case 0:
                onAction.invoke(simpleAction);
                break;
            case 1:
                onAction.invoke(SimpleAction.showPicker);
                break;
            case 2:
                onAction.invoke(SimpleAction.retry);
                break;
            case 3:
                onAction.invoke(UiEvent.Reset);
                break;
            case 4:
                onAction.invoke(UiEvent.Import);
                break;
            case 5:
                onAction.invoke(UiEvent.Print);
                break;
            case 6:
                onAction.invoke(uiEvent);
                break;
            case 7:
                onAction.invoke(uiEvent);
                break;
            case 8:
                onAction.invoke(simpleAction);
                break;
            case 9:
                onAction.invoke(HomeAction.openDocuments);
                break;
            case 10:
                onAction.invoke(HomeAction.openAbout);
                break;
            case 11:
                onAction.invoke(HomeAction.openSettings);
                break;
            case 12:
                onAction.invoke(HomeAction.openScanner);
                break;
            case 13:
                onAction.invoke(ScanEntryPoint.OPEN_CAMERA);
                break;
            case 14:
                onAction.invoke(ScanEntryPoint.IMPORT_IMAGE);
                break;
            case 15:
                // A new StartScan carrying the DIALOG entry point is built on each call, while the
                // other cases pass shared constants.
                onAction.invoke(new StartScan(ScanEntryPoint.DIALOG));
                break;
            case 16:
                onAction.invoke(DocumentCommand.crop);
                break;
            case 17:
                onAction.invoke(DocumentCommand.share);
                break;
            case 18:
                onAction.invoke(DocumentCommand.delete);
                break;
            case 19:
                onAction.invoke(DocumentCommand.export);
                break;
            case 20:
                onAction.invoke(DocumentCommand.rotate);
                break;
            case 21:
                onAction.invoke(DocumentCommand.filter);
                break;
            case 22:
                onAction.invoke(DocumentCommand.rename);
                break;
            case 23:
                onAction.invoke(DocumentCommand.reorder);
                break;
            // An index of 24 or more, or below 0, sends DocumentCommand.back, so an index outside
            // the cases still yields an action rather than an error.
            default:
                onAction.invoke(DocumentCommand.back);
                break;
        }
    }

    @Override // Function0
    public final Object invoke() {
        // Runs dispatch for its effect on the callback, then returns the Unit singleton as the
        // Function0 result.
        Unit unit = Unit.INSTANCE;
        dispatch();
        return unit;
    }
}
