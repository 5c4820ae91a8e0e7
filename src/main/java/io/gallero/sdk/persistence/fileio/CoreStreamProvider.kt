package io.gallero.sdk.persistence.fileio

import java.io.InputStream
import java.io.OutputStream

/** Wraps the streams the image pool writes its hibernated images through, so they can be stored encrypted. */
interface CoreStreamProvider {
    /** Returns a stream that writes what it is given, encrypted, into [destination]. */
    fun getEncryptionStream(destination: OutputStream): OutputStream

    /** Returns a stream that reads [source] decrypted. */
    fun getDecryptionStream(source: InputStream): InputStream
}
