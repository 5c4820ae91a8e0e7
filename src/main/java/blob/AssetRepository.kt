package blob

import android.content.res.AssetManager
import ocrmodel.Language
import storage.ApplicationSettingsStorage
import java.io.File

/**
 * The SDK's blob manager: the blob storage and what it holds, such as the OCR languages whose
 * trained data is installed.
 */
class AssetRepository(
    @JvmField val settingsStorage: ApplicationSettingsStorage,
    @JvmField val assetManager: AssetManager,
    @JvmField val assetLoader: AssetLoader
) {
    val storage: ApplicationSettingsStorage get() = settingsStorage

    /** The languages in the folder Tesseract reads: the "tessdata" folder inside the data path "<blobs>/tessdata". */
    fun installedLanguages(): Set<Language> {
        val tessdata = File(settingsStorage.getBlobsDirectory(), "tessdata/tessdata")
        return Language.entries.filter { File(tessdata, it.code + ".traineddata").exists() }.toSet()
    }
}
