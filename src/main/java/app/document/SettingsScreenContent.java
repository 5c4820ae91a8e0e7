/*
 * Composable content bound to ScanViewModel2 whose role is fixed by kind: kind 1 handles filter
 * toggles by dispatching FilterToggled, kind 0 renders the add-page section, kind 2 renders
 * page-selection content, and any other kind renders the full settings screen. The full screen
 * observes view-model flows as state and hands them to the scaffold, dialogs and toggles. It wires
 * each user action to a FilterActionCallback or FilterValueCallback index. Nested toggles reuse
 * this class with kinds 0 and 2, and kind 2 passes a kind 1 instance as its change handler.
 */
package app.document;

import app.demo.events.ComposeHelpersKt;
import app.dialog.KotlinIntrinsics;
import app.dialog.PolygonSpec;
import app.lazy.Composer;
import app.lazy.ComposerImpl;
import app.lazy.MutableState;
import app.ocr3.PageProcessingOptions;
import app.spacing.Spacing;
import widgets.CloseableUtils;
import functions.Function2;
import lambdas.ArityLambda;
import lambdas.StateFactory;
import resources.LambdaDefaults;
import converters.JsonMapConverter;
import callbacks.SettingsCallback;
import bitmaps.BitmapUtils2;
import app.ui.common.UiUtils;
import base.Unit;
import emoji.EmojiCompatCallback;

// Screen content bound to ScanViewModel2; kind selects which part is rendered or handled.
public final class SettingsScreenContent extends ArityLambda implements Function2 {

    /**
     * Fixed per instance; kinds 0, 2 and any other value render, while 1 handles toggle events.
     */
    public final int kind;
    public final ScanViewModel2 host;

    public SettingsScreenContent(ScanViewModel2 host, int kind) {
        super(2);
        this.kind = kind;
        this.host = host;
    }

