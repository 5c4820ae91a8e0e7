/*
 * Shows a top bar with a back button and a scrolling list. The list starts with a version caption
 * built from the view model's short and full version, followed by six labelled entries. Each entry
 * only passes its ViewAction to the view model, which decides what happens.
 */
package io.gallero.demo.documentscanner.ui.screen.aboutus

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import io.gallero.demo.documentscanner.ui.screen.aboutus.AboutUsScreenViewModel.ViewAction

/**
 * About us (route `aboutUs`): the app's version and its entries, each handed to the view model.
 */
@Composable
fun AboutUsScreen(viewModel: AboutUsScreenViewModel = hiltViewModel()) {
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        // The back arrow sends GoBack to the view model rather than navigating here.
        TopAppBar(
            title = { Text(stringResource(R.string.about_us_title)) },
            navigationIcon = {
                IconButton(onClick = { viewModel.onViewAction(ViewAction.GoBack) }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_back))
                }
            }
        )
        // Only the list below the bar scrolls, so the bar stays in place on small screens.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // The version string resource takes the short version as its first argument and the
            // full one as its second.
            Text(
                stringResource(R.string.about_us_version, viewModel.shortVersion, viewModel.fullVersion),
                style = MaterialTheme.typography.caption,
                modifier = Modifier.padding(16.dp)
            )
            // Each entry is a labelled row whose tap sends the paired ViewAction; changing the
            // pairing here changes which action a row sends.
            Entry(R.string.about_us_learn_more) { viewModel.onViewAction(ViewAction.OpenAbout) }
            Entry(R.string.about_us_show_onboarding) { viewModel.onViewAction(ViewAction.OpenSupport) }
            Entry(R.string.about_us_feedback) { viewModel.onViewAction(ViewAction.OpenFeedback) }
            Entry(R.string.about_us_legal_notice) { viewModel.onViewAction(ViewAction.OpenTerms) }
            Entry(R.string.about_us_privacy) { viewModel.onViewAction(ViewAction.OpenPrivacy) }
            Entry(R.string.about_us_acknowledgements) { viewModel.onViewAction(ViewAction.OpenLicenses) }
        }
    }
}

/** One tappable line of the list. */
@Composable
private fun Entry(label: Int, onClick: () -> Unit) {
    // The click area spans the full width and is applied before the padding, so the padding is
    // inside the tappable area.
    Text(
        stringResource(label),
        style = MaterialTheme.typography.body1,
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
    )
    // A divider follows each entry, the last one included.
    Divider()
}
