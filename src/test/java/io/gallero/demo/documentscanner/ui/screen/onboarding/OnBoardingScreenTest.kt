package io.gallero.demo.documentscanner.ui.screen.onboarding

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.lifecycle.SavedStateHandle
import app.camera.CameraFacade
import app.events.EventChannel
import app.navigation.LandingRoute
import app.navigation.StaticRoute
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.RouteRecorder

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnBoardingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @get:Rule
    val folder = TemporaryFolder()

    private val channel = EventChannel()
    private val recorder = RouteRecorder(channel)
    private val settings by lazy { CameraFacade(PreferenceDataStoreFactory.create { File(folder.root, "settings.preferences_pb") }) }

    @After
    fun stop() = recorder.close()

    private fun viewModel(isReopen: Boolean) =
        OnBoardingViewModel(channel, settings, SavedStateHandle(mapOf("isReopen" to isReopen)))

    @Test
    fun finishingStoresTheFlagAndGoesToLanding() {
        compose.setContent { OnBoardingScreen(viewModel(isReopen = false)) }
        repeat(4) { compose.onNodeWithContentDescription("Next page").performClick() }
        compose.onNodeWithText("Get started").performClick()

        assertEquals(listOf(LandingRoute.landing), recorder.await())
        assertTrue(runBlocking { settings.isOnboardingFinished() })
    }

    @Test
    fun reopenedOnboardingGoesBackWhenFinished() {
        runBlocking { viewModel(isReopen = true).finishOnboarding() }

        assertEquals(listOf(StaticRoute.back), recorder.routes)
    }

    @Test
    fun secondStartWithTheFlagSetGoesStraightOn() {
        runBlocking { settings.setOnboardingFinished() }
        viewModel(isReopen = false)

        assertEquals(listOf(LandingRoute.landing), recorder.await())
    }
}
