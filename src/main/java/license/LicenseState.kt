package license

import java.util.Date

/**
 * One reading of the licence: its status, its expiration (null when there is none) and the
 * native message.
 */
class LicenseState(
    @JvmField val status: LicenseStatus,
    @JvmField val expirationDate: Date?,
    @JvmField val message: String
)
