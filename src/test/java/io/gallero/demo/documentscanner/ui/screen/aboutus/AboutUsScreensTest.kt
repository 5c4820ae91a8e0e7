/*
 * Drives the about-us, learn-more and acknowledgements screens on their own in a bare
 * ComponentActivity, with each view model built by hand around a shared EventChannel. Clicks are
 * checked through the routes that the RouteRecorder collects, not through real navigation. The
 * acknowledgements test also finds the screen's WebView in the view tree to read the page it
 * loaded.
 */
package io.gallero.demo.documentscanner.ui.screen.aboutus

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.camera.CameraFacade
import app.events.EventChannel
import app.navigation.ChromeTabRoute
import app.navigation.ExternalLinkRoute
import app.navigation.StaticRoute
import io.gallero.demo.documentscanner.ui.screen.acknowledgement.AcknowledgementsScreen
import io.gallero.demo.documentscanner.ui.screen.acknowledgement.AcknowledgementsScreenViewModel
import io.gallero.demo.documentscanner.ui.screen.acknowledgement.LICENSES_PAGE
import io.gallero.demo.documentscanner.ui.screen.learnmore.LearnMoreScreen
import io.gallero.demo.documentscanner.ui.screen.learnmore.LearnMoreScreenViewModel
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.RouteRecorder

/** About us and the screens it leads to: learn more and acknowledgements. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AboutUsScreensTest {
    /**
     * A bare ComponentActivity is enough here, because each test sets the screen's content
     * directly.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    /**
     * Holds the preferences file behind the camera facade, so that each test starts with a file of
     * its own.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val channel = EventChannel()
    private val recorder = RouteRecorder(channel)

    @After
    fun stop() = recorder.close()

    /**
     * AboutUsScreenViewModel also needs a CameraFacade, which is given a DataStore that lives in
     * the temporary folder.
     */
    private fun showAboutUs() = compose.setContent {
        AboutUsScreen(AboutUsScreenViewModel(channel, CameraFacade(PreferenceDataStoreFactory.create { File(folder.root, "s.preferences_pb") })))
    }

    @Test
    fun acknowledgementsEntryOpensTheLicencesScreen() {
        showAboutUs()
        compose.onNodeWithText("Acknowledgements").performClick()

        assertEquals(listOf(StaticRoute.acknowledgements), recorder.await())
    }

    @Test
    fun privacyEntryOpensThePolicyInAChromeTab() {
        showAboutUs()
        compose.onNodeWithText("Privacy policy").performClick()

        // The URL is compared whole, including its tracking query and its fragment, so any change
        // to either fails the test.
        assertEquals(
            "https://vendor.example/privacy/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app&utm_content=privacy_policy/#demo-apps",
            (recorder.await().single() as ChromeTabRoute).url
        )
    }

    @Test
    fun learnMoreTopicOpensItsLink() {
        compose.setContent { LearnMoreScreen(LearnMoreScreenViewModel(channel)) }
        compose.onNodeWithText("Web SDK demo").performClick()

        assertEquals(
            "https://websdk-document.vendor.example/?utm_source=document_scanner_app&utm_medium=app&utm_campaign=android_demo_app",
            (recorder.await().single() as ExternalLinkRoute).url
        )
    }

    @Test
    fun acknowledgementsShowTheLicencesPageAndGoBack() {
        compose.setContent { AcknowledgementsScreen(AcknowledgementsScreenViewModel(channel)) }
        // The URL is read before Back is clicked. If no WebView is in the tree, findWebView
        // returns null and shadowOf cannot read a URL from it.
        val page = shadowOf(findWebView(compose.activity.window.decorView)).lastLoadedUrl
        compose.onNodeWithContentDescription("Back").performClick()

        // The WebView must have loaded exactly the page that LICENSES_PAGE names.
        assertEquals(LICENSES_PAGE, page)
        assertEquals(listOf(StaticRoute.back), recorder.await())
    }

    /**
     * Searches depth-first, children in order, and returns the first WebView it finds, or null if
     * there is none.
     */
    private fun findWebView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }
}
