package app.scan.pipeline

import kotlinx.coroutines.CoroutineScope

/**
 * The scanner's start job: starts a draft session unless one is active.
 */
class ScanSessionProvider(private val viewModel: DocumentScanViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.syncCheck()
}
