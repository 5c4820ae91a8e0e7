/*
 * Image writer that passes its options and file processor up to ImageFileWriter, and also keeps
 * the page storage and options for callers.
 */
package app.pages;

import imagewriter.ImageFileWriter;

import fileio.FileIoProcessor;

public final class ImageFileStore extends ImageFileWriter {

    public final LegacyPageStorage fileStore;
    public final ImageOptions options;

    public ImageFileStore(LegacyPageStorage fileStore, ImageOptions options, FileIoProcessor fileIoProcessor) {
        super(options, fileIoProcessor);
        this.fileStore = fileStore;
        this.options = options;
    }
}
