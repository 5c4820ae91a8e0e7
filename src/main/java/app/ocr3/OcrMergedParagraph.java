/*
 * Group of OCR lines merged into one paragraph, together with the polygon path around them. The
 * constructor rejects an empty line list or a path of fewer than four vertices. Equality, hashing
 * and text form use both lists.
 */
package app.ocr3;

import app.dialog.KotlinIntrinsics;

import commonutils.CloseableUtils;

import jvmruntime.Reflection;

import shaders.ShaderFactory;

import java.util.List;

public final class OcrMergedParagraph {
    public final List lines;
    public final List path;

    /**
     * Only path is passed to the not-null check. lines is dereferenced by isEmpty, so a null lines
     * list throws NullPointerException there.
     */
    public OcrMergedParagraph(List list, List list2) {
        KotlinIntrinsics.checkParameterNotNull("path", list2);
        this.lines = list;
        this.path = list2;
        // The message gives both counts after the class's simple name, for example 0 lines and 3
        // vertices.
        if (list.isEmpty() || list2.size() < 4) {
            StringBuilder sb = new StringBuilder();
            String string = Reflection.classOf(OcrMergedParagraph.class).getSimpleName();
            sb.append(string);
            sb.append(" requires at least one line and 4-vertices path. Found ");
            sb.append(list.size());
            sb.append(" lines and ");
            sb.append(list2.size());
            sb.append(" vertices.");
            throw new IllegalArgumentException(sb.toString().toString());
        }
        // This runs only after validation, so a rejected paragraph never reaches
        // CloseableUtils.lazy.
        ShaderFactory shaderFactory = new ShaderFactory(20, this);
        CloseableUtils.lazy(shaderFactory);
    }

    @Override
    public boolean equals(Object other) {
        boolean z = true;
        if ((Object) this == other) {
            return z;
        } else {
            if (!(other instanceof OcrMergedParagraph)) {
                return false;
            } else {
                OcrMergedParagraph paragraph = (OcrMergedParagraph) other;
                if (!KotlinIntrinsics.areEqual(this.lines, paragraph.lines)) {
                    return false;
                } else {
                    if (!KotlinIntrinsics.areEqual(this.path, paragraph.path)) {
                        return false;
                    }
                }
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // Returns the path hash plus 31 times the lines hash, so swapping the two lists gives a
        // different result.
        return this.path.hashCode() + this.lines.hashCode() * 31;
    }

    @Override
    public String toString() {
        final StringBuilder stringBuilder = new StringBuilder("OcrMergedParagraph(lines=");
        stringBuilder.append(this.lines);
        stringBuilder.append(", path=");
        stringBuilder.append(this.path);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
