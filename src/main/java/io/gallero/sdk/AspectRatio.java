/*
 * Holds an immutable width and height pair that can travel through an Android Parcel or through
 * Java serialization. writeToParcel writes width and then height. The creator reads them back in
 * the same order, because Java evaluates constructor arguments left to right, so the first
 * readDouble becomes width.
 */
package io.gallero.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public class AspectRatio implements Parcelable, Serializable {

    public static final Parcelable.Creator<AspectRatio> CREATOR = new ParcelCreator();
    public final double height;
    public final double width;

    public AspectRatio(double width, double height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two doubles are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeDouble(this.width);
        out.writeDouble(this.height);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AspectRatio(parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public final Object[] newArray(int size) {
            return new AspectRatio[size];
        }
    }
}
