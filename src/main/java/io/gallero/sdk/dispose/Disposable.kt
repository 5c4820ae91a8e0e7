package io.gallero.sdk.dispose

/** Something that holds resources until [dispose] frees them. */
interface Disposable {
    fun dispose()
}
