/*
 * One recognised text line with four corner points taken from the vertex list in the order
 * top-left, top-right, bottom-right, bottom-left. Four lazy values derive the line's top and
 * bottom y and left and right x from those corners through LineExtremumSource, each computed on
 * first access. Equality, hashing and text form use only the vertex list and the text, since every
 * other field is derived from the vertices.
 */
package app.ocr3;

import android.graphics.PointF;

import app.dialog.KotlinIntrinsics;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.internal.Reflection;

import java.util.List;

public final class OcrLine implements OcrElement {

    public final List vertices;
    public final String text;
    public final PointF topLeft;
    public final PointF topRight;
    public final PointF bottomRight;
    public final PointF bottomLeft;
    public final Lazy topY;
    public final Lazy bottomY;
    public final Lazy leftX;
    public final Lazy rightX;

    public OcrLine(String str, List list) {
        KotlinIntrinsics.checkParameterNotNull("vertices", list);
        KotlinIntrinsics.checkParameterNotNull("text", str);
        this.vertices = list;
        this.text = str;
        // Any other count throws IllegalArgumentException naming the class and the count found,
        // such as "Found: 3", before any corner is read.
        if (list.size() != 4) {
            StringBuilder sb = new StringBuilder();
            String string = Reflection.getOrCreateKotlinClass(OcrLine.class).getSimpleName();
            sb.append(string);
            sb.append(" requires exactly 4 vertices. Found: ");
            sb.append(list.size());
            throw new IllegalArgumentException(sb.toString().toString());
        }
        this.topLeft = (PointF) list.get(0);
        this.topRight = (PointF) list.get(1);
        this.bottomRight = (PointF) list.get(2);
        this.bottomLeft = (PointF) list.get(3);
        // Edge index 3 yields the top y, 0 the bottom y, 1 the left x and 2 the right x.
        LineExtremumSource lineExtremumSource = new LineExtremumSource(this, 3);
        this.topY = LazyKt.lazy(lineExtremumSource);
        lineExtremumSource = new LineExtremumSource(this, 0);
        this.bottomY = LazyKt.lazy(lineExtremumSource);
        LineExtremumSource lineExtremumSource2 = new LineExtremumSource(this, 1);
        this.leftX = LazyKt.lazy(lineExtremumSource2);
        lineExtremumSource = new LineExtremumSource(this, 2);
        this.rightX = LazyKt.lazy(lineExtremumSource);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if ((Object) this == other) {
            return z;
        } else {
            if (!(other instanceof OcrLine)) {
                return false;
            } else {
                OcrLine line = (OcrLine) other;
                if (!KotlinIntrinsics.areEqual(this.vertices, line.vertices)) {
                    return false;
                } else {
                    if (!KotlinIntrinsics.areEqual(this.text, line.text)) {
                        return false;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Returns the text hash plus 31 times the vertex-list hash.
        return this.text.hashCode() + this.vertices.hashCode() * 31;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("OcrLine(vertices=");
        stringBuilder.append(this.vertices);
        stringBuilder.append(", text=");
        stringBuilder.append(this.text);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
