package io.gallero.sdk.util

import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils

import io.gallero.sdk.exceptions.files.FileAccessException

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.util.regex.Pattern

object FileUtils {

    const val GALLERO_SDK_FILES_DIR = "gallero-sdk"

    private const val MAX_FILE_NAME_LENGTH = 250
    /**
     * Rejects backslash, |, ?, *, <, ", >, +, [, ], /, ' and :.
     */
    private const val FILE_NAME_EXCEPTIONS_REGULAR_EXPRESSION = "[\\\\|?*<\\\">+\\[\\]/':]"
    private val FILE_NAME_ANTIPATTERN = Pattern.compile(
        FILE_NAME_EXCEPTIONS_REGULAR_EXPRESSION,
        Pattern.CASE_INSENSITIVE
    )

    /**
     * Make sure that a given directory exists, create it if necessary.
     *
     * @param directoryPath the directory full path to check
     * @return true if the directory exists and was successfully created if needed
     */
    @JvmStatic
    fun ensureDirExists(directoryPath: String?): Boolean {
        // A null or empty path returns false without touching the filesystem.
        if (TextUtils.isEmpty(directoryPath)) {
            return false
        }
        val directory = File(directoryPath)
        // exists() also returns true when a plain file occupies the path.
        return directory.exists() || directory.mkdirs()
    }


    /**
     * Returns the App's external files dir (created by the system) with a given sub-directory name.
     * If the directory is not created yet, creates it.
     * Throws an exception in case of failure.
     *
     * @param context    the Context
     * @param directoryName the name of the sub-directory
     * @return the directory object, newly created if needed
     */
    @JvmStatic
    fun getExternalFilesDirOrShowError(context: Context, directoryName: String?): File {
        val externalDir: File
        // An unavailable external storage can yield null here. Both null and a
        // NullPointerException end as FileAccessException.
        externalDir = try {
            context.getExternalFilesDir(null) ?: fail()
        } catch (e: NullPointerException) {
            fail()
        }
        val dir = File(externalDir, directoryName)
        return if (dir.exists() || dir.mkdirs()) {
            dir
        } else {
            fail()
        }
    }

    /**
     * Returns the App's internal files dir (created by the system) with a given sub-directory name.
     * If the directory is not created yet, creates it.
     * Throws an exception in case of failure.
     *
     * @param context    the Context
     * @param directoryName the name of the sub-directory
     * @return the directory object, newly created if needed
     */
    @JvmStatic
    fun getAppFilesDirOrShowError(context: Context, directoryName: String?): File {
        val filesDir: File
        filesDir = try {
            context.filesDir ?: fail()
        } catch (e: NullPointerException) {
            fail()
        }
        val dir = File(filesDir, directoryName)
        return if (dir.exists() || dir.mkdirs()) {
            dir
        } else {
            fail()
        }
    }

    /**
     * Returns the App's external cache dir (created by the system) with a given sub-directory name.
     * If the directory is not created yet, creates it.
     * Throws an exception in case of failure.
     *
     * @param context    the Context
     * @param directoryName the name of the sub-directory
     * @return the directory object, newly created if needed
     */
    @JvmStatic
    fun getExternalCacheDirOrShowError(context: Context, directoryName: String?): File {
        val extCacheDir = context.externalCacheDir ?: fail()
        val dir = File(extCacheDir, directoryName)
        return if (dir.exists() || dir.mkdirs()) {
            dir
        } else {
            fail()
        }
    }

    /**
     * Returns the directory [directoryName] in the external storage directory of the device.
     * If the directory is not created yet, creates it.
     * Throws an exception in case of failure.
     *
     * @param directoryName the name of the directory being created in the external storage directory
     * @return the directory object, newly created if needed
     */
    @JvmStatic
    fun getExternalStorageDirOrShowError(directoryName: String?): File {
        val extStorageDir = Environment.getExternalStorageDirectory() ?: fail()
        val dir = File(extStorageDir, directoryName)
        return if (dir.exists() || dir.mkdirs()) {
            dir
        } else {
            fail()
        }
    }

    @JvmStatic
    fun getFilesDirOrShowError(parentDirPath: String?, directoryName: String?): File {
        // A null parentDirPath makes File throw NullPointerException rather than
        // FileAccessException.
        return File(parentDirPath).run {
            val dir = File(this, directoryName)
            if (dir.exists() || dir.mkdirs()) {
                dir
            } else {
                fail()
            }
        }
    }

    /**
     * Shared by every lookup here, so callers get one exception type and message whichever
     * directory failed. It is declared to return File so it can follow the elvis operator, but it
     * never returns.
     */
    private fun fail(): File {
        throw FileAccessException("can't get external directory")
    }

    /**
     * Checks the file name against a set of exception characters.
     *
     * @param name the name of a file to check
     * @return true if the file name can be safely used, false if there is a risk of filesystem-level issues when saving a file in a directly using this name.
     */
    @JvmStatic
    fun isFileNameSafe(name: CharSequence): Boolean {
        // Empty names and names longer than 250 characters fail. For example, "scan 1.pdf" passes
        // and "a:b.pdf" fails.
        return if (TextUtils.isEmpty(name) || name.length > MAX_FILE_NAME_LENGTH) {
            false
        } else {
            !FILE_NAME_ANTIPATTERN.matcher(name).find()
        }
    }
}

@Throws(FileNotFoundException::class)
fun InputStream.copyToFileAndClose(outputFile: File) {
    // Closes both streams even when copying throws; an existing output file is overwritten.
    use { inputStream ->
        outputFile.outputStream().use { outputStream ->
            inputStream.copyTo(outputStream)
        }
    }
}

fun getStorageFreeSpaceBytes(path: String): Long {
    val stat = StatFs(path)
    val blockSize = stat.blockSizeLong
    val availableBlocks = stat.availableBlocksLong
    // E.g. 1000 available blocks of 4096 bytes give 4,096,000 bytes.
    return availableBlocks * blockSize
}

fun getStorageTotalSpaceBytes(path: String): Long {
    val stat = StatFs(path)
    val blockSize = stat.blockSizeLong
    val totalBlocks = stat.blockCountLong
    return totalBlocks * blockSize
}

fun File.pathWithoutExtension(): String {
    // With no dot in the path, the path is returned unchanged.
    return if (name.contains('.')) path.substringBeforeLast(".") else path
}
