/*
 * Calls navigateOnStart only when the session already holds at least one page.
 */
package app.scan.pipeline

internal suspend fun DocumentScanViewModel.itemRefresh() {
    if (sessionPages.value.isNotEmpty()) {
        navigateOnStart()
    }
}
