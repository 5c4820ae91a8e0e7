/*
 * Pairs a page's merged OCR paragraphs with the Page object holding its PDF OCR data. Equality,
 * hashing and text form cover both fields.
 */
package app.ocr3;

import io.gallero.sdk.ocr.model.Page;

import app.dialog.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

public final class OcrPage {
    public final List mergedParagraphs;
    public final Page pdfOcrData;

    public OcrPage(ArrayList list, Page page) {
        // Only pdfOcrData is passed to the not-null check. hashCode calls
        // mergedParagraphs.hashCode, so it needs a non-null list.
        KotlinIntrinsics.checkParameterNotNull("pdfOcrData", page);
        this.mergedParagraphs = list;
        this.pdfOcrData = page;
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if ((Object) this == other) {
            return z;
        } else {
            if (!(other instanceof OcrPage)) {
                return false;
            } else {
                OcrPage page = (OcrPage) other;
                if (!KotlinIntrinsics.areEqual(this.mergedParagraphs, page.mergedParagraphs)) {
                    return false;
                } else {
                    if (!KotlinIntrinsics.areEqual(this.pdfOcrData, page.pdfOcrData)) {
                        return false;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Returns the paragraphs hash times 31 plus the OCR data hash.
        return (this.mergedParagraphs.hashCode() * 31) + this.pdfOcrData.hashCode();
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("OcrPage(mergedParagraphs=");
        stringBuilder.append(this.mergedParagraphs);
        stringBuilder.append(", pdfOcrData=");
        stringBuilder.append(this.pdfOcrData);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
