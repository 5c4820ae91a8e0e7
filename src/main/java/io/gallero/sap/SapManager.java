/*
 * Bridges license queries to native methods. buildLicenseState reads the status code, expiration
 * and message and wraps them in a LicenseState, and the feature checks evaluate that state.
 * initialize installs a key when one is given and registers errorHandler natively, while
 * setErrorHandler updates both sides. validateFeature reports a denied feature through
 * errorHandler, so a handler must be set before an unlicensed feature is checked.
 */
package io.gallero.sap;

import license.Feature;
import license.LicenseState;
import license.LicenseStatus;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Date;

public class SapManager {
    public SDKLicenseErrorHandler errorHandler;

    private native boolean active();

    private native boolean enabled(long featureId);

    private native String getLicenseErrorMessage();

    private native long getLicenseExpiration();

    private native int getStatusOfLicense();

    private native void install(Object context, byte[] licenseKey);

    private native void setLicenseFailureHandler(SDKLicenseErrorHandler handler);

    public final LicenseState buildLicenseState() {
        final int statusOfLicense = getStatusOfLicense();
        final long licenseExpiration = getLicenseExpiration();
        final String licenseErrorMessage = getLicenseErrorMessage();
        LicenseStatus.Companion.getClass();
        // An unknown code has no byCode entry and throws IllegalStateException.
        LicenseStatus licenseStatus = (LicenseStatus) LicenseStatus.byCode.get(statusOfLicense);
        if (licenseStatus == null) {
            throw new IllegalStateException("No Status for code: " + statusOfLicense);
        }
        Date date;
        // No date is given when the native value is 0 or the status is corrupted, app ID mismatch
        // or not set. Otherwise the value is converted to milliseconds, so 90 seconds becomes
        // 90000.
        if (licenseExpiration == 0 || licenseStatus == LicenseStatus.StatusFailureCorrupted || licenseStatus == LicenseStatus.StatusFailureAppIDMismatch || licenseStatus == LicenseStatus.StatusFailureNotSet) {
            date = null;
        } else {
            // the native expiration is given in seconds
            date = new Date(licenseExpiration * 1000);
        }
        return new LicenseState(licenseStatus, date, licenseErrorMessage);
    }

    public final void initialize(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            // The key is sent as ASCII bytes with a zero byte appended. An empty or null key skips
            // install, but the handler is still registered.
            install(context, (str + (char) 0).getBytes(Charset.forName("ASCII")));
        }
        setLicenseFailureHandler(this.errorHandler);
    }

    public final boolean isFeatureAvailable(Feature feature) {
        return isLicensedFor(feature, buildLicenseState());
    }

    public final boolean isLicensedFor(Feature feature, LicenseState licenseState) {
        LicenseStatus licenseStatus = LicenseStatus.StatusOkay;
        LicenseStatus licenseStatus2 = licenseState.status;
        // Only the okay and trial statuses can pass. NoSdkFeature then needs no native check,
        // while any other feature must be enabled by its id.
        return (licenseStatus2 == licenseStatus || licenseStatus2 == LicenseStatus.StatusTrial) && (feature == Feature.NoSdkFeature || enabled(feature.id));
    }

    public final void setErrorHandler(SDKLicenseErrorHandler handler) {
        this.errorHandler = handler;
        setLicenseFailureHandler(handler);
    }

    public final Boolean validateFeature(Feature feature) {
        LicenseState licenseState = buildLicenseState();
        boolean isLicensedFor = isLicensedFor(feature, licenseState);
        if (!isLicensedFor) {
            this.errorHandler.handle(licenseState.status.code, feature.id, licenseState.message);
        }
        return Boolean.valueOf(isLicensedFor);
    }
}
