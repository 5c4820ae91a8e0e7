/*
 * Immutable options that createPage reads: whether to write previews and document images, a size
 * cap, scale, rotation, aspect ratios for detection, and a page source. Only the orientation can
 * be chosen; the other fields get fixed defaults. Equality, hashing and the text form all cover
 * all seven fields.
 */
package app.pages2;


import java.util.ArrayList;
import java.util.List;

import app.dialog.KotlinIntrinsics;
import pagesource.PageImageSource;

public final class ScanConfiguration {
    public final boolean createPreview;
    public final boolean createDocument;
    public final SizeLimit documentImageSizeLimit;
    public final float imageScale;
    public final int imageOrientation;
    public final List requiredAspectRatios;
    public final PageImageSource pageImageSource;

    /**
     * i becomes imageOrientation in degrees, as passed to Matrix.setRotate; with scale fixed at 1,
     * createPage builds a transformed bitmap only when i is positive.
     */
    public ScanConfiguration(int i) {
        PageImageSource pageImageSource = PageImageSource.UNDEFINED;
        SizeLimit n = new SizeLimit();
        // A fresh list per instance, so ratios added to one configuration's list do not reach
        // another's.
        ArrayList requiredAspectRatios = new ArrayList();
        boolean z = true;
        boolean z2 = true;
        SizeLimit sizeLimit = n;
        float scale = 1.0f;
        this.createPreview = z;
        this.createDocument = z2;
        this.documentImageSizeLimit = sizeLimit;
        this.imageScale = scale;
        this.imageOrientation = i;
        this.requiredAspectRatios = requiredAspectRatios;
        this.pageImageSource = pageImageSource;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScanConfiguration)) {
            return false;
        }
        ScanConfiguration scanConfig = (ScanConfiguration) other;
        if (this.createPreview != scanConfig.createPreview) {
            return false;
        }
        if (this.createDocument != scanConfig.createDocument) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.documentImageSizeLimit, scanConfig.documentImageSizeLimit)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN but 0.0 as unequal to -0.0, unlike ==.
        if (Float.compare(this.imageScale, scanConfig.imageScale) != 0) {
            return false;
        }
        if (this.imageOrientation != scanConfig.imageOrientation) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.requiredAspectRatios, scanConfig.requiredAspectRatios)) {
            return false;
        }
        if (this.pageImageSource != scanConfig.pageImageSource) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        int i3;
        if (this.createPreview) {
            i3 = 1231;
        } else {
            i3 = 1237;
        }
        int i4;
        if (this.createDocument) {
            i4 = 1231;
        } else {
            i4 = 1237;
        }
        // Folds the fields in declaration order as h = h * 31 + next, starting from the preview
        // flag; equal configurations therefore hash alike, and the list contributes its
        // content-based hash.
        return this.pageImageSource.hashCode() + (((this.imageOrientation + ((((this.documentImageSizeLimit.hashCode() + (((i3 * 31) + i4) * 31)) * 31) + Float.hashCode(this.imageScale)) * 31)) * 31) + this.requiredAspectRatios.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Configuration(createPreview=");
        sb.append(this.createPreview);
        sb.append(", createDocument=");
        sb.append(this.createDocument);
        sb.append(", documentImageSizeLimit=");
        sb.append(this.documentImageSizeLimit);
        sb.append(", imageScale=");
        sb.append(this.imageScale);
        sb.append(", imageOrientation=");
        sb.append(this.imageOrientation);
        sb.append(", requiredAspectRatios=");
        sb.append(this.requiredAspectRatios);
        sb.append(", pageImageSource=");
        sb.append(this.pageImageSource);
        sb.append(')');
        return sb.toString();
    }
}
