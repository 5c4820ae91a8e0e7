/*
 * Shows the bundled licences page in a full-screen web view under a top bar. The back arrow emits
 * the back route on the view model's router from the view model's scope, so navigation goes
 * through the shared router rather than a local callback.
 */
package io.gallero.demo.documentscanner.ui.screen.acknowledgement

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.events.emit
import app.ui.compose.WebViewSettingsLambda
import app.navigation.StaticRoute
import io.gallero.demo.documentscanner.R
import kotlinx.coroutines.launch

/** The licences page the acknowledgements show, shipped in the app's assets. */
internal const val LICENSES_PAGE = "file:///android_asset/open_source_licenses.html"

/**
 * Acknowledgements (route `acknowledgements`): the licences page in a web view, with the way back.
 */
@Composable
fun AcknowledgementsScreen(viewModel: AcknowledgementsScreenViewModel = hiltViewModel()) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        // emit is launched in viewModelScope, which is not cancelled when this screen leaves the
        // composition during navigation.
        TopAppBar(
            title = { Text(stringResource(R.string.acknowledgements_title)) },
            navigationIcon = {
                IconButton(onClick = { viewModel.viewModelScope.launch { viewModel.router.emit(StaticRoute.back) } }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                }
            }
        )
        // factory runs once when the view is created, so the page is loaded once and not on each
        // recomposition.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // The shared web view settings are applied before loadUrl, so they are in
                    // place for the first load.
                    WebViewSettingsLambda.INSTANCE(this)
                    loadUrl(LICENSES_PAGE)
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
