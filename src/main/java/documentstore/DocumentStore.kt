package documentstore

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * Where the SDK puts the files it generates for a document (PDF, TIFF): the document's directory,
 * in the custom SDK files path when one is set.
 */
class DocumentStore(private val context: Context, private val preferences: SharedPreferences) {
    fun getDirectory(documentId: String): File = File(
        DocumentStoreImpl.documentsDirectory(
            context.applicationContext as Application,
            if (preferences.contains("CUSTOM_SDK_FILES_PATH")) 0 else 1
        ),
        documentId
    )

    fun getDefaultFile(documentId: String, name: String): File = File(getDirectory(documentId), name)

    fun createDocumentFile(docId: String, name: String): File =
        getDefaultFile(docId, name).also { it.parentFile?.mkdirs() }
}
