/*
 * Builds a demo list of month headers and document entries once, when the class loads, plus a
 * random subset of their ids. A time-seeded XorShiftRandom is warmed up first and then picks which
 * items go into sampleDocumentIds. The shape of the list is fixed, while the ids and the chosen
 * subset differ from run to run.
 */
package app.demo;

import android.net.Uri;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import app.dialog.KotlinIntrinsics;
import app.documentlist.HeaderEntry;
import app.documentlist.ItemEntry;
import app.documentlist.ListEntry;
import app.random.XorShiftRandom;
import app.util.CloseableUtils;
import collections.CollectionSizes;
import collections.CollectionUtils2;

public abstract class SampleDocuments {
    public static final XorShiftRandom random;
    public static final List sampleDocuments;
    public static final Set sampleDocumentIds;

    static {
        // The 64-bit clock is split into its low 32 bits (x) and high 32 bits (y). v gets the
        // bitwise complement of the low half, and addend mixes both halves through shifts.
        long jCurrentTimeMillis = System.currentTimeMillis();
        int j = (int) jCurrentTimeMillis;
        int j2 = (int) (jCurrentTimeMillis >> 32);
        int i = ~j;
        XorShiftRandom xorShiftRandom = new XorShiftRandom();
        xorShiftRandom.x = j;
        xorShiftRandom.y = j2;
        xorShiftRandom.z = 0;
        xorShiftRandom.w = 0;
        xorShiftRandom.v = i;
        xorShiftRandom.addend = (j2 >>> 4) ^ (j << 10);
        if ((j | j2 | i) == 0) {
            throw new IllegalArgumentException("Initial state must have at least one non-zero element.");
        }
        int i2 = 0;
        // Calls nextInt 64 times, with i2 running from 1 to 64, and discards those outputs before
        // the generator is used.
        do {
            i2++;
            xorShiftRandom.nextInt();
        } while (i2 <= 63);
        random = xorShiftRandom;
        DateFormat dateTimeInstance = DateFormat.getDateTimeInstance(2, 3, Locale.getDefault());
        KotlinIntrinsics.checkNotNullExpressionValue("getDateTimeInstance(...)", dateTimeInstance);
        KotlinIntrinsics.checkNotNullExpressionValue("format(...)", dateTimeInstance.format(new Date()));
        // Three headers and twelve items. Each item gets a fresh UUID and the current time, plus a
        // number from 1 to 6.
        ListEntry[] listEntryArr = {new HeaderEntry("August 2022"), new ItemEntry(newUuid(), new Date(), "GalleroSDK28092922 super long name just for example", 1, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 2, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 3, Uri.EMPTY), new HeaderEntry("July 2022"), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 4, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 5, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 6, Uri.EMPTY), new HeaderEntry("June 2022"), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 1, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 2, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 3, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 4, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 5, Uri.EMPTY), new ItemEntry(newUuid(), new Date(), "ScanbotSDK28092922", 6, Uri.EMPTY)};
        sampleDocuments = CloseableUtils.listOf(listEntryArr);
        Iterable iterable = (Iterable) sampleDocuments;
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (obj instanceof ItemEntry) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object obj2 : arrayList) {
            obj2 = (ItemEntry) obj2;
            // Each item is kept on a coin flip, so sampleDocumentIds may hold anywhere from none
            // to all twelve ids.
            if (random.nextBoolean()) {
                arrayList2.add(obj2);
            }
        }
        // The capacity is the number of kept items, since each kept item adds exactly one id.
        ArrayList arrayList3 = new ArrayList(CollectionSizes.collectionSizeOrDefault(arrayList2, 10));
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            arrayList3.add(((ItemEntry) it.next()).id);
        }
        sampleDocumentIds = CollectionUtils2.toSet(arrayList3);
    }

    /**
     * Returns a random version-4 UUID in its 36-character hyphenated text form.
     */
    public static final String newUuid() {
        String string = UUID.randomUUID().toString();
        KotlinIntrinsics.checkNotNullExpressionValue("toString(...)", string);
        return string;
    }
}
