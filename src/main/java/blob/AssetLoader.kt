package blob

import android.content.res.AssetManager
import prefs.PreferencesSource
import storage.ApplicationSettingsStorage

/**
 * Loads the SDK's blobs from the app's assets into the blob storage.
 */
class AssetLoader(
    @JvmField val settingsStorage: ApplicationSettingsStorage,
    @JvmField val preferences: PreferencesSource,
    @JvmField val assetManager: AssetManager
)
