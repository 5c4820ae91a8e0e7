package autosnap

/**
 * A check of an auto-snapping controller that passes once its input stays steady over frames.
 */
interface StabilityPredicate
