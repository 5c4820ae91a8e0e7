package io.gallero.sdk.util.snap

import android.net.Uri

/** Interface that defines a sound control that provides facility to play a sound when needed */
interface SoundController {

    /**
     * Set up resources needed for sound playback
     */
    fun setUp()

    /**
     * Suspension fun for playing bleep sound based on the user set sound source priority (Uri / resourceId)
     * The sound is played on a background thread and the suspension happens on onCompletion() callback.
     * Exception will be thrown if the source of the sound was not set in advance
     */
    suspend fun playBleepSound()

    /**
     * Enable or disable vibrator. If the requested vibrator was already enabled/disabled state, nothing changes.
     */
    fun setVibrationEnabled(enable: Boolean)

    /**
     * Enable or disable bleeper. If the requested bleeper was already enabled/disabled state, nothing changes.
     */
    fun setBleepEnabled(enable: Boolean)

    /**
     * Set the resourceId of the desired bleep sound that needs to be played
     * @param resId inner app resourceId
     */
    fun setBleepResId(resId: Int)

    /**
     * Set the [Uri] of the desired bleep sound that needs to be played
     * @param uri full resource's Uri
     */
    fun setBleepUri(uri: Uri)

    /**
     * Release all the previously initialized sound/vibration controllers.
     * Must be called when not in use anymore to clean up unnecessary resources
     */
    fun release()

}
