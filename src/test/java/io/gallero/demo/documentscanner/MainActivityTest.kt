package io.gallero.demo.documentscanner

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import testing.picture
import util.BitmapUtils2
import java.io.File

/**
 * The app as it starts: the manifest's Application sets the SDK up (the licence stays refused) and
 * MainActivity shows the onboarding through the navigation graph and the DI.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private companion object {
        const val LANDING_TEXT = "No documents yet"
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
        rule.waitUntil(5_000) { rule.onAllNodesWithText(LANDING_TEXT).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun anImportedImageBecomesAPageOfTheDraftPreview() {
        val image = File(rule.activity.cacheDir, "picked.jpg")
        image.outputStream().use { picture(400, 300, Color.DKGRAY, Rect(50, 40, 350, 260), Color.WHITE).compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // What the picker's result callback publishes.
        rule.runOnUiThread { rule.activity.coroutineScope.value = listOf(Uri.fromFile(image)) }

        rule.waitUntil(5_000) { rule.onAllNodesWithText("Page 1 of 1").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1, rule.activity.draftScanningSession.pages.value.size)
    }
}
