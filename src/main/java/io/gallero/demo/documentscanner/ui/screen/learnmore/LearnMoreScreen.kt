/*
 * Shows a top bar with a back arrow and four topic rows. Every tap, back included, only sends a
 * ViewAction to the view model, so what each row leads to is decided there. Unlike the about
 * screen, this list does not scroll.
 */
package io.gallero.demo.documentscanner.ui.screen.learnmore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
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
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import io.gallero.demo.documentscanner.R
import io.gallero.demo.documentscanner.ui.screen.learnmore.LearnMoreScreenViewModel.ViewAction

/**
 * Learn more (route `learnMore`): topics that open outside the app, and the way back.
 */
@Composable
internal fun LearnMoreScreen(viewModel: LearnMoreScreenViewModel = hiltViewModel()) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        // The back arrow sends ViewAction.Start, not a separate back action.
        TopAppBar(
            title = { Text(stringResource(R.string.learn_more_title)) },
            navigationIcon = {
                IconButton(onClick = { viewModel.onViewAction(ViewAction.Start) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                }
            }
        )
        // Each topic is paired with one ViewAction here; this pairing is the only link between a
        // label and what the view model receives.
        Topic(R.string.learn_more_try_sdk) { viewModel.onViewAction(ViewAction.Skip) }
        Topic(R.string.learn_more_barcode_app) { viewModel.onViewAction(ViewAction.Close) }
        Topic(R.string.learn_more_data_scanner_app) { viewModel.onViewAction(ViewAction.Next) }
        Topic(R.string.learn_more_web_sdk) { viewModel.onViewAction(ViewAction.Open) }
    }
}

/** One tappable topic. */
@Composable
private fun Topic(label: Int, onClick: () -> Unit) {
    // The full-width click area is set before the padding, so the padding is tappable too.
    Text(
        stringResource(label),
        style = MaterialTheme.typography.body1,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
    )
    // A divider follows each topic, the last one included.
    Divider()
}
