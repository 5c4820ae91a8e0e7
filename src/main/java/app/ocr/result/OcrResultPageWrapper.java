/*
 * Pairs an OCR Page result with the pixel size of its page image as an immutable value whose
 * equality and hash both come from the two fields; either field may be null.
 */
package app.ocr.result;

import io.gallero.sdk.ocr.model.Page;

import app.dialog.KotlinIntrinsics;
import app.image.ImageSize;

public final class OcrResultPageWrapper {
    public final Page ocrPageResult;
    public final ImageSize pageImageSizePx;

    public OcrResultPageWrapper(Page page, ImageSize imageSize) {
        this.ocrPageResult = page;
        this.pageImageSizePx = imageSize;
    }

    /**
     * Equal only to another OcrResultPageWrapper whose page and image size each pass
     * KotlinIntrinsics.W against this one's, checked page first.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OcrResultPageWrapper)) {
            return false;
        }
        OcrResultPageWrapper other = (OcrResultPageWrapper) obj;
        Page otherPage = other.ocrPageResult;
        if (!KotlinIntrinsics.W(this.ocrPageResult, otherPage)) {
            return false;
        }
        if (!KotlinIntrinsics.W(this.pageImageSizePx, other.pageImageSizePx)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the two as 31 times the page hash plus the size hash, with null counting as 0; a
     * page hash of 2 and size hash of 5 give 67, and both fields null give 0.
     */
    @Override
    public final int hashCode() {
        Page page = this.ocrPageResult;
        int sizeHash = 0;
        int pageHash = (page == null ? 0 : page.hashCode()) * 31;
        ImageSize imageSize = this.pageImageSizePx;
        if (imageSize != null) {
            sizeHash = imageSize.hashCode();
        }
        return pageHash + sizeHash;
    }

    @Override
    public final String toString() {
        return "OcrResultPageWrapper(ocrPageResult=" + this.ocrPageResult + ", pageImageSizePx=" + this.pageImageSizePx + ")";
    }
}
