package io.gallero.sdk.textpattern

import java.io.Serializable

/**
 * The check a [CustomContentValidator] runs on the recognised text: true accepts it. Serializable,
 * since the validator carries it through a Parcel.
 */
fun interface ContentValidationCallback : Serializable {
    fun validate(text: String): Boolean
}
