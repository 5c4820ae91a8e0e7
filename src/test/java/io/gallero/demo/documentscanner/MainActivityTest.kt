package io.gallero.demo.documentscanner

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import io.gallero.sdk.GalleroSDKInitializer
import license.LicenseStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import util.BitmapUtils2

/**
 * The app as it starts: the manifest's Application sets the SDK up (the licence stays refused) and
 * MainActivity shows the onboarding through the navigation graph and the DI.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private companion object {
        const val LANDING_TEXT = "PLACEHOLDER"
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheOnboardingWithTheSdkSetUpAndTheLicenceRefused() {
        rule.onNodeWithText("Scan documents").assertExists()

        assertTrue(GalleroSDKInitializer.initialized)
        assertEquals(LicenseStatus.StatusFailureCorrupted, BitmapUtils2.getSapManager().buildLicenseState().status)
        assertTrue(ShadowLog.getLogsForTag("GalleroSDKInitializer").isNotEmpty())
    }

    @Test
    fun finishingTheOnboardingOpensTheLanding() {
        repeat(4) { rule.onNodeWithContentDescription("Next page").performClick() }
        rule.onNodeWithText("Get started").performClick()
        rule.waitForIdle()

        rule.onNodeWithText(LANDING_TEXT).assertExists()
    }
}
