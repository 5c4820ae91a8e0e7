/*
 * Converts a list of stored pages into a new DocumentSession, blocking the calling thread while
 * each step runs on IoContext. The session is built from the service module's providers and
 * prepared; then each page's original bitmap is added, and its detection status, image source,
 * polygon and filters are applied through the returned worker.
 */
package io.gallero.sdk.util

import S4.DocumentSession
import S4.DocumentTask
import S4.DocumentWorker
import S4.PageProcessingTask

import app.pages.ImageKind

import app.pages2.PageImageRepository

import io.gallero.sdk.GalleroSdk
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.persistence.page.legacy.Page

import j1.ShaderFactory

import kotlinx.coroutines.runBlocking

import coroutines.context.IoContext

fun List<Page>.toDocument(galleroSdk: GalleroSdk, documentImageSizeLimit: Int = 0): DocumentSession {
    // Throws if GalleroSdk.serviceModule has not been set.
    val serviceModule = GalleroSdk.serviceModule!!
    val document = DocumentSession(
        serviceModule.documentStorageProvider.get(),
        serviceModule.pageFileStorageProvider.get(),
        serviceModule.fileIOProcessorProvider.get(),
        documentImageSizeLimit
    )
    val prepareDocument = ShaderFactory(28, document)
    runBlocking(IoContext) { prepareDocument.invoke() }

    val pageImageRepository = GalleroSdk.serviceModule!!.pageImageRepositoryProvider.get()
    // Adds every page's original image to the document and carries over its settings
    this.forEach { page ->
        val bitmap = PageImageRepository.loadBitmap(pageImageRepository, page.pageId, ImageKind.ORIGINAL)
            ?: return@forEach

        val addBitmap = DocumentTask(0, document, bitmap)
        val addPage = DocumentTask(document, addBitmap)
        val worker = runBlocking(IoContext) { addPage.invoke() } as DocumentWorker
        // The bitmap is recycled only after the blocking add has returned.
        bitmap.recycle()

        val applyChange = worker.applyChange
        applyChange.invoke(DocumentTask(2, worker, page.detectionStatus))
        applyChange.invoke(DocumentTask(3, worker, page.pageImageSource))
        applyChange.invoke(
            PageProcessingTask(
                worker, ImageRotation.NONE,
                page.polygon,
                page.parametricFilters
            )
        )
    }

    return document
}
