package io.gallero.sdk.util

import android.database.Cursor

/**
 * Cursor helpers of the SDK.
 */
object CursorUtil {
    /** Closes [cursor], ignoring what closing throws. */
    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        try {
            cursor?.close()
        } catch (e: Exception) {
        }
    }
}
