/*
 * Builds the scanner screen in Compose around a classic view stack of camera, finder overlay and
 * polygon view. The screen collects state from DocumentScanViewModel, and that state drives both
 * the Compose UI and, through LaunchedEffect blocks, the camera views. Button, switch and back
 * actions are sent to the view model as jobs launched in viewModelScope; the shutter is the
 * exception and calls the camera view directly. The camera pipeline is wired once in a
 * DisposableEffect keyed on the remembered views and undone in its onDispose. Because of this,
 * isDetectionEnabled is true only while ScannerCamera is in the composition, which in turn
 * requires permissionGranted.
 */
package app.scan.pipeline

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.ObserverAdapter
import autosnap.AutoSnappingController
import camera.preview.LifecycleListener
import io.gallero.demo.documentscanner.R
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.ui.PolygonView
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.GalleroCameraXView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The scanner (route `scanner/{isNewDocumentArg}`): the camera preview with the detected page and
 * the finder over it, the detection status, the shutter, the auto-snap and flash toggles, the
 * taken pages' thumbnail and count, and the way on to the draft preview. Without the camera
 * permission it asks for it, and offers the app settings once it is refused.
 */
@Composable
fun ScannerScreen(viewModel: DocumentScanViewModel = hiltViewModel(), modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val permissionGranted by viewModel.permissionGranted.collectAsState()
    // The result of the system permission dialog is written straight into permissionGranted, so a
    // grant recomposes this screen into the camera branch.
    val permissionRequest = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.permissionGranted.value = it
    }
    // Keyed on Unit, so the check runs when this composable enters the composition, not on every
    // recomposition, and the dialog is launched only when the permission is missing.
    LaunchedEffect(Unit) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        viewModel.permissionGranted.value = granted
        if (!granted) {
            permissionRequest.launch(Manifest.permission.CAMERA)
        }
    }
    // System back is taken over while this screen is composed and goes to the same resultCheck job
    // as the close button in TopBar.
    BackHandler { viewModel.launchJob { resultCheck() } }

    // While isSharing is true, DiscardDialog is drawn over the screen; only its dismiss paths in
    // this file set it back to false.
    val sharing by viewModel.isSharing.collectAsState()
    Box(modifier.fillMaxSize().background(Color.Black)) {
        // ScannerCamera and its set-up and teardown follow permissionGranted: losing the
        // permission disposes the camera wiring.
        if (permissionGranted) {
            ScannerCamera(viewModel)
        } else {
            PermissionRequest(onOpenSettings = { viewModel.launchJob { reportState() } })
        }
        if (sharing) {
            DiscardDialog(viewModel)
        }
    }
}

/** Runs a job of the view model in its scope. */
private fun DocumentScanViewModel.launchJob(job: suspend DocumentScanViewModel.() -> Unit) {
    // Launched in viewModelScope, not a composition scope, so a job that has started keeps running
    // after the screen leaves the composition.
    viewModelScope.launch { job() }
}

/**
 * Shows the polygon again once the camera takes pictures again (it is hidden while a picture is
 * turned into a page).
 */
fun initPolygon(visible: MutableState<Boolean>, capturing: State<Boolean>, view: PolygonView) {
    // Acts only when capturing is true and the polygon is hidden; setting visible to true makes
    // later calls do nothing until the polygon is marked hidden again.
    if (capturing.value && !visible.value) {
        view.visibility = View.VISIBLE
        visible.value = true
    }
}

/** The camera view with the finder and the detected page's polygon over it. */
private class ScannerViews(context: Context) {
    val camera = GalleroCameraXView(context)
    val finder = FinderOverlayView(context, null)
    val polygon = PolygonView(context)
    /**
     * The finder gets an id before the camera refers to it through finderViewId; the add order
     * draws the polygon above the finder and the finder above the camera.
     */
    val container = FrameLayout(context).apply {
        finder.id = View.generateViewId()
        camera.finderViewId = finder.id
        addView(camera)
        addView(finder)
        addView(polygon)
    }
}