    /**
     * invoke calls this only for kinds other than 1, so the switch needs no case 1.
     */
    public final void renderContent(Composer composer, int changed) {
        switch (kind) {
            case 0:
                // Each branch renders when the changed bits masked by 11 differ from 2 or the
                // composer is not skipping; with changed = 2 while skipping, the group is skipped
                // instead.
                if ((changed & 11) != 2 || !((ComposerImpl) composer).isSkipping()) {
                    // Kind 1 of FilterValueCallback dispatches ItemSelected for the document
                    // picked in this section.
                    ComposeHelpersKt.renderAddPageSection(new FilterValueCallback(host, 1), composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            case 2:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).isSkipping()) {
                    // The page-selection state is observed here, and each filter change is routed
                    // back through a kind 1 instance of this class.
                    CloseableUtils.bindStateContent(
                            StateFactory.observeState(host.pageSelection, composer, 8),
                            new SettingsScreenContent(host, 1),
                            composer, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
            default:
                if ((changed & 11) != 2 || !((ComposerImpl) composer).isSkipping()) {
                    // Index 4 makes the back handler dispatch BACK_PRESSED.
                    EmojiCompatCallback.setupCallbacks(
                            false, new FilterActionCallback(host, 4), composer, 0, 1);

                    MutableState documentsState =
                            StateFactory.observeState(host.pageList, composer, 8);
                    MutableState scrollState =
                            StateFactory.observeState(host.pageListState, composer, 8);
                    MutableState isLoadingState =
                            StateFactory.observeState(host.loadingState, composer, 8);
                    // Unlike the other flows, this one is observed with FALSE as its initial
                    // value.
                    MutableState errorState =
                            StateFactory.observeStateWithDefault(host.errorState, Boolean.FALSE, null, composer, 56, 2);

                    KotlinIntrinsics.settingsScaffold(
                            scrollState, host.scrollIndex, host.pageIndex, documentsState,
                            isLoadingState, errorState,
                            new SettingsCallback(15, host),
                            composer, 576);

                    MutableState previewState =
                            StateFactory.observeState(host.errorFlag, composer, 8);
                    // The observed value is cast to PolygonSpec, so the flow must hold a
                    // PolygonSpec or null.
                    PolygonSpec preview = (PolygonSpec) previewState.getValue();

                    ComposerImpl impl = (ComposerImpl) composer;
                    // The replaceable group brackets the optional preview, so the composer sees
                    // the same group structure whether or not the preview is shown.
                    impl.startReplaceableGroup(1114169930);
                    if (preview != null) {
                        // Dismissing the preview dispatches PREVIEW_DISMISSED through index 5.
                        JsonMapConverter.polygonPreview(
                                null, preview, 0.0f, 0.0f,
                                new FilterActionCallback(host, 5),
                                Spacing.largePadding,
                                impl, 196672, 13);
                    }
                    impl.endGroup(false);

                    // Both toggles cast their observed value to Boolean, and indices 6 and 7 both
                    // set selectionFlag to Option5; the nested content is this class with kind 0
                    // here and kind 2 below.
                    KotlinIntrinsics.settingsToggle(
                            (Boolean) StateFactory.observeState(host.selectedPath, composer, 8).getValue(),
                            false, false, null, null, 0.0f, 0L, 0L,
                            new FilterActionCallback(host, 6),
                            LambdaDefaults.composableLambda(
                                    1606130378, new SettingsScreenContent(host, 0), impl),
                            impl, 805306368, 254);

                    KotlinIntrinsics.settingsToggle(
                            (Boolean) StateFactory.observeState(host.selectionState, composer, 8).getValue(),
                            false, false, null, null, 0.0f, 0L, 0L,
                            new FilterActionCallback(host, 7),
                            LambdaDefaults.composableLambda(
                                    -716335693, new SettingsScreenContent(host, 2), impl),
                            impl, 805306752, 250);

                    // Confirm uses index 8 (FIRST_DIALOG_CONFIRMED), and dismiss uses index 9,
                    // which falls to FilterActionCallback's default and dispatches
                    // FIRST_DIALOG_DISMISSED.
                    MutableState observeState =
                            StateFactory.observeState(host.selectedName, composer, 8);
                    String stringResource = BitmapUtils2.stringResource(2131755353, impl);
                    String stringResource2 = BitmapUtils2.stringResource(2131755352, impl);
                    String stringResource3 = BitmapUtils2.stringResource(2131755351, impl);
                    String stringResource4 = BitmapUtils2.stringResource(2131755354, impl);
                    ComposeHelpersKt.confirmationDialog(
                            observeState, stringResource, stringResource2, stringResource3, stringResource4,
                            new FilterActionCallback(host, 8),
                            new FilterActionCallback(host, 9),
                            null,
                            impl, 0, 128);

                    // This dialog pairs index 0 (SECOND_DIALOG_CONFIRMED) with index 1
                    // (SECOND_DIALOG_DISMISSED).
                    MutableState observeState2 =
                            StateFactory.observeState(host.selectedSize, composer, 8);
                    String stringResource5 = BitmapUtils2.stringResource(2131755358, impl);
                    String stringResource6 = BitmapUtils2.stringResource(2131755357, impl);
                    String stringResource7 = BitmapUtils2.stringResource(2131755356, impl);
                    String stringResource8 = BitmapUtils2.stringResource(2131755359, impl);
                    ComposeHelpersKt.confirmationDialog(
                            observeState2, stringResource5, stringResource6, stringResource7, stringResource8,
                            new FilterActionCallback(host, 0),
                            new FilterActionCallback(host, 1),
                            null,
                            impl, 0, 128);

                    // The row's Function0 callback dispatches INPUT_DIALOG_DISMISSED through index
                    // 2, and its value callback dispatches QueryChanged through
                    // FilterValueCallback kind 0.
                    JsonMapConverter.settingsRow(
                            StateFactory.observeState(host.selectedDate, composer, 8),
                            BitmapUtils2.stringResource(2131755382, impl),
                            BitmapUtils2.stringResource(2131755380, impl),
                            StateFactory.observeState(host.pageList, composer, 8),
                            BitmapUtils2.stringResource(2131755378, impl),
                            BitmapUtils2.stringResource(2131755381, impl),
                            new FilterActionCallback(host, 2),
                            new FilterValueCallback(host, 0),
                            impl, 0);

                    // The observed value is cast to QualityResult; dismissing dispatches
                    // QUALITY_DIALOG_DISMISSED through index 3.
                    UiUtils.DismissableDialog(
                            (QualityResult) StateFactory.observeState(host.hasSelection, composer, 8).getValue(),
                            new FilterActionCallback(host, 3),
                            impl, 0);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object param1, Object param2) {
        Unit result = Unit.INSTANCE;
        ScanViewModel2 vm = this.host;
        switch (kind) {
            case 0:
                renderContent((Composer) param1, ((Number) param2).intValue());
                return result;
            // Kind 1 receives a PageProcessingOptions and a Boolean instead of a composer and
            // flags, and the filter must be non-null.
            case 1: {
                PageProcessingOptions filter = (PageProcessingOptions) param1;
                boolean value = ((Boolean) param2).booleanValue();
                KotlinIntrinsics.checkNotNullParameter("filter", filter);
                vm.dispatch(new FilterToggled(filter, value));
                return result;
            }
            case 2:
                renderContent((Composer) param1, ((Number) param2).intValue());
                return result;
            default:
                renderContent((Composer) param1, ((Number) param2).intValue());
                return result;
        }
    }
}
