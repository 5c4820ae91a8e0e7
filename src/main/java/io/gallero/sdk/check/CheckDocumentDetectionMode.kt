/*
 * Selects whether check scanning skips, performs, or performs and crops document detection;
 * serialized by constant name.
 */
package io.gallero.sdk.check

enum class CheckDocumentDetectionMode {
  DISABLED,
  DETECT_DOCUMENT,
  DETECT_AND_CROP_DOCUMENT;

  fun toJson(): String = this.name

  companion object {
    @JvmStatic
    fun fromJson(json: String): CheckDocumentDetectionMode =
      CheckDocumentDetectionMode.valueOf(json)
  }

}
