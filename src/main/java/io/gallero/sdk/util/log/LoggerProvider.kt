package io.gallero.sdk.util.log

/** Holds the [Logger] instance in use, a [StubLogger] by default */
object LoggerProvider {
    /**
     * JvmStatic exposes a static getter and setter to Java callers.
     */
    @JvmStatic
    var logger: Logger = StubLogger()
}
