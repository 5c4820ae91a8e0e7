/*
 * Emits the openAppSettings route on the router and does nothing else.
 */
package app.scan.pipeline

import app.events.emit
import app.navigation.StaticRoute

internal suspend fun DocumentScanViewModel.reportState() {
    router.emit(StaticRoute.openAppSettings)
}
