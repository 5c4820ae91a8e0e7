/*
 * Names date and time display formats, each paired with a default pattern string, such as TIME
 * with "HH:mm" for hours and minutes.
 */
package io.gallero.sdk.util

enum class DateFormat(val defaultPattern: String) {
    /**
     * HH:mm
     */
    TIME("HH:mm"),

    /**
     * dd.MM.yyy
     */
    DATE("dd.MM.yyy"),

    /**
     * dd.MM.
     */
    DATE_SHORT("dd.MM."),

    /**
     * EEE, dd.MM.yyy
     */
    THIS_WEEK("EEE, dd.MM.yyy"),

    /**
     * EEE
     */
    THIS_WEEK_SHORT("EEE"),

    /**
     * yyyy
     */
    YEAR("yyyy")
}
