package io.gallero.sdk.tiff

import android.content.Context
import fileio.FileIoProcessor
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.tiff.JniTiffGenerator

/**
 * The SDK's TIFF writer: the TIFF generator, the file processor its files are written through and
 * the logger of its failures.
 */
class TIFFWriter(val context: Context, val fileIOProcessor: FileIoProcessor) {
    val tiffGenerator: JniTiffGenerator = JniTiffGenerator()

    val logger: Logger = LoggerProvider.logger
}
