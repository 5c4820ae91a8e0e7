package app.di;

import android.app.Application;

/**
 * Holds the application for the SDK's provider graph.
 */
public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
