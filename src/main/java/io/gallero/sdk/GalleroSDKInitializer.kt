package io.gallero.sdk

/**
 * The SDK's initializer. Its companion records whether the SDK has been initialized; the SDK's
 * views refuse to work before that.
 */
class GalleroSDKInitializer {

    companion object : Initializable {
        @JvmStatic
        var initialized: Boolean = false

        override fun isInitialized(): Boolean = initialized
    }
}
