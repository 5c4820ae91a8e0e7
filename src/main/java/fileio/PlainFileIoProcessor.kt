/*
 * Stores images unencrypted: writes stream straight into the file, and reads decode existing files
 * or content URIs with BitmapFactory, giving null when nothing can be decoded.
 */
package fileio

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * The FileIoProcessor for unencrypted storage: files are read and written as they are.
 */
class PlainFileIoProcessor(private val application: Application) : FileIoProcessor {
    override fun openOutputStream(file: File): OutputStream {
        // Creates missing parent folders first, since FileOutputStream fails on a path whose
        // folder does not exist.
        file.parentFile?.mkdirs()
        return FileOutputStream(file)
    }

    override fun readBitmap(file: File, options: BitmapFactory.Options?): Bitmap? =
        if (file.exists()) BitmapFactory.decodeFile(file.path, options) else null

    /**
     * A null stream from the resolver gives null; use closes the stream after decoding.
     */
    override fun loadBitmap(uri: Uri, options: BitmapFactory.Options?): Bitmap? =
        application.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
}
