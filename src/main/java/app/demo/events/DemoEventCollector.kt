package app.demo.events

/**
 * Sends to eventHub, a different flow from the events flow that routes go to.
 */
internal class DemoEventCollector(
    private val viewModel: DemoViewModel,
    private val event: DemoEvent
) {

    // Emit the event into the view model's event flow
    suspend operator fun invoke() {
        viewModel.eventHub.emit(event)
    }
}
