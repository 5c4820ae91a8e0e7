package io.gallero.sdk.check

enum class CheckMagneticInkStripScanningStatus {
  /**
   * MICR line is recognized and validated successfully.
   */
  SUCCESS,
  /**
   * MICR line is recognized but validation is Incomplete.
   */
  INCOMPLETE_VALIDATION,

  /**
   * No MICR line could be recognized.
   */
  ERROR_NOTHING_FOUND;

  /**
   * Serialized as the constant name, so renaming a constant breaks stored JSON.
   */
  fun toJson(): String = this.name

  companion object {
    /**
     * valueOf throws IllegalArgumentException for names that match no constant exactly.
     */
    @JvmStatic
    fun fromJson(json: String): CheckMagneticInkStripScanningStatus =
      CheckMagneticInkStripScanningStatus.valueOf(json)
  }
}
