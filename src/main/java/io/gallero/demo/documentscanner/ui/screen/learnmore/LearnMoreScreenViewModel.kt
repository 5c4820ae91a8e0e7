package io.gallero.demo.documentscanner.ui.screen.learnmore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import navigation.Destination
import router.Router

internal class LearnMoreScreenViewModel(
    private val router: Router<Destination>
) : ViewModel() {

    /**
     * No replay and no buffer, so an action emitted while nothing collects is dropped, and emit
     * suspends until the collector takes it.
     */
    private val viewActions = MutableSharedFlow<ViewAction>()

    init {
        viewActions
            .asSharedFlow()
            .onEach { action ->
                when (action) {
                    // Start leaves the screen instead of opening a topic.
                    ViewAction.Start -> router.send(Destination.Back)
                    ViewAction.Skip -> router.send(Destination.LearnMoreTopic.Skip)
                    ViewAction.Close -> router.send(Destination.LearnMoreTopic.Close)
                    ViewAction.Next -> router.send(Destination.LearnMoreTopic.Next)
                    ViewAction.Open -> router.send(Destination.LearnMoreTopic.Open)
                }
            }
            .launchIn(viewModelScope)
    }

    fun onViewAction(action: ViewAction) {
        // Emit in its own coroutine so the caller never waits on the collector.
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
