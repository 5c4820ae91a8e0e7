/*
 * Keeps scanner UI results in memory under string IDs, in an Android LruCache that drops the least
 * recently used results once their summed weight passes the budget. Put, get, remove and clear go
 * straight to that cache.
 */
package io.gallero.sdk.barcode.ui.result

import android.util.LruCache
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import storage.JsonObjectFactory

class BarcodeScannerUiResultInternalLruStorage : JsonObjectFactory<BarcodeScannerUiResultInternal> {

    companion object {
        const val BARCODE_DATA_MULTIPLIER = 4

        /**
         * The weight budget is 134,217,728 units, which is 32 MiB of raw barcode bytes at the
         * multiplier of 4.
         */
        const val LRU_CACHE_SIZE = 128 * 1024 * 1024
    }

    // Entries are weighed by the raw barcode data they hold.
    private val storage = object : LruCache<String, BarcodeScannerUiResultInternal>(LRU_CACHE_SIZE) {
        // Weight is the sum over items of rawBytes.size times 4, so items of 100 and 50 raw bytes
        // weigh 600, and a result with no items weighs 0.
        override fun sizeOf(key: String, value: BarcodeScannerUiResultInternal?): Int {
            return value?.items?.fold(0) { acc, item -> acc + item.barcode.rawBytes.size * BARCODE_DATA_MULTIPLIER } ?:
            super.sizeOf(key, value)
        }
    }

    /**
     * Returns null for an unknown or evicted ID; a hit marks the entry as most recently used.
     */
    override fun getResult(resultId: String) = storage[resultId]

    override fun putResult(resultId: String, result: BarcodeScannerUiResultInternal) {
        storage.put(resultId, result)
    }

    override fun removeResult(resultId: String) {
        storage.remove(resultId)
    }

    override fun clear() {
        storage.evictAll()
    }

    fun getAcceptedType() = BarcodeScannerUiResultInternal::class.java
}
