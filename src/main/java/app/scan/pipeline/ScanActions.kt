package app.scan.pipeline

/**
 * Marks the view model of a camera screen (the scanner's DocumentScanViewModel).
 */
interface ScanActions
