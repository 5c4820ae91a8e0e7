package navigation

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.di2.NavGraphRoutes
import app.di2.PreviewUpdateJob
import io.gallero.demo.documentscanner.MainActivity
import app.events.EventChannel
import app.navigation.Route
import app.ui.compose.CustomTabsLauncher
import sharing.SharingHelper

/**
 * Hosts every route of the app, starting at the onboarding, and hands each route effect sent on
 * [events] to [onEffect] with the Chrome-tab opener and the link helper; an imported image goes to
 * the draft through [PreviewUpdateJob].
 */
@Composable
fun MainNavHost(
    events: EventChannel,
    navController: NavHostController,
    onEffect: (Route, CustomTabsLauncher, SharingHelper, Context) -> Unit
) {
    val context = LocalContext.current
    val toolbarColor = MaterialTheme.colorScheme.primary
    val chromeTabs = remember { CustomTabsLauncher(context, toolbarColor.value.toLong()) }
    val links = remember { SharingHelper(context) }
    LaunchedEffect(Unit) {
        events.events.collect { onEffect(it as Route, chromeTabs, links, context) }
    }
    // An image picked for import (MainActivity publishes it) becomes pages of the draft, shown in
    // the preview.
    LaunchedEffect(Unit) {
        val activity = context as MainActivity
        activity.coroutineScope.collect(PreviewUpdateJob(context, navController, links, chromeTabs, activity, true))
    }
    CompositionLocalProvider(LocalUriHandler provides chromeTabs) {
        NavHost(
            navController = navController,
            startDestination = "onboarding/" + Uri.encode(false.toString()),
            modifier = Modifier.background(MaterialTheme.colorScheme.background),
            builder = { NavGraphRoutes.navDefaultAlt.invoke(this) }
        )
    }
}
