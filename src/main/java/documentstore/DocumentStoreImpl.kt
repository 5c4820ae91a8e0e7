package documentstore

import android.app.Application
import android.preference.PreferenceManager
import documents.DocumentStorage
import io.gallero.sdk.util.FileUtils
import java.io.File

/**
 * The SDK's document directories: below the custom SDK files path from the preferences (mode 0)
 * or below the app's own files (any other mode).
 */
class DocumentStoreImpl(private val application: Application, private val mode: Int) : DocumentStorage {
    override fun documentDirectory(documentId: String): File =
        File(documentsDirectory(application, mode), documentId)

    companion object {
        internal fun documentsDirectory(application: Application, mode: Int): File = when (mode) {
            0 -> FileUtils.getFilesDirOrShowError(
                PreferenceManager.getDefaultSharedPreferences(application).getString("CUSTOM_SDK_FILES_PATH", ""),
                "documents"
            )
            else -> FileUtils.getFilesDirOrShowError(
                FileUtils.getAppFilesDirOrShowError(application, "gallero-sdk").path, "documents"
            )
        }
    }
}
