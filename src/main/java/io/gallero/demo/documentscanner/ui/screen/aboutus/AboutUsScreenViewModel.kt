package io.gallero.demo.documentscanner.ui.screen.aboutus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import destinations.Destination

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import navigation.Router

import settings.AppSettings

class AboutUsScreenViewModel(
    private val router: Router<Destination>,
    private val appSettings: AppSettings
) : ViewModel() {
    /**
     * Each user intent maps to one router destination, except ToggleFlag, which writes to
     * appSettings.
     */
    sealed class ViewAction {
        object GoBack : ViewAction()
        object OpenLicenses : ViewAction()
        object OpenSupport : ViewAction()
        object OpenFeedback : ViewAction()
        object OpenTerms : ViewAction()
        object OpenPrivacy : ViewAction()
        object OpenRate : ViewAction()
        object ToggleFlag : ViewAction()
        object OpenAbout : ViewAction()
    }

    /**
     * No replay and no buffer, so emit suspends until the collector started in init takes each
     * action; actions are handled one at a time in emission order.
     */
    private val actions = MutableSharedFlow<ViewAction>()

    /**
     * Holds false until flagFlow() emits. With Lazily, the upstream is collected only once this
     * state gets a first subscriber.
     */
    private val optionState =
        appSettings.flagFlow().stateIn(scope = viewModelScope, SharingStarted.Lazily, false)

    // Drops any "-" suffix and keeps at most major.minor.patch
    val shortVersion = "5.0.1".substringBefore("-").split(".").take(3).joinToString(".")
    val fullVersion = "1.4.2.30"

    init {
        // Collected for the whole life of viewModelScope, so every action is routed here.
        actions
            .asSharedFlow()
            .onEach {
                when (it) {
                    ViewAction.GoBack -> {
                        router.navigate(
                            Destination.Back
                        )
                    }

                    ViewAction.OpenLicenses -> {
                        router.navigate(
                            Destination.Legal.Licenses
                        )
                    }

                    ViewAction.OpenPrivacy -> {
                        router.navigate(
                            Destination.Legal.Privacy
                        )
                    }

                    ViewAction.OpenTerms -> {
                        router.navigate(
                            Destination.Terms
                        )
                    }

                    ViewAction.OpenRate -> {
                        router.navigate(
                            Destination.Rate
                        )
                    }

                    ViewAction.OpenFeedback -> {
                        router.navigate(
                            Destination.Feedback
                        )
                    }

                    ViewAction.OpenAbout -> {
                        router.navigate(
                            Destination.About
                        )
                    }

                    ViewAction.OpenSupport -> {
                        router.navigate(
                            Destination.Support()
                        )
                    }

                    ViewAction.ToggleFlag -> {
                        // The new value is the inverse of the cached state.
                        val current = optionState.value
                        appSettings.setFlag(!current)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun onViewAction(action: ViewAction) {
        // Launched so callers need not suspend; the emit waits in viewModelScope instead.
        viewModelScope.launch {
            actions.emit(action)
        }
    }
}
