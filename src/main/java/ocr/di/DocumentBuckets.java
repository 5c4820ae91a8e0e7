/*
 * Holds five lists, one for each matching collection of a BooleanHashing, each built through
 * r_2.Q2 when the object is constructed. Two methods append to these lists, and each wraps its
 * argument with a Class in an s5.g_2. addListener fills listenerItems, and addPageListener fills
 * pageItems.
 */
package ocr.di;

import t5.r_2;

import java.util.ArrayList;
import java.util.Collection;

public final class DocumentBuckets {
    public final ArrayList documentItems;
    public final ArrayList pageItems;
    public final ArrayList textItems;
    public final ArrayList listenerItems;
    public final ArrayList errorItems;

    public DocumentBuckets(BooleanHashing booleanHashing) {
        this.documentItems = r_2.Q2((Collection) booleanHashing.documentItems);
        this.pageItems = r_2.Q2((Collection) booleanHashing.pageItems);
        this.textItems = r_2.Q2((Collection) booleanHashing.textItems);
        this.listenerItems = r_2.Q2((Collection) booleanHashing.listenerItems);
        this.errorItems = r_2.Q2((Collection) booleanHashing.errorItems);
    }

    public final void addListener(a3.f_2 errorListener, Class cls) {
        this.listenerItems.add(new s5.g_2(errorListener, cls));
    }

    public final void addPageListener(d3.a_2 pageListener, Class cls) {
        this.pageItems.add(new s5.g_2(pageListener, cls));
    }
}
