package app.data.dao;

import L2.F_2;
import L2.J_2;

import O2.h_2;

import androidx.appcompat.widget.i1_2;

import java.util.concurrent.Callable;

import s5.w_2;

/**
 * Binds the new name as parameter 1 and documentId as parameter 2, so the statement from holder.d
 * must take them in that order.
 */
public final class DocumentRenamer implements Callable {

	public final String documentId;
    public final String name;
    public final i1_2 holder;

    public DocumentRenamer(i1_2 self, String str, String str2) {
        this.holder = self;
        this.name = str;
        this.documentId = str2;
    }

    @Override
    public Object call() {
        w_2 unit = w_2.a;
        i1_2 obj = this.holder;
        h_2 acquire = ((J_2) obj.d).a();
        String str = this.name;
        if (str == null) {
            acquire.A(1);
        } else {
            acquire.q(1, str);
        }
        String str2 = this.documentId;
        if (str2 == null) {
            acquire.A(2);
        } else {
            acquire.q(2, str2);
        }
        // l() is reached only when x() returns normally. i() and d(acquire) run even when it
        // throws.
        try {
            ((F_2) obj.b).b();
            try {
                acquire.x();
                ((F_2) obj.b).l();
                return unit;
            } finally {
                ((F_2) obj.b).i();
            }
        } finally {
            ((J_2) obj.d).d(acquire);
        }
    }
}
