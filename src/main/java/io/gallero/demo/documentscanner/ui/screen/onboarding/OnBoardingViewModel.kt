/*
 * Decides where onboarding leads. When onboarding was finished earlier and this is not a reopen,
 * init navigates on at once. Otherwise the screen stays until finishOnboarding records completion
 * and navigates. isReopen picks the target: back to the caller, or the landing route.
 */
package io.gallero.demo.documentscanner.ui.screen.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.camera.CameraController
import app.events.EventChannel
import app.events.emit
import app.navigation.LandingRoute
import app.navigation.StaticRoute

internal class OnBoardingViewModel(
    private val router: EventChannel,
    private val appSettings: CameraController,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val pageState = mutableStateOf<OnBoardingPage>(OnBoardingPage.First)

    /**
     * If the saved state has no "isReopen" entry, this is treated as a normal start.
     */
    val isReopen = savedStateHandle.get<Boolean>("isReopen") ?: false

    init {
        viewModelScope.launch {
            // Onboarding already completed earlier: go straight on
            if (!isReopen && appSettings.isOnboardingFinished()) {
                navigateNext()
            }
        }
    }

    /**
     * The finished flag is written before navigating, so later starts skip onboarding through the
     * check in init.
     */
    suspend fun finishOnboarding() {
        appSettings.setOnboardingFinished()
        navigateNext()
    }

    private suspend fun navigateNext() {
        if (isReopen) {
            router.emit(StaticRoute.back)
        } else {
            router.emit(LandingRoute.landing)
        }
    }

}
