/*
 * Holds one vCard entry (its type, type modifiers, values and raw text) and moves it through an
 * Android Parcel. writeToParcel writes the type's constant name, the modifiers, the values and the
 * raw text in that order. Creator reads them back in the same order and restores the type with
 * valueOf on the written name. The no-argument constructor passes mask 15 to the mask constructor,
 * which yields a Custom field with empty lists and no raw text.
 */
package io.gallero.barcodescanner.model.VCard;

import android.os.Parcel;
import android.os.Parcelable;

import jvmsupport.DefaultConstructorMarker;
import jvmsupport.NullChecks;

import java.util.List;

import collections.EmptyList;

public final class VCardDocumentField implements Parcelable {
    public static final Parcelable.Creator<VCardDocumentField> CREATOR = new Creator();
    /**
     * The only field the constructor leaves unchecked, so it may be null.
     */
    public String rawText;

    public VCardDocumentFieldType type;
    public List<String> typeModifiers;
    public List<String> values;

    public static final class Creator implements Parcelable.Creator<VCardDocumentField> {
        @Override
        public final VCardDocumentField createFromParcel(Parcel parcel) {
            NullChecks.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, matching the write order; valueOf throws if
            // the string read is not the name of a VCardDocumentFieldType constant.
            return new VCardDocumentField(VCardDocumentFieldType.valueOf(parcel.readString()), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readString());
        }

        @Override
        public final VCardDocumentField[] newArray(int size) {
            return new VCardDocumentField[size];
        }
    }

    public VCardDocumentField() {
        this((VCardDocumentFieldType) null, (List) null, (List) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VCardDocumentField(VCardDocumentFieldType type, List<String> typeModifiers, List<String> values, String rawText) {
        NullChecks.checkNotNullParameter(type, "type");
        NullChecks.checkNotNullParameter(typeModifiers, "typeModifiers");
        NullChecks.checkNotNullParameter(values, "values");
        this.type = type;
        this.typeModifiers = typeModifiers;
        this.values = values;
        this.rawText = rawText;
    }

    public VCardDocumentField(VCardDocumentFieldType vCardDocumentFieldType, List list, List list2, String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each mask bit replaces one argument with its default: 1 sets type to Custom, 2 empties
        // typeModifiers, 4 empties values, 8 nulls rawText. For example, mask 15 replaces all
        // four, and mask 6 keeps only type and rawText.
        this((mask & 1) != 0 ? VCardDocumentFieldType.Custom : vCardDocumentFieldType, (mask & 2) != 0 ? EmptyList.INSTANCE : list, (mask & 4) != 0 ? EmptyList.INSTANCE : list2, (mask & 8) != 0 ? null : str);
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        NullChecks.checkNotNullParameter(out, "out");
        // The constant's name is written rather than its ordinal, and the reader depends on that
        // through valueOf.
        out.writeString(this.type.name());
        out.writeStringList(this.typeModifiers);
        out.writeStringList(this.values);
        out.writeString(this.rawText);
    }
}
