/*
 * Chooses a MIME type from a file name: JPEG for ".jpg", otherwise PDF.
 */
package io.gallero.sdk.util.thread

object MimeUtils {
    @JvmStatic
    fun getMimeByName(name: String): String {
        return if (name.endsWith(".jpg")) {
            "image/jpeg"
        } else {
            "application/pdf"
        }
    }
}
