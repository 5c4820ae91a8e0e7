package io.gallero.sdk.util.snap

import android.net.Uri

/**
 * No-op implementation; playBleepSound returns immediately without suspending, so callers never
 * wait.
 */
class StubSoundController : SoundController {

    override fun setUp() {
        // Do nothing
    }

    override suspend fun playBleepSound() {
        // Do nothing
    }

    override fun setVibrationEnabled(enable: Boolean) {
        // Do nothing
    }

    override fun setBleepEnabled(enable: Boolean) {
        // Do nothing
    }

    override fun setBleepResId(resId: Int) {
        // Do nothing
    }

    override fun setBleepUri(uri: Uri) {
        // Do nothing
    }

    override fun release() {
        // Do nothing
    }
}
