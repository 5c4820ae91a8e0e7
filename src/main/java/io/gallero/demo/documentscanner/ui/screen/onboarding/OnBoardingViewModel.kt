package io.gallero.demo.documentscanner.ui.screen.onboarding

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import navigation.Destination
import router.Router
import settings.AppSettings

internal class OnBoardingViewModel(
    private val router: Router<Destination>,
    private val appSettings: AppSettings,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val pageState = mutableStateOf<OnBoardingPage>(OnBoardingPage.First)

    /**
     * A missing argument counts as a first visit, not a reopen.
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

    suspend fun finishOnboarding() {
        // Persist the flag before navigating, so later first-visit launches skip straight ahead.
        appSettings.setOnboardingFinished()
        navigateNext()
    }

    private suspend fun navigateNext() {
        // A reopened onboarding returns to its caller instead of going Home.
        if (isReopen) {
            router.send(Destination.Back)
        } else {
            router.send(Destination.Home)
        }
    }

}
