package sharing

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import io.gallero.sdk.util.log.LoggerProvider

/**
 * Hands a link to the app the system picks for it, outside this app.
 */
class SharingHelper(private val context: Context) {
    fun sendText(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            LoggerProvider.logger.logException(ex)
        }
    }
}