@Composable
private fun ScannerCamera(viewModel: DocumentScanViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps one ScannerViews across recompositions; AndroidView returns this same
    // container, and the set-up effect is keyed on it.
    val views = remember { ScannerViews(context) }
    // Both holders are passed to AutoSnappingSetup and start as null, so the effects and the
    // shutter below use ?. and do nothing until they hold values.
    val cameraState = remember { mutableStateOf<GalleroCameraXView?>(null) }
    val controllerState = remember { mutableStateOf<AutoSnappingController<*>?>(null) }
    val snapping = remember { mutableStateOf(false) }
    val polygonVisible = remember { mutableStateOf(true) }
    // No auto-snap while the last picture is turned into a page.
    val saving = viewModel.isFlashOn.collectAsState()
    // Kept as State rather than delegated, because PolygonInitAction takes the State object
    // itself.
    val capturing = viewModel.isCapturing.collectAsState()
    // autoSnap is read from pageCountFlow and flash from pageCountState; each feeds a switch and
    // one of the effects below.
    val autoSnap by viewModel.pageCountFlow.collectAsState()
    val flash by viewModel.pageCountState.collectAsState()

    // Runs once per ScannerViews. It wires pictures and auto-snapping into the camera, then
    // enables detection; onDispose clears detection first and then undoes the wiring.
    DisposableEffect(views) {
        // Each captured picture and its CaptureInfo go to the view model's imageCapture job.
        val onPicture: (ByteArray, CaptureInfo) -> Unit = { image, info -> viewModel.launchJob { imageCapture(image, info) } }
        val pictureCallback = PictureTakenCallback(scope, onPicture, views.polygon, polygonVisible)
        AutoSnappingSetup(
            cameraState, pictureCallback, viewModel.documentScanner, views.polygon, controllerState,
            AutoSnappingListener(snapping, views.polygon), saving
        ).invoke(views.camera)
        // The camera is ready while its preview runs.
        views.camera.addLifecycleListener(object : LifecycleListener {
            override fun onResume() {
                viewModel.detectionState.value = SessionState.READY
            }

            override fun onPause() {
                viewModel.detectionState.value = SessionState.NONE
            }
        })
        // Set only after the wiring is in place and cleared first on dispose, so detection is
        // never flagged on while the camera is unwired.
        viewModel.isDetectionEnabled.value = true
        onDispose {
            viewModel.isDetectionEnabled.value = false
            // Setting detectionState back to NONE also disables the shutter in BottomPanel, which
            // needs READY.
            controllerState.value?.detach()
            viewModel.documentScanner.removeResultHandler(views.polygon.snapRunnable)
            viewModel.detectionState.value = SessionState.NONE
        }
    }
    // The screen's lifecycle pauses and resumes the camera state; resumed with the preview
    // running, the camera is ready again.
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // The observer is removed on dispose or when lifecycleOwner changes, so a replaced owner
        // stops sending events into the view model.
        val observer = ObserverAdapter(1, viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val detectionState by viewModel.detectionState.collectAsState()
    LaunchedEffect(detectionState) {
        // RESUMED becomes READY only while previewResumed is also true; for example, RESUMED with
        // a stopped preview stays RESUMED until the onResume listener sets READY.
        if (detectionState == SessionState.RESUMED && views.camera.previewResumed) {
            viewModel.detectionState.value = SessionState.READY
        }
    }
    // Re-runs when the controller first appears as well as on each toggle, so an autoSnap value
    // set before set-up still reaches the controller.
    LaunchedEffect(controllerState.value, autoSnap) {
        controllerState.value?.isEnabled = autoSnap
    }
    // Same pattern for flash: a value chosen before the camera is known is applied once
    // cameraState is filled.
    LaunchedEffect(cameraState.value, flash) {
        cameraState.value?.useFlash(flash)
    }
    // Re-runs whenever capturing or polygonVisible changes; the cast lets the action object serve
    // as the effect's block.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(capturing.value, polygonVisible.value, block = PolygonInitAction(polygonVisible, capturing, views.polygon, null) as suspend CoroutineScope.() -> Unit)

    Column(Modifier.fillMaxSize()) {
        TopBar(viewModel, flash)
        Box(Modifier.weight(1f).fillMaxWidth()) {
            // The remembered container fills the weighted area between the top bar and the bottom
            // panel.
            AndroidView(factory = { views.container }, modifier = Modifier.fillMaxSize())
            DetectionStatusText(viewModel, Modifier.align(Alignment.TopCenter).padding(top = 16.dp))
            ScanHint(viewModel, Modifier.align(Alignment.Center))
        }
        // The shutter calls the camera view directly instead of a view model job; nothing happens
        // while cameraState is null.
        BottomPanel(viewModel, autoSnap, onShutter = { cameraState.value?.takePicture(false) })
    }
}

@Composable
private fun TopBar(viewModel: DocumentScanViewModel, flash: Boolean) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = { viewModel.launchJob { resultCheck() } }) {
            Icon(Icons.Filled.Close, stringResource(R.string.scanner_close), tint = Color.White)
        }
        Spacer(Modifier.weight(1f))
        // The switch shows the flash value passed in; a tap only launches flashToggle, so the
        // switch moves once the view model's state changes.
        LabelledSwitch(stringResource(R.string.scanner_flash), flash) { viewModel.launchJob { flashToggle() } }
    }
}

