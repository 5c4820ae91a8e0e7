/*
 * Walks a Context's ContextWrapper chain through baseContext until it reaches a LifecycleOwner,
 * returning null if there is none.
 */
package io.gallero.sdk.util.view

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

fun Context.unwrapLifecycleOwner(): LifecycleOwner? {
    return when (this) {
        is LifecycleOwner -> this
        is ContextWrapper -> baseContext.unwrapLifecycleOwner()
        else -> null
    }
}
