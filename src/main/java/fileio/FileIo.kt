package fileio

import java.io.File
import java.io.OutputStream

/**
 * Where the SDK writes its image files: a stream to a file, plain or encrypted.
 */
interface FileIo {
    fun openOutputStream(file: File): OutputStream
}
