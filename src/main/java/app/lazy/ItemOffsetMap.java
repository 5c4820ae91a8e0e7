/*
 * Tracks each item's vertical offset and height, keyed by the item's key field, so one item's
 * height change can move every later item. The constructor lays items end to end; `updateHeight`
 * edits one entry and shifts the others in place inside the same map.
 */
package app.lazy;

import C.CloseableUtils;
import app.dialog.KotlinIntrinsics;
import s5.Lazy;

import java.util.ArrayList;
import java.util.List;

public final class ItemOffsetMap {
    public final List items;
    public final int startIndex;
    public final V.s_2 itemMap;
    public final Lazy lazyValue;
    public final ArrayList offsets;
    public int pendingShift;

    public ItemOffsetMap(int startIndex, ArrayList items) {
        this.items = items;
        this.startIndex = startIndex;
        // A negative start index fails right away, before any map is built.
        if (startIndex < 0) {
            CloseableUtils.d2("Invalid start index");
            throw null;
        }
        this.offsets = new ArrayList();
        V.s_2 map = new V.s_2();
        int count = items.size();
        int offset = 0;
        // Offsets are running totals of heights: heights 10, 20, 30 give offsets 0, 10, 30.
        for (int i = 0; i < count; i++) {
            ItemSelectedEvent event = (ItemSelectedEvent) this.items.get(i);
            int height = event.d;
            map.k(event.c, new U_2(i, offset, height));
            offset += height;
        }
        this.itemMap = map;
        this.lazyValue = CloseableUtils.w1(new Y.K_2(21, this));
    }

    /**
     * Returns false only when the key is absent; otherwise true, whether or not anything shifted.
     */
    public final boolean updateHeight(int itemIdx, int newHeight) {
        V.s_2 itemMap = this.itemMap;
        U_2 list = (U_2) itemMap.g(itemIdx);
        if (list == null) {
            return false;
        }
        int oldOffset = list.b;
        int growDiff = newHeight - list.c;
        list.c = newHeight;
        // A zero difference stores the height and skips the scan.
        if (growDiff != 0) {
            Object[] offsetTable = itemMap.c;
            long[] mainList = itemMap.a;
            int lastGroup = mainList.length - 2;
            if (lastGroup >= 0) {
                int itemsInList = 0;
                // Walk every occupied slot of the map and shift the entries placed at or after the changed one.
                while (true) {
                    long iter = mainList[itemsInList];
                    // Groups in which no slot is occupied are skipped; a byte below 128 marks an
                    // occupied slot.
                    if ((~(iter << 7) & iter & -9187201950435737472L) != -9187201950435737472L) {
                        // Earlier groups scan all 8 slots; the last group scans 7.
                        int slotsInGroup = 8 - ((~(itemsInList - lastGroup)) >>> 31);
                        for (int slot = 0; slot < slotsInGroup; slot++) {
                            if ((255 & iter) < 128) {
                                U_2 respawn = (U_2) offsetTable[(itemsInList << 3) + slot];
                                int tmp = respawn.b;
                                // Entries at or after the old offset, except the updated one, move
                                // by the difference: changing height 20 to 25 above moves offset
                                // 30 to 35. A result below zero is not stored.
                                if (tmp >= oldOffset && !KotlinIntrinsics.W(respawn, list)) {
                                    tmp += growDiff;
                                    if (tmp >= 0) {
                                        respawn.b = tmp;
                                    }
                                }
                            }
                            iter >>= 8;
                        }
                        if (slotsInGroup != 8) {
                            return true;
                        }
                    }
                    if (itemsInList == lastGroup) {
                        break;
                    }
                    itemsInList++;
                }
            }
        }
        return true;
    }
}
