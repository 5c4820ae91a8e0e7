/*
 * Suspendable job that, when run, emits its captured document list through the activity's
 * coroutineScope.
 */
package app.di2

import io.gallero.demo.documentscanner.MainActivity
import kotlinx.coroutines.CoroutineScope

class ListFlushJob(
    private val activity: MainActivity,
    private val documents: List<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.coroutineScope.emit(documents)
    }
}
