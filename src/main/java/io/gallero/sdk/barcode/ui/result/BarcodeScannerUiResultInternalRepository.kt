/*
 * Stores each result under a fresh random UUID string and returns a ResultWrapper with that ID and
 * the result class. Callers then use the ID to fetch, fetch and erase, or remove the result
 * through the injected JsonObjectFactory.
 */
package io.gallero.sdk.barcode.ui.result

import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultWrapper
import java.util.UUID
import storage.JsonObjectFactory

class BarcodeScannerUiResultInternalRepository(
    val storage: JsonObjectFactory<BarcodeScannerUiResultInternal>
) {
    fun addResult(result: BarcodeScannerUiResultInternal) = UUID.randomUUID().toString().let {
        storage.putResult(it, result)
        ResultWrapper(it, BarcodeScannerUiResultInternal::class.java)
    }

    fun getResult(resultId: String) = storage.getResult(resultId)

    /**
     * The lookup runs before the removal, so the caller gets the result once and the ID then holds
     * nothing.
     */
    fun getResultAndErase(resultId: String) = getResult(resultId).also {
        removeResult(resultId)
    }

    fun removeResult(resultId: String) = storage.removeResult(resultId)

    fun getAcceptedType() = BarcodeScannerUiResultInternal::class.java

    fun clear() = storage.clear()
}
