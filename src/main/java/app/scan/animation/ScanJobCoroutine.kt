package app.scan.animation

import app.core.ScopedAction
import kotlinx.coroutines.CoroutineScope

/**
 * Each action is handed to a ScopedAction holding both the application scope and this coroutine's
 * scope.
 */
internal suspend fun CoroutineScope.scanJob(scope: ApplicationScope) {
    val actions = scope.configHolder.actions
    // Collects until the surrounding scope is cancelled.
    actions.collect(ScopedAction(4, scope, this))
}
