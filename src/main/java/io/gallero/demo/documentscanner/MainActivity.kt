/*
 * Hosts the document scanner's Compose UI and turns each navigation effect from the nav host into
 * an action. onCreate installs the splash screen, draws edge to edge and sets the content;
 * DocumentScannerScreen wraps MainNavHost in the theme and passes every effect, with the shared
 * NavHostController, to handleEffect. handleEffect maps a Route to a back-stack change, an outside
 * intent, a toast or the image picker. The picker's result is published through the coroutineScope
 * state flow as a list of one URI or an empty list. eventChannel must be assigned before onCreate
 * reaches setContent, since reading an unset lateinit property throws.
 */
package io.gallero.demo.documentscanner

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.core.content.FileProvider
import androidx.core.net.toFile
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.di2.InjectableActivity
import app.camera.CameraController
import io.gallero.sdk.util.log.LoggerProvider
import kotlinx.coroutines.flow.MutableStateFlow
import media.MimeTypes
import app.events.EventChannel
import navigation.MainNavHost
import app.navigation.Route
import app.navigation.ChromeTabRoute
import app.navigation.ExternalLinkRoute
import app.navigation.LandingRoute
import app.navigation.ShareFilesRoute
import app.navigation.StaticRoute
import app.ui.compose.CustomTabsLauncher
import app.document3.DraftScanningSession
import sharing.SharingHelper
import theme.DocumentScannerTheme

class MainActivity : InjectableActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the latest picker outcome; it starts empty and each result replaces the whole list.
     */
    val coroutineScope = MutableStateFlow(emptyList<Any>())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            DocumentScannerScreen(eventChannel)
        }
    }

    /**
     * The default controller comes from rememberNavController, so the same instance survives
     * recomposition, and handleEffect gets that same controller for every effect.
     */
    @Composable
    fun DocumentScannerScreen(
        documentPicker: EventChannel,
        navController: NavHostController = rememberNavController()
    ) {
        DocumentScannerTheme {
            MainNavHost(documentPicker, navController) { effect, backStack, callbacks, context ->
                handleEffect(effect, backStack, navController, callbacks, context)
            }
        }
    }

    lateinit var eventChannel: EventChannel
    lateinit var cameraController: CameraController

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            val uri = result.data?.data

            // A cancelled pick or a result without data gives an empty list, so observers can tell
            // it apart from a picked image.
            if (uri != null) {
                coroutineScope.value = listOf(uri)

            } else {
                coroutineScope.value = emptyList()
            }
        }
    lateinit var draftScanningSession: DraftScanningSession

    fun handleEffect(
        effect: Route,
        backStack: CustomTabsLauncher,
        navController: NavHostController,
        callbacks: SharingHelper,
        context: Context
    ) {
        // Branches are tested top to bottom and the first match wins; any route no branch names
        // falls to else and is navigated to by its string form.
        when {
            effect == StaticRoute.back -> {
                // popBackStack returns false when nothing is left to pop, and the activity then
                // finishes instead of leaving an empty host.
                if (!navController.popBackStack()) finish()
            }

            effect is ExternalLinkRoute -> {
                // The link is handed to the sharing helper as text rather than opened in a browser
                // tab.
                callbacks.sendText(effect.url)
            }

            effect is ChromeTabRoute -> {
                backStack.openUri(effect.url)
            }

            effect is LandingRoute -> {
                // launchSingleTop keeps a second copy of this destination off the top of the
                // stack; the route's component info names the entry to pop up to.
                navController.navigate(effect.toString()) {
                    launchSingleTop = true
                    // With no component info no popUpTo is set, so entries below the new
                    // destination stay on the stack.
                    effect.componentInfo()?.let { popUpTo(it.name) { inclusive = it.enabled } }
                }
            }

            StaticRoute.openAppSettings == effect -> {
                // Opens this app's page in system settings; if no activity handles it, the
                // exception is only logged and nothing is shown.
                try {
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    LoggerProvider.logger.logException(ex)
                }
            }

            effect is ShareFilesRoute -> {
                val fileUris = effect.fileUris
                // Each URI must use the file scheme, since toFile throws IllegalArgumentException
                // otherwise; the file is then exposed through the app's own ".provider"
                // FileProvider authority.
                val resolvedUris = fileUris.map { uri ->
                    val authority = applicationContext.packageName + ".provider"
                    val file = (uri as Uri).toFile()
                    FileProvider.getUriForFile(this, authority, file)
                }

                val sendIntent = Intent()
                // At least one URI is expected, because first() throws NoSuchElementException on
                // an empty list. With three files, SEND_MULTIPLE is used; on older builds the clip
                // takes the first URI and the loop adds the other two.
                if (resolvedUris.size > 1) {
                    sendIntent.action = Intent.ACTION_SEND_MULTIPLE
                    // SDK_INT above LOLLIPOP_MR1 means API 23 or later, which gets EXTRA_STREAM;
                    // older versions carry the URIs in ClipData instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        val uriList = ArrayList(resolvedUris)
                        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                    } else {
                        val clip =
                            ClipData.newRawUri("", resolvedUris.first())
                        for (uri in resolvedUris.subList(1, resolvedUris.size)) {
                            clip.addItem(ClipData.Item(uri))
                        }
                        sendIntent.clipData = clip
                    }
                } else {
                    sendIntent.action = Intent.ACTION_SEND
                    val uri = resolvedUris.first()
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        sendIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            resolvedUris.first() as Parcelable
                        )
                    } else {
                        sendIntent.clipData =
                            ClipData.newRawUri(uri.lastPathSegment, uri)
                    }
                }
                // The read grant lets the receiving app open the content URIs; the MIME type comes
                // from the first URI alone, so a mixed selection is labelled with the first file's
                // type.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                sendIntent.type = contentResolver
                    .getType(resolvedUris.first())
                startActivity(Intent.createChooser(sendIntent, null))
            }

            StaticRoute.importPages == effect -> {
                // The chosen image returns through pickImageLauncher's callback, not through this
                // method.
                val intent = Intent().apply {
                    type = "image/*"  // Only images
                    action = Intent.ACTION_GET_CONTENT
                    putExtra(Intent.EXTRA_LOCAL_ONLY, false)
                    putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) // one page at a time
                    putExtra(Intent.EXTRA_MIME_TYPES, MimeTypes.instance)
                }
                val chooser = Intent.createChooser(intent, getString(R.string.select_file))
                pickImageLauncher.launch(chooser)
            }

            StaticRoute.sharingFailed == effect -> {
                // Shows a long toast saying the photo could not be accessed; no navigation
                // happens.
                val resources = context.resources
                Toast.makeText(
                    this,
                    resources.getString(R.string.accessing_photo_failed),
                    Toast.LENGTH_LONG
                )
                    .show()
            }

            else -> {
                val popUp = effect.componentInfo()
                navController.navigate(effect.toString()) {
                    // Pops up to the entry that the route's component info names (inclusive when
                    // enabled); without one, pops any existing entry for this route, itself
                    // included, so the route sits on the back stack once.
                    popUpTo(popUp?.name ?: effect.toString()) { inclusive = popUp?.enabled ?: true }
                }
            }
        }
    }
}
