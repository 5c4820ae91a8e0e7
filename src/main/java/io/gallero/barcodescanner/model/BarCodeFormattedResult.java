/*
 * A parcelable result carrying a document format name and a parse-success flag. The document
 * classes that BarcodeItem fills from JSON are assigned to this type, so they extend it.
 * writeToParcel and createFromParcel must keep the same order: the string first, then the flag as
 * an int, where any non-zero value reads back as true.
 */
package io.gallero.barcodescanner.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class BarCodeFormattedResult implements Parcelable {

    public final String documentFormat;
    /**
     * Not final, so it can change after construction.
     */
    public boolean parsedSuccessful;

    public static final Parcelable.Creator<BarCodeFormattedResult> CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator<BarCodeFormattedResult> {
        @Override
        public final BarCodeFormattedResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's null check.
            return new BarCodeFormattedResult(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final BarCodeFormattedResult[] newArray(int size) {
            return new BarCodeFormattedResult[size];
        }
    }

    public BarCodeFormattedResult(String documentFormat) {
        this(documentFormat, false);
    }

    public BarCodeFormattedResult(String documentFormat, boolean parsedSuccessful) {
        Intrinsics.checkNotNullParameter(documentFormat, "documentFormat");
        this.documentFormat = documentFormat;
        this.parsedSuccessful = parsedSuccessful;
    }

    // Bit 2 of the mask selects the default for parsedSuccessful.
    public BarCodeFormattedResult(String documentFormat, boolean parsedSuccessful, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the flag becomes false whatever is passed; with mask 0 the argument is kept.
        // The marker is ignored.
        this(documentFormat, (mask & 2) != 0 ? false : parsedSuccessful);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.documentFormat);
        parcel.writeInt(this.parsedSuccessful ? 1 : 0);
    }
}
