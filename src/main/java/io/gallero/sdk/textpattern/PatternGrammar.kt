package io.gallero.sdk.textpattern

/**
 * Grammar of the pattern.
 *
 * The default is ``WILDCARD``.
 */
enum class PatternGrammar {
    /**
     * Wildcard pattern.
     */
    WILDCARD,
    /**
     * Regular expression pattern.
     */
    REGEX;

    fun toJson() = name

    companion object {

        /**
         * valueOf is case-sensitive, so "regex" throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)

    }
}
