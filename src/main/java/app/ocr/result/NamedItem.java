/*
 * Wraps a single name as an ItemVariant2, passing it to KotlinIntrinsics.j0 with the label "name"
 * before storing it.
 */
package app.ocr.result;

import app.dialog.KotlinIntrinsics;

public final class NamedItem implements ItemVariant2 {
    public final String name;

    public NamedItem(String name) {
        KotlinIntrinsics.j0("name", name);
        this.name = name;
    }
}
