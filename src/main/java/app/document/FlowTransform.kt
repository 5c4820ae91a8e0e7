/*
 * Adapts each value before passing it to the next collector: mode 0 passes the quality result or
 * null, mode 1 tests for the options menu, mode 2 reads PageData filters, and other modes drop
 * nulls.
 */
package app.document

import io.gallero.page.PageData
import kotlinx.coroutines.flow.FlowCollector

internal class FlowTransform(
    private val next: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> next.emit((value as? QualityFilterState)?.qualityResult)
            1 -> next.emit(value == AppModule.OptionsMenu)
            2 -> next.emit((value as PageData).filters)
            else -> value?.let { next.emit(it) }
        }
    }
}
