package app.di2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.camera.CameraController;
import app.document3.DraftScanningSession;
import app.events.EventChannel;

import io.gallero.demo.documentscanner.MainActivity;

/** Injects the activity's dependencies the first time a context becomes available. */
public final class ActivityInjector implements OnContextAvailableListener {

    public final InjectableActivity activity;

    public ActivityInjector(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = activity;
        // Set before any field is filled, so the direct call from the InjectableActivity
        // constructor and a later context callback together inject only once.
        if (!injectableActivity.injected) {
            injectableActivity.injected = true;
            MainActivity_GeneratedInjector injector =
                    (MainActivity_GeneratedInjector) injectableActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) injectableActivity;
            // The generated component is cast to the activity component only to reach its
            // singleton component, whose providers supply all three fields.
            AppComponent singletonComponent = ((ModuleRegistry) injector).component;
            mainActivity.eventChannel = (EventChannel) singletonComponent.eventChannel.get();
            mainActivity.cameraController = (CameraController) singletonComponent.cameraController.get();
            mainActivity.draftScanningSession =
                    (DraftScanningSession) singletonComponent.draftSession.get();
        }
    }
}
