package io.gallero.demo.documentscanner

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import kotlin.system.exitProcess

/** Starts the app (manifest Application + MainActivity) under Robolectric, outside `mvn test`.
 *  -Dlaunch.click="Next page,Next page" clicks nodes by text or content description; -Dlaunch.png=path writes a screenshot. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        for (text in System.getProperty("launch.click", "").split(',').filter { it.isNotBlank() }) {
            println("click: $text")
            rule.onAllNodes(hasText(text) or hasContentDescription(text))[0].performClick()
        }
        // Work that answers from another thread (the settings store, the database) settles too.
        repeat(50) { rule.waitForIdle(); Thread.sleep(20) }
        println(rule.onRoot().printToString())
        if (!screenshot) return
        val png = System.getProperty("launch.png", "target/screenshots/launch.png")
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        File(png).absoluteFile.parentFile.mkdirs()
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${File(png).absolutePath} (${bitmap.width}x${bitmap.height})")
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
