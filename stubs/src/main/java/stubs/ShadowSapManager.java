package stubs;

import io.gallero.sap.SDKLicenseErrorHandler;
import io.gallero.sap.SapManager;
import license.LicenseStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the licence manager's native code. It can validate no key, so it always refuses:
 * the status is "not set" until a key is installed and "corrupted" after, no feature is enabled
 * and there is no expiration date.
 */
@Implements(value = SapManager.class, isInAndroidSdk = false)
public class ShadowSapManager {
    private boolean installed;

    @Implementation
    protected boolean active() {
        return false;
    }

    @Implementation
    protected boolean enabled(long featureId) {
        return false;
    }

    @Implementation
    protected String getLicenseErrorMessage() {
        return installed ? "The licence key can't be validated: no native licence manager"
                : "No licence key is set";
    }

    @Implementation
    protected long getLicenseExpiration() {
        return 0L;
    }

    @Implementation
    protected int getStatusOfLicense() {
        return (installed ? LicenseStatus.StatusFailureCorrupted : LicenseStatus.StatusFailureNotSet).code;
    }

    @Implementation
    protected void install(Object context, byte[] licenseKey) {
        installed = true;
    }

    @Implementation
    protected void setLicenseFailureHandler(SDKLicenseErrorHandler handler) {
    }
}
