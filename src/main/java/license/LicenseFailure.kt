package license

import providers.ValueProvider

/**
 * A frame handler's error when the licence refuses its feature; [status] is the licence's status.
 */
data class LicenseFailure(val status: LicenseStatus) : ValueProvider
