/*
 * Holds OCR progress as a last result index and a page total, with the fraction derived once in
 * the constructor. Equality, hashing and text use only the two counts.
 */
package app.ocr.result;

import math.MathUtils;

public final class OcrProgress implements ProgressState {
    public final int lastPageOcrResultIndex;
    public final int totalPageCount;

    public final float progressFraction;

    public OcrProgress(int i, int i2) {
        this.lastPageOcrResultIndex = i;
        this.totalPageCount = i2;
        // A total of zero or less gives 0; otherwise the ratio is clamped to 0..1, so 3 of 4 gives
        // 0.75 and 5 of 4 gives 1.0.
        this.progressFraction = (i2 <= 0) ? 0.0f : MathUtils.clamp((float) i / (float) i2, 0.0f, 1.0f);
    }

    public final boolean equals(Object obj) {

        if (this == obj)
            return true;

        if (!(obj instanceof OcrProgress))
            return false;

        OcrProgress ocrProgress = (OcrProgress) obj;

        if (this.lastPageOcrResultIndex != ocrProgress.lastPageOcrResultIndex)
            return false;

        return this.totalPageCount == ocrProgress.totalPageCount;
    }

    public final int hashCode() {
        return (this.lastPageOcrResultIndex * 31) + this.totalPageCount;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OcrProgress(lastPageOcrResultIndex=");
        sb.append(this.lastPageOcrResultIndex);
        sb.append(", totalPageCount=");
        sb.append(this.totalPageCount);
        sb.append(")");
        return sb.toString();
    }

}
