package app.demo;

/**
 * What the landing screen sends to DocumentsViewModel.onAction: the events and the singleton
 * actions of this package.
 */
public abstract class DocumentAction {
}
