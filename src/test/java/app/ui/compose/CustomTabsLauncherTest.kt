/*
 * Checks that opening a link through CustomTabsLauncher starts a Custom Tabs view intent in the
 * browser found on the device, carrying the toolbar colour. Robolectric's package manager is given
 * one browser that both handles https view intents and exposes a Custom Tabs service. The launcher
 * is then run against a plain activity, and the intent it started is inspected.
 */
package app.ui.compose

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.compose.ui.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomTabsLauncherTest {
    @Test
    fun pageOpensInTheCustomTabsBrowserWithTheToolbarColour() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The browser's package must match the component of the Custom Tabs service below, or the
        // two would not count as one browser.
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser" } }
        shadowOf(activity.packageManager).apply {
            // Registers the browser as a handler of https view intents.
            addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://web.example")), browser)
            val tabs = ComponentName("org.example.browser", "Tabs")
            addServiceIfNotPresent(tabs)
            // This service action is what marks the browser as one that supports Custom Tabs.
            addIntentFilterForService(tabs, IntentFilter("android.support.customtabs.action.CustomTabsService"))
        }

        // The launcher gets the colour as the Compose Color's packed value, while the assertion
        // below expects the plain ARGB int in the extra.
        CustomTabsLauncher(activity, Color(0xFF1E63D6).value.toLong()).openUri("https://vendor.example/imprint/")

        // Takes the intent that the launcher started from the activity.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("org.example.browser", started.`package`)
        assertEquals(Uri.parse("https://vendor.example/imprint/"), started.data)
        assertEquals(0xFF1E63D6.toInt(), started.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0))
    }
}
