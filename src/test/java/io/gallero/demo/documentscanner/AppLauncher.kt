package io.gallero.demo.documentscanner

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.performTextReplacement
import androidx.core.content.IntentCompat
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import kotlin.system.exitProcess

/** Starts the app (manifest Application + MainActivity) under Robolectric, outside `mvn test`.
 *  -Dlaunch.click="Next page,Name=Tax letter" clicks nodes by text or content description (LABEL=TEXT types TEXT into
 *  the field labelled LABEL, =TEXT into the first text field, [back] presses the system back), letting the work
 *  settle after each; -Dlaunch.pick=file answers the image picker; -Dcamera.scene=file is what the camera stand-in
 *  sees; -Dlaunch.png=path writes a screenshot. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h640dp-xhdpi")
class AppLauncher {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun launch() = run(screenshot = true)

    /** For machines where nativeruntime-dist-compat has no native library (e.g. Linux on Arm). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    fun launchWithoutScreenshot() = run(screenshot = false)

    private fun run(screenshot: Boolean) {
        println("application: ${rule.activity.application.javaClass.name}, activity: ${rule.activity.javaClass.name}")
        for (step in System.getProperty("launch.click", "").split(',').filter { it.isNotBlank() }) {
            val (label, typed) = if ('=' in step) step.substringBefore('=') to step.substringAfter('=') else step to null
            if (step == "[back]") {
                println("back")
                rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
            } else if (typed == null) {
                println("click: $label")
                awaitNode(hasText(label) or hasContentDescription(label)).performClick()
            } else {
                println("type: $typed into $label")
                val field = if (label.isEmpty()) hasSetTextAction() else hasSetTextAction() and (hasText(label) or hasContentDescription(label))
                awaitNode(field).performTextReplacement(typed)
            }
            settle()
        }
        settle()
        if (rule.activity.isFinishing) println("activity finished: the app closed")
        println(rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
        printStartedActivities()
        if (!screenshot) return
        val png = System.getProperty("launch.png", "target/screenshots/launch.png")
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        File(png).absoluteFile.parentFile.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${File(png).absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    /**
     * Lets the work settle: the main looper runs with its clock advancing (delayed work runs only
     * then), Compose idles and work that answers from other threads (the settings store, the
     * database, the camera's frames) comes back; the user allows the permissions asked for
     * meanwhile, and a picker asked for answers launch.pick.
     */
    private fun settle() = repeat(25) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        rule.waitForIdle()
        answerPermissions()
        answerPicker()
        Thread.sleep(20)
    }

    /** The first enabled node that [matcher] finds, once it is there; fails with the screen's tree after 30 s. */
    private fun awaitNode(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        val found = matcher and isEnabled()
        val end = System.currentTimeMillis() + 30_000
        while (rule.onAllNodes(found).fetchSemanticsNodes().isEmpty()) {
            if (System.currentTimeMillis() > end) {
                println(rule.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
                throw AssertionError("No node ${matcher.description} on the screen")
            }
            settle()
        }
        return rule.onAllNodes(found)[0]
    }

    private var answeredPermissions: Any? = null

    /** The user allows the permissions that the app asks for. */
    private fun answerPermissions() {
        val request = shadowOf(rule.activity).lastRequestedPermission ?: return
        if (request === answeredPermissions) return
        answeredPermissions = request
        println("allowed: ${request.requestedPermissions.joinToString()}")
        shadowOf(rule.activity.application).grantPermissions(*request.requestedPermissions)
        val granted = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted)
    }

    /** The user picks launch.pick's file in the picker that the app opened for an image. */
    private fun answerPicker() {
        val pick = System.getProperty("launch.pick", "")
        val activity = shadowOf(rule.activity)
        val request = activity.peekNextStartedActivityForResult() ?: return
        val inner = IntentCompat.getParcelableExtra(request.intent, Intent.EXTRA_INTENT, Intent::class.java)
        if (pick.isEmpty() || (inner ?: request.intent).action != Intent.ACTION_GET_CONTENT) return
        activity.getNextStartedActivityForResult()
        println("picked: $pick")
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(pick).absoluteFile)))
    }

    /** What the app handed to other apps: each activity it started and the last toast. */
    private fun printStartedActivities() {
        val app = shadowOf(rule.activity.application)
        // Robolectric hands the latest first.
        generateSequence { app.nextStartedActivity }.toList().reversed().forEach { printIntent("started", it) }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
    }

    private fun printIntent(prefix: String, intent: Intent) {
        println("$prefix: action=${intent.action} type=${intent.type} data=${intent.data}")
        val resolver = rule.activity.contentResolver
        val streams = IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
            ?: listOfNotNull(IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java))
        for (uri in streams) {
            val size = resolver.openInputStream(uri)?.use { it.readBytes().size }
            println("  stream: $uri (${resolver.getType(uri)}, $size bytes)")
        }
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { println("  text: $it") }
        IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java)?.let { printIntent("  chooser of", it) }
    }
}

object RunApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val method = if (NativeGraphics.available() && !java.lang.Boolean.getBoolean("launch.legacy")) "launch" else "launchWithoutScreenshot"
        val result = JUnitCore().run(Request.method(AppLauncher::class.java, method))
        result.failures.forEach { System.err.println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
