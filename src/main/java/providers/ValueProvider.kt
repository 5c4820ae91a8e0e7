package providers

/**
 * An error a frame handler reports instead of a result (carried by camera.preview.ValueHolder).
 */
interface ValueProvider
