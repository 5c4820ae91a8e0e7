package io.gallero.sdk.util

import android.os.StatFs
import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream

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
    return path.substringBeforeLast(".")
}
