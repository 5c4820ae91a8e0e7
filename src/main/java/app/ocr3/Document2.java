/*
 * Immutable value for a scanned document holding an ID, a creation date, a name and a list of
 * Page2 pages. Equality, hashing and text form are value-based over all four fields. copy builds a
 * new document that always keeps the ID and creation date and may replace the name and pages.
 */
package app.ocr3;

import app.dialog.KotlinIntrinsics;

import java.util.Date;
import java.util.List;

public final class Document2 {
    public final Date creationDate;
    public final String documentId;
    public final String documentName;
    public final List<Page2> pages;

    /**
     * The ID, date and name are passed to the not-null check in that order. The pages list is not
     * checked here and may be null.
     */
    public Document2(String str, Date date, String str2, List list) {
        KotlinIntrinsics.checkParameterNotNull("id", str);
        KotlinIntrinsics.checkParameterNotNull("creationDate", date);
        KotlinIntrinsics.checkParameterNotNull("name", str2);
        this.documentId = str;
        this.creationDate = date;
        this.documentName = str2;
        this.pages = list;
    }

    /**
     * Bits of i choose which values come from the source document: bit 4 keeps its name and bit 8
     * keeps its pages. So i = 12 reproduces the document, while i = 4 keeps the name but takes the
     * given list. Unlike the constructor, copy also passes pages to the not-null check.
     */
    public static Document2 copy(Document2 document, String str, List list, int i) {
        if ((i & 4) != 0) {
            str = document.documentName;
        }
        if ((i & 8) != 0) {
            list = document.pages;
        }
        String id = document.documentId;
        KotlinIntrinsics.checkParameterNotNull("id", id);
        Date date = document.creationDate;
        KotlinIntrinsics.checkParameterNotNull("creationDate", date);
        KotlinIntrinsics.checkParameterNotNull("name", str);
        KotlinIntrinsics.checkParameterNotNull("pages", list);
        return new Document2(id, date, str, list);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if ((Object) this == other) {
            return z;
        } else {
            if (!(other instanceof Document2)) {
                return false;
            } else {
                Document2 document = (Document2) other;
                if (!KotlinIntrinsics.areEqual(this.documentId, document.documentId)) {
                    return false;
                } else if (!KotlinIntrinsics.areEqual(this.creationDate, document.creationDate)) {
                    return false;
                } else if (!KotlinIntrinsics.areEqual(this.documentName, document.documentName)) {
                    return false;
                } else {
                    if (!KotlinIntrinsics.areEqual(this.pages, document.pages)) {
                        return false;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((id × 31 + date) × 31 + name) × 31 + pages, with a null pages
        // list contributing 0.
        int i = this.documentId.hashCode() * 31;
        int i1 = (this.creationDate.hashCode() + i) * 31;
        return (this.documentName.hashCode() + i1) * 31 + (this.pages == null ? 0 : this.pages.hashCode());
    }

    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("Document(id=");
        stringBuilder.append(this.documentId);
        stringBuilder.append(", creationDate=");
        stringBuilder.append(this.creationDate);
        stringBuilder.append(", name=");
        stringBuilder.append(this.documentName);
        stringBuilder.append(", pages=");
        stringBuilder.append(this.pages);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
