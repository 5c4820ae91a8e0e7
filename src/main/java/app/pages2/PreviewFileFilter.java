/*
 * Accepts a name only when it begins with "filtered_preview_", matched case-sensitively; the
 * directory argument is ignored.
 */
package app.pages2;

import app.dialog.KotlinIntrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FilenameFilter;

public final class PreviewFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        KotlinIntrinsics.checkNotNullParameter("<anonymous parameter 0>", file);
        KotlinIntrinsics.checkNotNullParameter("name", name);
        return StringsKt.startsWith(name, "filtered_preview_", false);
    }
}
