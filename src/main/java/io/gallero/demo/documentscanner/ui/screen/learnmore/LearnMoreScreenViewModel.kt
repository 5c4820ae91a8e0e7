/*
 * Turns the learn-more screen's user actions into navigation events on the router channel. The
 * screen calls onViewAction, which pushes the action into a shared flow. A collector started in
 * init maps each action to either a back navigation or an external link route. The collector runs
 * in viewModelScope, so it stops when the ViewModel is cleared.
 */
package io.gallero.demo.documentscanner.ui.screen.learnmore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.events.EventChannel
import app.events.emit
import app.navigation.ExternalLinkRoute
import app.navigation.StaticRoute

internal class LearnMoreScreenViewModel(
    private val router: EventChannel
) : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until the collector takes the action. Actions are
     * therefore handled one at a time, in order, and any action emitted while no collector is
     * subscribed is lost.
     */
    private val viewActions = MutableSharedFlow<ViewAction>()

    init {
        viewActions
            .asSharedFlow()
            .onEach { action ->
                when (action) {
                    // Start is the only action that navigates back inside the app. The other four
                    // actions each open an external link.
                    ViewAction.Start -> router.emit(StaticRoute.back)
                    ViewAction.Skip -> router.emit(ExternalLinkRoute("https://vendor.example/get-started/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=try_the_sdk"))
                    ViewAction.Close -> router.emit(ExternalLinkRoute("https://play.google.com/store/apps/details?id=com.example.demo.barcodescanner"))
                    ViewAction.Next -> router.emit(ExternalLinkRoute("https://play.google.com/store/apps/details?id=com.example.demo.datascanner"))
                    ViewAction.Open -> router.emit(ExternalLinkRoute("https://websdk-document.vendor.example/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app"))
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Launches a coroutine because emit can suspend, so the UI caller never blocks.
     */
    fun onViewAction(action: ViewAction) {
        viewModelScope.launch { viewActions.emit(action) }
    }

    sealed class ViewAction {
        object Close : ViewAction()
        object Skip : ViewAction()
        object Start : ViewAction()
        object Next : ViewAction()
        object Open : ViewAction()
    }

}
