/*
 * Drives the intro pager from the OnBoardingPage entries and keeps the view model's pageState in
 * step with it. The pager starts at the stored page's ordinal, and every page change writes the
 * matching entry back. A bottom row shows one dot per page and a button that scrolls to the next
 * page, or finishes the onboarding through the view model on the last page. The button shows an
 * arrow or a fading get-started label, depending on whether the last page is shown.
 */
package io.gallero.demo.documentscanner.ui.screen.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.hilt.navigation.compose.hiltViewModel
import io.gallero.demo.documentscanner.R
import kotlinx.coroutines.launch

/**
 * The onboarding (route `onboarding/{isReopen}`): a pager of the intro pages; the button pages on
 * and, on the last page, finishes the onboarding.
 */
@Composable
internal fun OnBoardingScreen(viewModel: OnBoardingViewModel = hiltViewModel()) {
    val pages = OnBoardingPage.entries
    // initialPage is read only when the pager state is first created; for example, a stored Third
    // reopens on page 2.
    val pagerState = rememberPagerState(initialPage = viewModel.pageState.value.ordinal) { pages.size }
    val scope = rememberCoroutineScope()
    // The view model keeps the page shown, so the pager comes back to it.
    LaunchedEffect(pagerState) {
        // Keyed on pagerState, so one collector runs for the pager's lifetime; snapshotFlow emits
        // only when currentPage changes.
        snapshotFlow { pagerState.currentPage }.collect { viewModel.pageState.value = pages[it] }
    }
    // Recomputed on each recomposition that reads currentPage, so it follows swipes as well as the
    // button.
    val isLastPage = pagerState.currentPage == pages.lastIndex
    val primary = MaterialTheme.colors.primary
    Column(Modifier.fillMaxSize().background(MaterialTheme.colors.background)) {
        HorizontalPager(state = pagerState, modifier = Modifier.weight(1f).fillMaxWidth()) { index ->
            OnBoardingPageContent(pages[index])
        }
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PageIndicator(pages.size, pagerState.currentPage)
            // The spacer pushes the button to the right end of the row.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = {
                // Moves to the next page, or finishes once the last page is reached.
                if (pagerState.currentPage < pages.lastIndex) {
                    // The scroll runs in the composition's scope, so it is cancelled if the screen
                    // leaves.
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                } else {
                    // finishOnboarding runs in viewModelScope, which outlives this composition, so
                    // leaving the screen does not cut it off.
                    viewModel.viewModelScope.launch { viewModel.finishOnboarding() }
                }
            }) {
                // The get-started label fades in and out over 250 ms when the last page is reached
                // or left.
                AnimatedVisibility(isLastPage, enter = fadeIn(tween(250)), exit = fadeOut(tween(250))) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringResource(R.string.onboarding_get_started), color = primary)
                        Spacer(Modifier.width(8.dp))
                        Icon(
                            painterResource(R.drawable.onboarding_get_started),
                            contentDescription = stringResource(R.string.onboarding_finish),
                            tint = primary
                        )
                    }
                }
                // The arrow appears without animation, so during the 250 ms fade-out both the
                // arrow and the label can be visible for a moment.
                if (!isLastPage) {
                    Icon(
                        Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        contentDescription = stringResource(R.string.onboarding_next),
                        tint = primary
                    )
                }
            }
        }
    }
}

/** One page: its picture, title and description. */
@Composable
private fun OnBoardingPageContent(page: OnBoardingPage) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The picture has no content description; the title and description below carry the text.
        Image(painterResource(page.image), contentDescription = null)
        Spacer(Modifier.height(32.dp))
        Text(stringResource(page.title), style = MaterialTheme.typography.h5, textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Text(stringResource(page.description), style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
    }
}

/** A dot per page; the current one in the primary colour. */
@Composable
private fun PageIndicator(count: Int, current: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        repeat(count) {
            // Example: 5 pages with current 2 colour the third dot in primary and the rest in
            // faded onBackground.
            val colour = if (it == current) MaterialTheme.colors.primary else MaterialTheme.colors.onBackground.copy(alpha = 0.2f)
            Box(Modifier.size(8.dp).background(colour, CircleShape))
        }
    }
}
