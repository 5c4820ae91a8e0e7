package io.gallero.sdk

/**
 * Something the SDK sets up once; tells whether that has happened.
 */
interface Initializable {
    fun isInitialized(): Boolean
}
