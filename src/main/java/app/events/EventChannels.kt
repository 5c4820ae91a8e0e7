package app.events

import app.navigation.Route

/**
 * Sends [route] to the host from Kotlin code: the suspending form of [EventChannel.emit].
 */
suspend fun EventChannel.emit(route: Route) {
    sharedEvents.emit(route)
}
