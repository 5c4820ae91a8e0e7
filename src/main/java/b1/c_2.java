/*
 * Keeps one ParcelableSnapshotMutableState, created once in the constructor by k_2.x from new
 * a_2(i) and y1_2.a.
 */
package b1;

import G5.k_2;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import app.lazy.y1_2;

public final class c_2 implements b_2 {
    public final ParcelableSnapshotMutableState a;

    public c_2(int i) {
        a = k_2.x(new a_2(i), y1_2.a);
    }
}
