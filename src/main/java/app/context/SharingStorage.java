package app.context;

import android.content.Context;

/**
 * The app's sharing storage: its context's external cache holds the files shared out of the app.
 */
public interface SharingStorage {
    Context getContext();
}
