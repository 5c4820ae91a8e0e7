/*
 * Array-backed binary heap of ints. push and pop keep each parent no smaller than its children, so
 * the largest value sits at index 0. push sifts a new value up, and pop removes every entry equal
 * to the top, sifting down after each removal. Separate accessors read the first two entries as
 * PointF values.
 */
package app.ocr3;

import android.graphics.PointF;

import app.lazy.ExceptionHelper;

import collectionutils.CollectionUtils2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class IntMinHeap implements OcrElement {
    public final List heap;

    /**
     * A List argument becomes the backing store itself, so later pushes and pops change the
     * caller's list. Its order is taken as it is. Any other iterable goes through
     * CollectionUtils2.toMutableList.
     */
    public IntMinHeap(Iterable iterable) {
        List list;
        if (iterable instanceof List) {
            list = (List) iterable;
        } else {
            list = null;
        }
        if (list == null) {
            list = CollectionUtils2.toMutableList(iterable);
        }
        this.heap = list;
    }

    public IntMinHeap() {
        super();
        ArrayList arrayList = new ArrayList();
        this.heap = (List) arrayList;
    }

    /**
     * Only index 0 and the last index are compared, so a value equal to an entry elsewhere is
     * still added.
     */
    public final void push(int i) {
        final List list = this.heap;
        // Values equal to the current first or last entry are not added again.
        if (!((Collection) list).isEmpty()
                && (((Number) list.get(0)).intValue() == i || ((Number) list.get(list.size() - 1)).intValue() == i)) {
            return;
        }
        int index = list.size();
        list.add(Integer.valueOf(i));
        int parent;
        // Sift the new value up while it is larger than its parent.
        for (; index > 0; index = parent) {
            // The parent of index k is (k + 1) / 2 - 1. For example, pushing 8 onto [9, 5, 7]
            // moves 5 from index 1 down to 3, stops under 9, and gives [9, 8, 7, 5].
            parent = (index + 1 >>> 1) - 1;
            int parentValue = ((Number) list.get(parent)).intValue();
            if (i <= parentValue) {
                break;
            }
            list.set(index, Integer.valueOf(parentValue));
        }
        list.set(index, Integer.valueOf(i));
    }

    public final PointF getFirstPoint() {
        return (PointF) this.heap.get(0);
    }

    public final PointF getSecondPoint() {
        return (PointF) this.heap.get(1);
    }

    /**
     * Needs at least two entries and returns the smaller y of entries 0 and 1.
     */
    public final float minYOfFirstTwo() {
        return Math.min(this.getFirstPoint().y, this.getSecondPoint().y);
    }

    public final int pop() {
        boolean z;
        List list = this.heap;
        if (list.size() > 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            ExceptionHelper.throwNoSuchElement("Set is empty");
            throw null;
        }
        // On an empty heap the helper is called before any entry is read.
        int top = ((Number) list.get(0)).intValue();
        // Removes every copy of the top value, restoring the heap order after each removal.
        while (!((Collection) list).isEmpty() && ((Number) list.get(0)).intValue() == top) {
            // The last entry replaces the root. With one entry left this empties the list, which
            // ends the outer loop.
            list.set(0, CollectionUtils2.last(list));
            list.remove(list.size() - 1);
            final int size = list.size();
            int half = list.size() >>> 1;
            int index = 0;
            // Indexes below size / 2 have a left child, and the larger child is swapped up while
            // it exceeds the current value. For example, popping [9, 8, 7, 5] returns 9 and leaves
            // [8, 5, 7].
            while (index < half) {
                int current = ((Number) list.get(index)).intValue();
                int right = (index + 1) * 2;
                int left = right - 1;
                int leftValue = ((Number) list.get(left)).intValue();
                if (right < size) {
                    int rightValue = ((Number) list.get(right)).intValue();
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            list.set(index, Integer.valueOf(rightValue));
                            list.set(right, Integer.valueOf(current));
                            index = right;
                            continue;
                        }
                        break;
                    }
                }
                if (leftValue <= current) {
                    break;
                }
                list.set(index, Integer.valueOf(leftValue));
                list.set(left, Integer.valueOf(current));
                index = left;
            }
        }
        return top;
    }
}
