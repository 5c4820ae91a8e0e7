package errors

import providers.ValueProvider

/**
 * A frame handler error given as a message, e.g. the licence state's message.
 */
data class ErrorMessage(val message: String) : ValueProvider
