package app.camera

import app.ocr3.PageProcessingOptions
import kotlinx.coroutines.flow.Flow

/**
 * The app's settings, kept across starts: whether onboarding is done, the default page filter,
 * and the scanner's options.
 */
interface CameraController {
    suspend fun isOnboardingFinished(): Boolean

    suspend fun setOnboardingFinished()

    /** The about screen's option. */
    fun flagFlow(): Flow<Boolean>

    suspend fun setFlag(value: Boolean)

    /** Remembers the filter last chosen for a page, the default for new pages. */
    suspend fun setProcessingOptions(options: PageProcessingOptions)
}
