package prefs

import android.content.SharedPreferences

/**
 * The SDK's view of the app's shared preferences.
 */
class PreferencesSource(@JvmField val preferences: SharedPreferences)
