/*
 * Value describing one document page: its ID, corner polygon, processing options, rotation and an
 * optional quality status. Equality, hashing and text form cover all five fields. copy produces
 * the same page with its quality status replaced by EmptyPageMarker.INSTANCE.
 */
package app.ocr3;

import android.graphics.PointF;

import app.document.EmptyPageMarker;

import app.document.DocumentQualityStatus;

import app.dialog.KotlinIntrinsics;

import java.util.List;

public final class Page2 {
    public final PageProcessingOptions filter;
    public final String pageId;
    public final DocumentQualityStatus qualityStatus;
    public final List<PointF> polygon;
    public final int rotation;

    public Page2(String str, List list, PageProcessingOptions pageProcessingOptions, DocumentQualityStatus qualityStatus, int i) {
        // This constructor always sets rotation to 0. Bit 16 of i drops the given status, so i =
        // 16 gives a null status and i = 0 keeps it.
        this(str, list, pageProcessingOptions, 0, (i & 16) != 0 ? null : qualityStatus);
    }

    /**
     * The ID, polygon and filter are passed to the not-null check. qualityStatus may be null, and
     * rotation is stored as given without a range check.
     */
    public Page2(String str, List list, PageProcessingOptions pageProcessingOptions, int i, DocumentQualityStatus qualityStatus) {
        KotlinIntrinsics.checkParameterNotNull("id", str);
        KotlinIntrinsics.checkParameterNotNull("polygon", list);
        KotlinIntrinsics.checkParameterNotNull("filter", pageProcessingOptions);
        this.pageId = str;
        this.polygon = list;
        this.filter = pageProcessingOptions;
        this.rotation = i;
        this.qualityStatus = qualityStatus;
    }

    /**
     * The ID, polygon, filter and rotation are carried over unchanged, so the copy differs from
     * its source only in quality status.
     */
    public static Page2 copy(Page2 page2) {
        EmptyPageMarker emptyPageMarker = EmptyPageMarker.INSTANCE;
        String id = page2.pageId;
        List list = page2.polygon;
        PageProcessingOptions options = page2.filter;
        int rotation = page2.rotation;
        page2.getClass();
        KotlinIntrinsics.checkParameterNotNull("id", id);
        KotlinIntrinsics.checkParameterNotNull("polygon", list);
        KotlinIntrinsics.checkParameterNotNull("filter", options);
        return new Page2(id, list, options, rotation, emptyPageMarker);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if ((Object) this == other) {
            return z;
        } else {
            if (!(other instanceof Page2)) {
                return false;
            } else {
                Page2 page = (Page2) other;
                if (!KotlinIntrinsics.areEqual(this.pageId, page.pageId)) {
                    return false;
                } else if (!KotlinIntrinsics.areEqual(this.polygon, page.polygon)) {
                    return false;
                } else if (this.filter != page.filter) {
                    return false;
                } else if (this.rotation != page.rotation) {
                    return false;
                } else {
                    if (!KotlinIntrinsics.areEqual(this.qualityStatus, page.qualityStatus)) {
                        return false;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Folds id, polygon, filter, rotation and status in that order with multiplier 31, with a
        // null status adding 0.
        int i3 = (this.polygon.hashCode() + this.pageId.hashCode() * 31) * 31;
        int i1 = ((this.filter.hashCode() + i3) * 31 + this.rotation) * 31;
        DocumentQualityStatus status = this.qualityStatus;
        return i1 + (status == null ? 0 : status.hashCode());
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("Page(id=");
        stringBuilder.append(this.pageId);
        stringBuilder.append(", polygon=");
        stringBuilder.append(this.polygon);
        stringBuilder.append(", filter=");
        stringBuilder.append(this.filter);
        stringBuilder.append(", rotation=");
        stringBuilder.append(this.rotation);
        stringBuilder.append(", qualityStatus=");
        stringBuilder.append(this.qualityStatus);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
