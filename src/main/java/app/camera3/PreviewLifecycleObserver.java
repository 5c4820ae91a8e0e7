/*
 * Turns lifecycle events into LifecycleListener calls: ON_START calls onResume and ON_STOP calls
 * onPause. Other events are ignored, apart from ON_DESTROY.
 */
package app.camera3;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import camera.preview.LifecycleListener;

public final class PreviewLifecycleObserver implements LifecycleEventObserver {

    public final LifecycleListener listener;

    public PreviewLifecycleObserver(LifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

        switch (event) {
            case ON_START:
                listener.onResume();
                break;
            case ON_DESTROY:
                // On ON_DESTROY the observer unregisters itself, so the owner drops its reference
                // to it; the listener is not called for this event.
                source.getLifecycle().removeObserver(this);
                break;
            case ON_STOP:
                listener.onPause();
                break;
            default:
                break;
        }
    }

}
