package app.camera

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.ocr3.PageProcessingOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlin.coroutines.CoroutineContext

/**
 * The app's settings in a preferences DataStore.
 */
class CameraFacade(@JvmField val store: DataStore<Preferences>) : CameraController {
    /** Where the settings are written. */
    @JvmField
    val context: CoroutineContext = Dispatchers.IO

    /** Whether the scanner snaps by itself; on until the user turns it off. */
    @JvmField
    val primaryOption: Flow<Boolean> = store.data.map { it[AUTO_SNAPPING] ?: true }

    /** Whether the scanner's flash is on; on until the user turns it off. */
    @JvmField
    val secondaryOption: Flow<Boolean> = store.data.map { it[FLASH] ?: true }

    /** The landing screen's flag (its view model's cameraAvailable, kept in isLoading); on until cleared. */
    @JvmField
    val cameraAvailable: Flow<Boolean> = store.data.map { it[CAMERA_AVAILABLE] ?: true }

    /** The landing screen's count (its view model's pagesReady); it shows a dialog at every tenth. */
    @JvmField
    val pagesReady: Flow<Int> = store.data.map { it[PAGES_READY] ?: 0 }

    override suspend fun isOnboardingFinished(): Boolean = store.data.first()[ONBOARDING_FINISHED] ?: false

    override suspend fun setOnboardingFinished() {
        store.edit { it[ONBOARDING_FINISHED] = true }
    }

    override fun flagFlow(): Flow<Boolean> = store.data.map { it[FLAG] ?: false }

    override suspend fun setFlag(value: Boolean) {
        store.edit { it[FLAG] = value }
    }

    override suspend fun setProcessingOptions(options: PageProcessingOptions) {
        store.edit { it[FILTER] = options.value }
    }

    /** The filter last chosen, or null when none was. */
    suspend fun loadFilterOptions(): PageProcessingOptions? =
        store.data.first()[FILTER]?.let { PageProcessingOptions.fromValue(it) }

    suspend fun setAutoSnapping(enabled: Boolean) {
        store.edit { it[AUTO_SNAPPING] = enabled }
    }

    suspend fun setFlash(enabled: Boolean) {
        store.edit { it[FLASH] = enabled }
    }

    suspend fun setCameraAvailable(value: Boolean) {
        store.edit { it[CAMERA_AVAILABLE] = value }
    }

    private companion object {
        val ONBOARDING_FINISHED = booleanPreferencesKey("onboarding_finished")
        val FLAG = booleanPreferencesKey("flag")
        val FILTER = intPreferencesKey("filter")
        val AUTO_SNAPPING = booleanPreferencesKey("auto_snapping")
        val FLASH = booleanPreferencesKey("flash")
        val CAMERA_AVAILABLE = booleanPreferencesKey("camera_available")
        val PAGES_READY = intPreferencesKey("pages_ready")
    }
}
