package io.gallero.sdk.util.snap

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Base implementation of SoundController interface
 * Designed to provide possibility of playing custom bleep sound
 * and vibration
 */
class SoundControllerImpl : SoundController, LifecycleObserver {

    private val context: Context
    private var vibrationEnabled: Boolean = false
    private var bleepEnabled: Boolean = false
    private var bleepResId: Int? = null
    private var bleepUri: Uri? = null
    private var mediaPlayer: MediaPlayer? = null
    private var bleepContinuation: CancellableContinuation<Unit>? = null
    private var vibrator: Vibrator? = null
    /**
     * Held as Any and cast to VibrationEffect only on API 26+ paths.
     */
    private var vibrationEffect: Any? = null
    private var hasVibrationPermission: Boolean = false

    /**
     * Creates an instance that plays the sound with the given [Context] and sets sound resource
     * @param context current display context. Activity or Application
     * @param bleepResId src of bleeper [Int] resourceId
     */
    constructor(context: Context, bleepResId: Int) : this(context, bleepResId, null)

    /**
     * Creates an instance that plays the sound with the given [Context] and sets sound resource
     * @param context current display context. Activity or Application
     * @param bleepUri source of bleeper [Uri]
     */
    constructor(context: Context, bleepUri: Uri) : this(context, null, bleepUri)

    /**
     * Creates an instance that plays the default bleep sound resource with the given [Context]
     * @param context current display context. Activity or Application
     */
    constructor(context: Context) : this(context, 2131689472) // default bleep sound resource

    /**
     * Creates an instance that plays the sound with the given [Context] and sets sound resource
     * @param context current display context. Activity or Application
     * @param resId src of bleeper resourceId
     * @param uri source of bleeper [Uri]
     */
    private constructor(context: Context, resId: Int? = 2131689472, uri: Uri? = null) {
        // Only non-null arguments are stored; the public constructors pass exactly one source.
        this.context = context
        resId?.let { bleepResId = it }
        uri?.let { bleepUri = it }
    }

    /**
     * Called on [Lifecycle.Event.ON_START] of an observed lifecycle to set up the enabled bleeper and vibrator
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    override fun setUp() {
        // Both flags start false, so this sets nothing up until an enable call.
        if (bleepEnabled) {
            doBleeperSetUp()
        }
        if (vibrationEnabled) {
            doVibratorSetUp()
        }
    }

    /**
     * Vibration fires first without waiting; the coroutine resumes when bleep playback completes,
     * or at once when bleep is disabled.
     */
    override suspend fun playBleepSound(): Unit = suspendCancellableCoroutine { continuation ->
        if (vibrationEnabled && vibrator != null && ensureVibrationPermission()) {
            vibrator?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The effect is built once and reused: a predefined click from API 29,
                    // otherwise a one-shot of vibrationDurationMs, 100 ms.
                    if (vibrationEffect == null) {
                        vibrationEffect = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK)
                        } else {
                            VibrationEffect.createOneShot(vibrationDurationMs, VibrationEffect.DEFAULT_AMPLITUDE)
                        }
                    }
                    vibrate(vibrationEffect as VibrationEffect?, AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build())
                } else {
                    @Suppress("DEPRECATION")
                    vibrate(vibrationDurationMs)
                }
            }
        }
        if (bleepEnabled) {
            // The player is rebuilt from the current source on every play; throws
            // IllegalStateException when neither resId nor Uri is set.
            doBleeperSetUp()
            // The listener is attached before start so that completion resumes this continuation.
            bleepContinuation = continuation
            mediaPlayer?.setOnCompletionListener { if (continuation.isActive) continuation.resume(Unit) { } }
            mediaPlayer?.start() ?: continuation.resume(Unit) { }
        } else {
            continuation.resume(Unit) { }
        }
    }

    override fun setVibrationEnabled(enable: Boolean) {
        // Only a false-to-true change creates the vibrator; disabling drops it even when already
        // disabled.
        if (vibrationEnabled && enable) {
            return // If vibrator was already set up, we don't need to do it again!
        } else if (!vibrationEnabled && enable) {
            doVibratorSetUp()
        } else if (!enable) {
            vibratorRelease()
        }
        vibrationEnabled = enable
    }

    override fun setBleepEnabled(enable: Boolean) {
        if (bleepEnabled && enable) {
            return // If bleeper was already set up, we don't need to do it again!
        } else if (!bleepEnabled && enable) {
            doBleeperSetUp()
        } else if (!enable) {
            bleepRelease()
        }
        bleepEnabled = enable
    }

    /**
     * Resource id and Uri are exclusive: clearing the other lets doBleeperSetUp pick this one. The
     * player is rebuilt even while bleep is disabled.
     */
    override fun setBleepResId(resId: Int) {
        bleepResId = resId
        bleepUri = null
        doBleeperSetUp()
    }

    override fun setBleepUri(uri: Uri) {
        bleepResId = null
        bleepUri = uri
        doBleeperSetUp()
    }

    /**
     * Called on [Lifecycle.Event.ON_STOP] of an observed lifecycle to release the bleeper and vibrator
     */
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    override fun release() {
        // Enabled flags are kept, so a later setUp restores the same features.
        bleepRelease()
        vibratorRelease()
    }

    private fun bleepRelease() {
        mediaPlayer?.release()
        mediaPlayer = null
        bleepContinuation?.let { if (it.isActive) it.resume(Unit) { } }
        bleepContinuation = null
    }

    private fun vibratorRelease() {
        vibrator = null
    }

    private fun doBleeperSetUp() {
        if (bleepUri == null && bleepResId == null) {
            error("Bleep sound resource not set! Use one of constructors or setter methods to set bleep sound from app's resources or file' Uri.")
        }

        bleepRelease()
        // Uri takes priority; when it is null, the check above guarantees bleepResId is non-null.
        mediaPlayer = bleepUri?.let { // Try to instantiate MediaPlayer from Uri
            MediaPlayer.create(context, it)
        } ?: MediaPlayer.create(context, bleepResId!!) // or from resourceId
    }

    private fun doVibratorSetUp() {
        // From API 31 the vibrator comes from VibratorManager; older versions use the deprecated
        // VIBRATOR_SERVICE.
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Only a granted result is cached; a denial is checked again on each call.
     */
    private fun ensureVibrationPermission(): Boolean {
        if (!hasVibrationPermission) {
            hasVibrationPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED
        }
        return hasVibrationPermission
    }

    companion object {
        const val vibrationDurationMs = 100L
    }
}
