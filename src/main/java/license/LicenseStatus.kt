package license

/**
 * Licence status as the licence manager's native code reports it, by [code].
 */
enum class LicenseStatus(@JvmField val code: Int) {
    StatusOkay(0),
    StatusTrial(1),
    StatusFailureNotSet(2),
    StatusFailureCorrupted(3),
    StatusFailureAppIDMismatch(4);

    companion object {
        @JvmField
        val byCode: Map<Int, LicenseStatus> = entries.associateBy { it.code }
    }
}
