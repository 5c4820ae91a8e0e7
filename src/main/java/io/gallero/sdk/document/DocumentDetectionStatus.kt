/*
 * Lists detection outcomes: NOT_ACQUIRED, OK with its OK_BUT_ qualified variants, and ERROR_
 * failures, serialized as the constant name.
 */
package io.gallero.sdk.document

enum class DocumentDetectionStatus {
    NOT_ACQUIRED,
    OK,
    OK_BUT_TOO_SMALL,
    OK_BUT_BAD_ANGLES,
    OK_BUT_BAD_ASPECT_RATIO,
    OK_BUT_ORIENTATION_MISMATCH,
    OK_BUT_OFF_CENTER,
    OK_BUT_TOO_DARK,

    ERROR_NOTHING_DETECTED,
    ERROR_TOO_DARK,
    ERROR_TOO_NOISY;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): DocumentDetectionStatus {
            // valueOf is case-sensitive and throws IllegalArgumentException for unknown names.
            return valueOf(json)
        }

    }
}
