/*
 * Turns a picked Uri into a file system path string. Document Uris from the external storage,
 * downloads and media providers are resolved by their document id, either to a path on primary
 * storage or through a _data column query. Other content Uris, and downloads with non-numeric ids,
 * are copied into a new temporary file in the external cache, and that file's path is returned.
 * File Uris and Uris without a scheme yield their own path, and anything else yields null.
 */
package io.gallero.sdk.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import fileio.FileIoProcessor

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

object FileChooserUtils {
    private const val CACHE_DIR = "galleroCacheDir"
    private const val CONTENT_SCHEME = "content"
    private const val FILE_SCHEME = "file"

    private const val DOWNLOADS_AUTHORITY = "com.android.providers.downloads.documents"
    private const val EXTERNALSTORAGE_AUTHORITY = "com.android.externalstorage.documents"
    private const val MEDIA_AUTHORITY = "com.android.providers.media.documents"
    private const val PUBLIC_DOWNLOADS_LINK = "content://downloads/public_downloads"

    @JvmStatic
    @Throws(IOException::class)
    fun getPath(context: Context, uri: Uri, fileIOProcessor: FileIoProcessor): String? {
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as "primary:DCIM/a.jpg" maps to the external storage directory
            // plus "/DCIM/a.jpg"; ids of other volumes fall through to the final null.
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                if ("primary".equals(split[0], ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                val numericId = id.toLongOrNull()
                        ?: return getFilesFromContentUri(context, uri, fileIOProcessor).path
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse(PUBLIC_DOWNLOADS_LINK), numericId)
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // Only image documents get a query Uri; for other types contentUri stays null and
                // getDataColumn returns an empty string.
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if (CONTENT_SCHEME.equals(uri.scheme, ignoreCase = true)) {
            val file = getFilesFromContentUri(context, uri, fileIOProcessor)
            return file?.path
        } else if (FILE_SCHEME.equals(uri.scheme, ignoreCase = true)) {
            // The path goes through File and Uri.fromFile, and a Uri with no path gives null.
            return uri.path?.let{Uri.fromFile(File(it)).path }
        } else if (uri.scheme == null || uri.scheme!!.length == 0) {
            return uri.path?.let {Uri.fromFile(File(it)).path }
        }
        return null
    }

    @Throws(IOException::class)
    private fun getFilesFromContentUri(context: Context, imageFileUri: Uri, fileIOProcessor: FileIoProcessor): File {

        // This scheme match is case-sensitive, unlike the check in getPath, and a null scheme also
        // throws.
        if (!imageFileUri.scheme.equals(CONTENT_SCHEME, ignoreCase = false)){
            throw IOException("Can't get input stream from non content uri format please check schema: ${imageFileUri.path}")
        }

        val input: InputStream? = context.contentResolver.openInputStream(imageFileUri)
        input?.use {
            // Each call creates a uniquely named .jpg file under the cache subdirectory; nothing
            // here deletes it.
            val tempFile = File(FileUtils.getExternalCacheDirOrShowError(context, CACHE_DIR), UUID.randomUUID().toString() + ".jpg")
            tempFile.createNewFile()
            saveStreamToFile(fileIOProcessor.openOutputStream(tempFile), it)
            return tempFile
        } ?: run {
            throw IOException("Can't get input stream from content uri ${imageFileUri.path}")
        }
    }

    /**
     * Returns the first row's _data value from the query; when the context, resolver, cursor or
     * value is missing it falls back to the Uri's path, or to an empty string if the Uri or its
     * path is null.
     */
    @JvmStatic
    fun getDataColumn(context: Context?, uri: Uri?,
                      selection: String?, selectionArgs: Array<String>?): String {
        if (context == null) return uri?.path ?: ""
        if (uri == null) return uri?.path ?: ""
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        val cResolver: ContentResolver? = context.contentResolver
        if (cResolver == null) return uri.path ?: ""
        cursor = cResolver.query(uri, projection,
                selection, selectionArgs, null)
        if (cursor != null) {
            try {
                val column_index = cursor.getColumnIndexOrThrow(column)
                if (cursor.moveToFirst()) {
                    cursor.getString(column_index)?.let { return it }
                }
            } finally {
                // The cursor is closed even when the column lookup throws.
                CursorUtil.closeQuietly(cursor)
            }
        }
        return uri.path ?: ""
    }

    @JvmStatic
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return EXTERNALSTORAGE_AUTHORITY == uri.authority
    }

    @JvmStatic
    fun isDownloadsDocument(uri: Uri): Boolean {
        return DOWNLOADS_AUTHORITY == uri.authority
    }

    @JvmStatic
    fun isMediaDocument(uri: Uri): Boolean {
        return MEDIA_AUTHORITY == uri.authority
    }

    @Throws(IOException::class)
    private fun saveStreamToFile(fileOutputStream: OutputStream, inputSteam: InputStream) {
        fileOutputStream.use {
            it.write(inputSteam.readBytes())
        }

    }
}
