/*
 * Wraps a list of vCard fields as a barcode result tagged with the "VCard" format and moves it
 * through an Android Parcel. writeToParcel writes the field count and then each field's own parcel
 * form, and Creator.createFromParcel reads the count first and then that many fields through
 * VCardDocumentField.CREATOR, so both sides must keep the same order. The no-argument constructor
 * goes through the mask constructor, which starts the document with an empty list.
 */
package io.gallero.barcodescanner.model.VCard;

import android.os.Parcel;
import android.os.Parcelable;

import parcelwrite.ParcelLists;

import parcelread.ListFactory;

import jvmsupport.DefaultConstructorMarker;
import jvmsupport.NullChecks;

import io.gallero.barcodescanner.model.BarCodeFormattedResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptyList;

public final class VCardDocument extends BarCodeFormattedResult {

    public static final Companion Companion = new Companion(null);

    /**
     * Passed to the superclass constructor so every instance carries this format tag.
     */
    public static final String DOCUMENT_FORMAT = "VCard";

    public static final Parcelable.Creator<VCardDocument> CREATOR = new VCardDocument.Creator();

    /**
     * Public and mutable, so callers can replace the list after construction without the null
     * check the constructor applies.
     */
    public List<VCardDocumentField> fields;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public VCardDocument() {
        this(null, 1, null);
    }

    public VCardDocument(List<VCardDocumentField> fields) {
        super(DOCUMENT_FORMAT);
        // A null list is rejected here, before it is stored.
        NullChecks.checkNotNullParameter(fields, "fields");
        this.fields = fields;
    }

    /**
     * Bit 1 of mask swaps in the shared empty list and ignores the list argument: mask 1 gives an
     * empty document, mask 0 keeps the list; the marker argument is not read.
     */
    public VCardDocument(List list, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? EmptyList.INSTANCE : list);
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        NullChecks.checkNotNullParameter(out, "out");
        // Writes the field count, then each field.
        Iterator iterator = ParcelLists.writeSizeAndIterate(this.fields, out);
        while (iterator.hasNext()) {
            ((VCardDocumentField) iterator.next()).writeToParcel(out, i);
        }
    }

    public static final class Creator implements Parcelable.Creator<VCardDocument> {
        @Override
        public final VCardDocument createFromParcel(Parcel parcel) {
            NullChecks.checkNotNullParameter(parcel, "parcel");
            // This count must be the one writeSizeAndIterate wrote first; the list is presized to
            // it, and a count of zero yields an empty document.
            int readInt = parcel.readInt();
            ArrayList<VCardDocumentField> arrayList = new ArrayList<>(readInt);
            // Each step reads one field into the list and yields the next index.
            for (int i = 0; i != readInt; i = ListFactory.addFromParcel(VCardDocumentField.CREATOR, parcel, arrayList, i)) {
            }
            return new VCardDocument(arrayList);
        }

        @Override
        public final VCardDocument[] newArray(int size) {
            return new VCardDocument[size];
        }
    }
}
