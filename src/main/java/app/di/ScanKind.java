package app.di;

/**
 * The SDK's scanners whose use is logged.
 */
public enum ScanKind {
    DOCUMENT_SCANNER,
    DOCUMENT_QUALITY_ANALYZER
}
