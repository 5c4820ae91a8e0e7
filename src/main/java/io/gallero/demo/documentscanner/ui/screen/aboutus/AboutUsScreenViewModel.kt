/*
 * Turns screen intents into navigation events on the router, or into a write of the camera
 * controller's flag. Callers pass each intent to onViewAction, which emits it into a private
 * shared flow. A collector started in init reads that flow for the life of viewModelScope and
 * handles one intent at a time in its when branch. The flag's current value comes from a state
 * flow built from flagFlow(), which the toggle branch reads before writing the inverse.
 */
package io.gallero.demo.documentscanner.ui.screen.aboutus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.events.EventChannel
import app.events.emit
import app.navigation.ChromeTabRoute
import app.navigation.ExternalLinkRoute
import app.navigation.OnboardingRoute

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import app.camera.CameraController

import app.navigation.StaticRoute

class AboutUsScreenViewModel(
    private val router: EventChannel,
    private val appSettings: CameraController
) : ViewModel() {
    /**
     * Each user intent maps to one router destination, except ToggleFlag, which writes to
     * appSettings, and OpenRate, which has no address to go to.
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
     * With no replay or buffer, emit suspends until the collector from init takes the value, and
     * an action emitted while no collector is subscribed is dropped rather than stored.
     */
    private val actions = MutableSharedFlow<ViewAction>()

    /**
     * Holds false until flagFlow() emits. With Eagerly, the upstream is collected from creation
     * for the life of viewModelScope.
     */
    private val optionState =
        appSettings.flagFlow().stateIn(scope = viewModelScope, SharingStarted.Eagerly, false)

    // Drops any "-" suffix and keeps at most major.minor.patch
    val shortVersion = "5.0.1".substringBefore("-").split(".").take(3).joinToString(".")
    val fullVersion = "1.4.2.30"

    /**
     * Kotlin runs this after the property initializers above it, so actions and optionState
     * already exist when the collector starts. launchIn ties the collection to viewModelScope, so
     * it stops when the view model is cleared.
     */
    init {
        actions
            .asSharedFlow()
            .onEach {
                when (it) {
                    ViewAction.GoBack -> {
                        router.emit(
                            StaticRoute.back
                        )
                    }

                    ViewAction.OpenLicenses -> {
                        router.emit(
                            StaticRoute.acknowledgements
                        )
                    }

                    ViewAction.OpenPrivacy -> {
                        router.emit(
                            ChromeTabRoute("https://vendor.example/privacy/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=privacy_policy/#demo-apps")
                        )
                    }

                    ViewAction.OpenTerms -> {
                        router.emit(
                            ChromeTabRoute("https://vendor.example/imprint/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=imprint")
                        )
                    }

                    ViewAction.OpenRate -> {
                        // The code gives no store address of this app, so rating sends no route.
                    }

                    ViewAction.OpenFeedback -> {
                        router.emit(
                            ExternalLinkRoute("https://vendor.example/documentdemo-contact-android/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=get_in_touch")
                        )
                    }

                    ViewAction.OpenAbout -> {
                        router.emit(
                            StaticRoute.learnMore
                        )
                    }

                    ViewAction.OpenSupport -> {
                        router.emit(
                            OnboardingRoute(true)
                        )
                    }

                    ViewAction.ToggleFlag -> {
                        // Before flagFlow() first emits, value is still the false default, so a
                        // toggle at that point writes true whatever the stored setting is.
                        val current = optionState.value
                        appSettings.setFlag(!current)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Emitting inside a new coroutine keeps the caller from suspending, so this can be called from
     * ordinary non-suspending UI callbacks.
     */
    fun onViewAction(action: ViewAction) {
        viewModelScope.launch {
            actions.emit(action)
        }
    }
}
