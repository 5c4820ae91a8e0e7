package io.gallero.demo.documentscanner

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.di2.dataStore
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import io.gallero.sdk.GalleroSDKInitializer
import java.io.File
import java.time.Duration
import license.LicenseStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testing.picture
import util.BitmapUtils2

/**
 * The app as it starts: the manifest's Application sets the SDK up (the licence stays refused) and
 * MainActivity runs each screen through the navigation graph and the DI.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Each test starts as a first start: the process-wide settings store starts empty. */
    @get:Rule(order = 0)
    val firstStart = object : ExternalResource() {
        override fun before() {
            runBlocking { ApplicationProvider.getApplicationContext<Context>().dataStore.edit { it.clear() } }
        }
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /** Waits for [text], running the main looper too (the view models' jobs resume there). */
    private fun waitFor(text: String) = rule.waitUntil(5_000) {
        shadowOf(Looper.getMainLooper()).idle()
        rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    private fun finishOnboarding() {
        repeat(4) { rule.onNodeWithContentDescription("Next page").performClick() }
        rule.onNodeWithText("Get started").performClick()
        waitFor("No documents yet")
    }

    /** The user allows the camera and opens the scanner from the landing. */
    private fun openTheScanner() {
        shadowOf(rule.activity.application).grantPermissions(Manifest.permission.CAMERA)
        finishOnboarding()
        rule.onNodeWithText("Scan").performClick()
        waitFor("Point the camera at a document")
    }

    /** What the picker's result callback publishes for an image of a page. */
    private fun importImage() {
        val image = File(rule.activity.cacheDir, "picked.jpg")
        image.outputStream().use {
            picture(400, 300, Color.DKGRAY, Rect(50, 40, 350, 260), Color.WHITE).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        rule.runOnUiThread { rule.activity.coroutineScope.value = listOf(Uri.fromFile(image)) }
        waitFor("Page 1 of 1")
    }

    @Test
    fun startsOnTheOnboardingWithTheSdkSetUpAndTheLicenceRefused() {
        rule.onNodeWithText("Scan documents").assertExists()

        assertTrue(GalleroSDKInitializer.initialized)
        assertEquals(LicenseStatus.StatusFailureCorrupted, BitmapUtils2.getSapManager().buildLicenseState().status)
        assertTrue(ShadowLog.getLogsForTag("GalleroSDKInitializer").isNotEmpty())
    }

    @Test
    fun finishedOnboardingIsRememberedOnTheNextStart() {
        finishOnboarding()

        rule.activityRule.scenario.recreate()
        waitFor("No documents yet")
        assertTrue(rule.onAllNodesWithText("Scan documents").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun anImportedImageIsAPageOfTheDraftThatIsSavedAndOpensInItsPreview() {
        finishOnboarding()
        importImage()
        assertEquals(1, rule.activity.draftScanningSession.pages.value.size)

        rule.onNodeWithText("Done").performClick()
        waitFor("1 page")
        rule.onNodeWithText("1 page").performClick()
        waitFor("1 / 1")
    }

    /**
     * At the host's default width (320dp): a wider screen measures a dialog's window twice a layout,
     * and with no draw pass under Robolectric the text field's relayout never lets the app idle.
     */
    @Test
    fun aDocumentIsRenamedFromTheLandingMenu() {
        finishOnboarding()
        importImage()
        rule.onNodeWithText("Done").performClick()
        waitFor("1 page")

        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("Rename").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("Tax letter")
        rule.onNodeWithText("OK").performClick()
        waitFor("Tax letter")
    }

    @Test
    fun theScanButtonOpensTheScanner() {
        openTheScanner()
    }

    @Test
    fun aboutUsLeadsToLearnMore() {
        finishOnboarding()

        rule.onNodeWithContentDescription("About us").performClick()
        waitFor("Acknowledgements")
        rule.onNodeWithText("Learn more").performClick()
        waitFor("Try the SDK")
    }

    @Test
    fun backOnTheLandingClosesTheApp() {
        finishOnboarding()

        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.activity.isFinishing)
    }

    @Test
    fun doneInThePreviewOfAScanReturnsToTheLanding() {
        // The camera stand-in sees its own page on a dark background.
        openTheScanner()
        for (pages in 1..2) {
            // The shutter is enabled while the preview runs and no page is being saved.
            rule.waitUntil(5_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                rule.activity.draftScanningSession.pages.value.size == pages - 1 &&
                    rule.onAllNodes(hasContentDescription("Take picture") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
            }
            rule.onNodeWithContentDescription("Take picture").performClick()
        }
        rule.waitUntil(5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rule.onAllNodes(hasContentDescription("Done") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }

        rule.onNodeWithContentDescription("Done").performClick()
        waitFor("Page 2 of 2")
        rule.onNodeWithText("Done").performClick()
        waitFor("2 pages")
    }
}
