/*
 * Immutable pair of the first page's preview bitmap and the page count; (null, 0) stands for no
 * pages.
 */
package app.scan.pipeline;

import android.graphics.Bitmap;

public final class PagePreview {
    public final Bitmap bitmap;
    public final int pageCount;

    public PagePreview(Bitmap bitmap, int count) {
        this.bitmap = bitmap;
        this.pageCount = count;
    }
}
