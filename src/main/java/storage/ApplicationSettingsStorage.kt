package storage

import android.app.Application
import android.content.SharedPreferences
import models.ModelFile
import java.io.File

/**
 * The SDK's blob storage: the directory of OCR data and model files, named by the
 * GALLERO_SDK_OCR_BLOBS_PATH preference below the app's files.
 */
class ApplicationSettingsStorage(private val application: Application, private val preferences: SharedPreferences) {
    fun getBlobsDirectory(): File =
        File(application.filesDir, preferences.getString("GALLERO_SDK_OCR_BLOBS_PATH", "ocr_blobs")!!).also { it.mkdirs() }

    fun getDirectory(): File = getBlobsDirectory()

    /** The file of a model blob. */
    fun b(modelFile: ModelFile): File = File(getBlobsDirectory(), modelFile.fileName)
}