@Composable
private fun LabelledSwitch(label: String, checked: Boolean, onToggle: () -> Unit) {
    // The whole row is toggleable with the Switch role, and the inner Switch has no handler, so a
    // tap anywhere, label included, gives one onToggle and accessibility sees a single switch.
    Row(
        Modifier.toggleable(checked, role = Role.Switch, onValueChange = { onToggle() }).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(label, color = Color.White)
        Spacer(Modifier.width(8.dp))
        Switch(checked = checked, onCheckedChange = null)
    }
}

/** The last detection status, as a hint on what to do. */
@Composable
private fun DetectionStatusText(viewModel: DocumentScanViewModel, modifier: Modifier) {
    val status by viewModel.selectedPage.collectAsState()
    // The cast to a nullable status lets the when cover null too, without an else branch.
    val text = when (status as DocumentDetectionStatus?) {
        DocumentDetectionStatus.OK -> R.string.scanner_status_ok
        DocumentDetectionStatus.OK_BUT_TOO_SMALL -> R.string.scanner_status_too_small
        DocumentDetectionStatus.OK_BUT_BAD_ANGLES -> R.string.scanner_status_bad_angles
        DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> R.string.scanner_status_bad_aspect_ratio
        DocumentDetectionStatus.OK_BUT_ORIENTATION_MISMATCH -> R.string.scanner_status_orientation_mismatch
        DocumentDetectionStatus.OK_BUT_OFF_CENTER -> R.string.scanner_status_off_center
        // The too-dark warning and the too-dark error share one message.
        DocumentDetectionStatus.OK_BUT_TOO_DARK, DocumentDetectionStatus.ERROR_TOO_DARK -> R.string.scanner_status_too_dark
        DocumentDetectionStatus.ERROR_NOTHING_DETECTED -> R.string.scanner_status_nothing_detected
        DocumentDetectionStatus.ERROR_TOO_NOISY -> R.string.scanner_status_too_noisy
        // NOT_ACQUIRED and null give no text, so no badge is drawn at all.
        DocumentDetectionStatus.NOT_ACQUIRED, null -> null
    }
    if (text != null) {
        Text(
            stringResource(text), modifier.background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(16.dp))
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.White
        )
    }
}

/** Shown until the first document is found. */
@Composable
private fun ScanHint(viewModel: DocumentScanViewModel, modifier: Modifier) {
    // The hint is shown exactly while isSaving is true.
    val shown by viewModel.isSaving.collectAsState()
    if (shown) {
        Column(modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.scanner_hint_title), color = Color.White, style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
            Spacer(Modifier.height(13.dp))
            Text(stringResource(R.string.scanner_hint_subtitle), color = Color.White, textAlign = TextAlign.Center)
        }
    }
}

