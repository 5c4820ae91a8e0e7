package autosnap

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.view.View
import app.camera3.CameraApi
import camera.preview.LifecycleListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.sqrt

/**
 * Takes a picture by itself once [runPredicates] holds for the frames given to [trySnap]: the snap
 * is announced to [stateListener] and taken after a delay set by [sensitivity] (1 = at once,
 * 0 = after [MAX_SNAP_DELAY_MS]); a frame that fails the predicates in between calls it off. It
 * runs only while the camera preview runs ([isResumed]) and, with [shakeDetectionEnabled], while
 * the device is held still.
 */
abstract class AutoSnappingController<Param>(private val cameraView: CameraApi) {

    var isEnabled: Boolean = true
        set(value) {
            field = value
            if (!value) resetPredicates()
        }

    val isResumed = AtomicBoolean(false)

    var sensitivity: Float = DEFAULT_SENSITIVITY
        set(value) {
            field = value.coerceIn(0f, 1f)
        }

    var shakeDetectionEnabled: Boolean = false
        set(value) {
            field = value
            updateShakeListener()
        }

    var forceAutofocusBeforeSnap: Boolean = false

    var stateListener: AutoSnapCallback = NO_STATE_LISTENER

    var autoSnappingCallback: AutoSnapPredicate? = null

    private val handler = Handler(Looper.getMainLooper())
    private var snapPending = false
    private val snapRunnable = Runnable { snap() }
    private var lastShakeMillis = 0L
    private val sensorManager: SensorManager? =
        (cameraView as? View)?.context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var shakeListenerRegistered = false

    private val shakeListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            val (x, y, z) = event.values
            // Acceleration beyond gravity counts as movement.
            if (sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > SHAKE_THRESHOLD) {
                lastShakeMillis = System.currentTimeMillis()
                resetPredicates()
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    private val lifecycleListener = object : LifecycleListener {
        override fun onResume() {
            isResumed.set(true)
            updateShakeListener()
        }

        override fun onPause() {
            isResumed.set(false)
            resetPredicates()
            updateShakeListener()
        }
    }

    init {
        cameraView.addLifecycleListener(lifecycleListener)
    }

    /**
     * The base check: the device has not shaken lately (when shake detection is on).
     */
    open fun runPredicates(param: Param): Boolean {
        return !shakeDetectionEnabled || System.currentTimeMillis() - lastShakeMillis > SHAKE_HOLD_MS
    }

    /**
     * Calls off a pending snap.
     */
    open fun resetPredicates() {
        handler.post {
            if (snapPending) {
                snapPending = false
                handler.removeCallbacks(snapRunnable)
                stateListener.onAutoSnappingCanceled()
            }
        }
    }

    /**
     * Schedules a snap when the predicates hold for [param] and none is pending.
     */
    fun trySnap(param: Param) {
        if (!isEnabled || !isResumed.get() || !runPredicates(param)) {
            return
        }
        handler.post {
            if (!snapPending) {
                snapPending = true
                val delay = ((1f - sensitivity) * MAX_SNAP_DELAY_MS).toLong()
                stateListener.onAutoSnappingIn(delay)
                handler.postDelayed(snapRunnable, delay)
            }
        }
    }

    open fun detach() {
    }

    private fun snap() {
        snapPending = false
        if (!isEnabled || !isResumed.get() || autoSnappingCallback?.onAutoSnapping() == false) {
            stateListener.onAutoSnappingCanceled()
            return
        }
        cameraView.takePicture(forceAutofocusBeforeSnap)
    }

    private fun updateShakeListener() {
        val manager = sensorManager ?: return
        val wanted = shakeDetectionEnabled && isResumed.get()
        if (wanted && !shakeListenerRegistered) {
            manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
                shakeListenerRegistered = manager.registerListener(shakeListener, it, SensorManager.SENSOR_DELAY_UI)
            }
        } else if (!wanted && shakeListenerRegistered) {
            manager.unregisterListener(shakeListener)
            shakeListenerRegistered = false
        }
    }

    companion object {
        const val DEFAULT_SENSITIVITY = 0.66f
        const val MAX_SNAP_DELAY_MS = 3000L
        private const val SHAKE_THRESHOLD = 1.5f
        private const val SHAKE_HOLD_MS = 500L

        private val NO_STATE_LISTENER = object : AutoSnapCallback {
            override fun onAutoSnappingIn(delayMillis: Long) {}
            override fun onAutoSnappingCanceled() {}
            override fun onAutoSnappingFinished() {}
        }
    }
}
