/*
 * Holds one polygon entry in final fields: an id, an order, a PageProcessingOptions filter, the
 * point list, and an optional file, style and options. equals and hashCode cover all seven fields,
 * and toString joins them into one string.
 */
package app.dialog;

import app.document.DocumentQualityStatus;
import app.ocr3.OcrPage;
import app.ocr3.PageProcessingOptions;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PolygonSpec {

    public final String id;
    public final int order;
    public final PageProcessingOptions filter;
    public final List polygon;
    public final File file;
    public final DocumentQualityStatus style;
    public final OcrPage options;

    /**
     * id, filter and list are passed to checkNotNullParameter. file, documentStyle and ocrPage may
     * be null, and hashCode counts a null one as 0.
     */
    public PolygonSpec(String str, int i, PageProcessingOptions pageProcessingOptions, List list, File file, DocumentQualityStatus documentStyle, OcrPage ocrPage) {
        KotlinIntrinsics.checkNotNullParameter("id", str);
        KotlinIntrinsics.checkNotNullParameter("filter", pageProcessingOptions);
        KotlinIntrinsics.checkNotNullParameter("polygon", list);
        this.id = str;
        this.order = i;
        this.filter = pageProcessingOptions;
        this.polygon = list;
        this.file = file;
        this.style = documentStyle;
        this.options = ocrPage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolygonSpec)) {
            return false;
        }
        PolygonSpec polygonSpec = (PolygonSpec) obj;
        String str = polygonSpec.id;
        if (!KotlinIntrinsics.areEqual(this.id, str)) {
            return false;
        }
        if (this.order != polygonSpec.order) {
            return false;
        }
        // Filter is compared with != (by reference), while the other fields go through areEqual.
        if (this.filter != polygonSpec.filter) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.polygon, polygonSpec.polygon)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.file, polygonSpec.file)) {
            return false;
        }
        if (!KotlinIntrinsics.areEqual(this.style, polygonSpec.style)) {
            return false;
        }
        return KotlinIntrinsics.areEqual(this.options, polygonSpec.options);
    }

    @Override
    public final int hashCode() {
        // A 31-fold over the fields in the order id, order, filter, polygon, file, style, options.
        // For example, an id hash of 1, an order of 2 and every other hash 0 gives (1*31+2)*31^5.
        // Because filter equality is by reference, equal specs always share filter.hashCode.
        int hashCode = ((this.file == null ? 0 : this.file.hashCode()) + (this.polygon.hashCode() + (this.filter.hashCode() + (((this.id.hashCode() * 31) + this.order) * 31)) * 31) * 31) * 31;
        DocumentQualityStatus documentStyle = this.style;
        int hashCode2 = (hashCode + (documentStyle == null ? 0 : documentStyle.hashCode())) * 31;
        OcrPage ocrPage = this.options;
        return hashCode2 + (ocrPage != null ? ocrPage.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String name = this.filter.name();
        // id, order and the filter name are joined with no separator, so id "a", order 3 and
        // filter name "X" start the string as "a3X". The points follow, separated by ", " with no
        // limit (-1), and each ends in the comma that PointToString adds.
        return this.id + this.order + name + CollectionsKt.joinToString(this.polygon, ", ", "", "", -1, "...", PointToString.INSTANCE);
    }
}
