package fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Reads and writes the SDK's files. The read methods are one operation under the names the
 * callers use; a missing or undecodable file gives null.
 */
interface FileIoProcessor : FileIo {
    fun readBitmap(file: File, options: BitmapFactory.Options?): Bitmap?

    fun loadBitmap(file: File, options: BitmapFactory.Options?): Bitmap? = readBitmap(file, options)

    fun loadBitmap(uri: Uri, options: BitmapFactory.Options?): Bitmap?

    fun decodeBitmap(file: File, options: BitmapFactory.Options?): Bitmap? = readBitmap(file, options)
}