/**
 * The progress of a page being saved, the shutter, the auto-snap toggle and, once there are pages,
 * their thumbnail and count with the way on to the draft preview.
 */
@Composable
private fun BottomPanel(viewModel: DocumentScanViewModel, autoSnap: Boolean, onShutter: () -> Unit) {
    val saving by viewModel.isFlashOn.collectAsState()
    val capturing by viewModel.isCapturing.collectAsState()
    val ready by viewModel.detectionState.collectAsState()
    val preview by viewModel.previewState.collectAsState()
    // The shutter is enabled only when capturing is true and detectionState is READY; for example,
    // capturing with RESUMED leaves it grey and unclickable.
    val enabled = capturing && ready == SessionState.READY
    Column(Modifier.fillMaxWidth()) {
        if (saving) {
            LinearProgressIndicator(Modifier.fillMaxWidth().height(2.dp))
        }
        Row(
            Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            LabelledSwitch(stringResource(R.string.scanner_auto_snap), autoSnap) { viewModel.launchJob { autoToggle() } }
            val shutter = stringResource(R.string.scanner_take_picture)
            // Drawn as a Box: a 4dp white ring, an 8dp gap, then a filled circle, white when
            // enabled and grey otherwise; the semantics block gives it the shutter label.
            Box(
                Modifier.size(70.dp).border(4.dp, Color.White, CircleShape).padding(8.dp)
                    .background(if (enabled) Color.White else Color.Gray, CircleShape)
                    .clickable(enabled = enabled, role = Role.Button, onClick = onShutter)
                    .semantics { contentDescription = shutter }
            )
            // The thumbnail is disabled while isFlashOn is true, the same flag that shows the
            // progress bar above.
            PagesThumbnail(preview as PagePreview, enabled = !saving) { viewModel.launchJob { itemRefresh() } }
        }
    }
}

@Composable
private fun PagesThumbnail(preview: PagePreview, enabled: Boolean, onClick: () -> Unit) {
    // The fixed 96dp width keeps the row's SpaceBetween layout the same whether or not pages are
    // shown.
    Row(Modifier.width(96.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        // With zero pages, neither the thumbnail nor the arrow is drawn.
        if (preview.pageCount > 0) {
            Box(Modifier.size(45.dp, 54.dp).clickable(enabled = enabled, onClick = onClick)) {
                // A null bitmap skips the image, but the count badge is still drawn over the empty
                // box.
                preview.bitmap?.let {
                    Image(
                        it.asImageBitmap(), stringResource(R.string.scanner_pages),
                        Modifier.fillMaxSize().border(1.dp, Color.White), contentScale = ContentScale.Crop
                    )
                }
                Text(
                    preview.pageCount.toString(),
                    Modifier.align(Alignment.TopEnd).background(MaterialTheme.colors.primary, CircleShape).padding(horizontal = 6.dp),
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.caption
                )
            }
            // The arrow does the same as tapping the thumbnail and is disabled under the same
            // condition.
            IconButton(onClick = onClick, enabled = enabled) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.scanner_done), tint = Color.White)
            }
        }
    }
}

@Composable
private fun PermissionRequest(onOpenSettings: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.scanner_permission_needed), color = Color.White, textAlign = TextAlign.Center)
        Spacer(Modifier.height(16.dp))
        // The button launches the view model's reportState job.
        Button(onClick = onOpenSettings) {
            Text(stringResource(R.string.scanner_open_settings))
        }
    }
}

@Composable
private fun DiscardDialog(viewModel: DocumentScanViewModel) {
    // A dismiss request and the keep button only clear isSharing; the confirm button launches
    // itemLookup and does not clear isSharing itself.
    AlertDialog(
        onDismissRequest = { viewModel.isSharing.value = false },
        title = { Text(stringResource(R.string.scanner_discard_title)) },
        confirmButton = {
            TextButton(onClick = { viewModel.launchJob { itemLookup() } }) { Text(stringResource(R.string.scanner_discard)) }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.isSharing.value = false }) { Text(stringResource(R.string.scanner_keep_scanning)) }
        }
    )
}
