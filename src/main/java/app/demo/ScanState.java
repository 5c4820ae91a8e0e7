package app.demo;

/**
 * The landing screen's selection mode: NoSelection or SelectionState.
 */
public abstract class ScanState {
}
