/*
 * Snapshots are built fresh from ShadowImageRef.entries() at each call, so they show the pool at
 * that moment. diffNative keys both snapshots by unique id and counts a profile as changed when
 * equals reports a difference, so what appears as modified depends on how ImageRefProfile defines
 * equality.
 */
package stubs;

import io.gallero.common.RefCountedObjectProfile;
import io.gallero.sdk.core.ImageProfile;
import io.gallero.sdk.core.ImageRefPoolSnapshot;
import io.gallero.sdk.core.ImageRefPoolSnapshotsDiff;
import io.gallero.sdk.core.ImageRefProfile;
import io.gallero.sdk.core.ImageRefProfiler;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the native profiler of the image pool: a snapshot lists every image in the
 * ShadowImageRef pool with its reference counts, its memory (pixels and hibernated data) and its
 * source; a diff names the images added, removed and changed between two snapshots. Detailed
 * profiling is only a setting here.
 */
@Implements(value = ImageRefProfiler.class, isInAndroidSdk = false)
public class ShadowImageRefProfiler {
    private static boolean detailed;

    @Resetter
    public static void reset() {
        detailed = false;
    }

    @Implementation
    protected static ImageRefPoolSnapshot makeSnapshotNative() {
        List<ImageRefProfile> profiles = new ArrayList<>();
        long total = 0;
        for (Map.Entry<UUID, ShadowImageRef.Entry> e : ShadowImageRef.entries()) {
            ShadowImageRef.Entry entry = e.getValue();
            ImageProfile memory = new ImageProfile((int) entry.bitmapBytes(), (int) entry.hibernationBytes());
            total += entry.bitmapBytes() + entry.hibernationBytes();
            profiles.add(new ImageRefProfile(
                    new RefCountedObjectProfile(e.getKey().toString(), entry.created, entry.strong, entry.serialized),
                    memory, entry.source));
        }
        return new ImageRefPoolSnapshot(profiles, total);
    }

    @Implementation
    protected static ImageRefPoolSnapshotsDiff diffNative(ImageRefPoolSnapshot first, ImageRefPoolSnapshot second) {
        Map<String, ImageRefProfile> before = byId(first);
        Map<String, ImageRefProfile> after = byId(second);
        List<String> removed = new ArrayList<>();
        List<String> added = new ArrayList<>();
        List<String> modified = new ArrayList<>();
        for (String id : before.keySet()) {
            if (!after.containsKey(id)) {
                removed.add(id);
            } else if (!before.get(id).equals(after.get(id))) {
                modified.add(id);
            }
        }
        for (String id : after.keySet()) {
            if (!before.containsKey(id)) {
                added.add(id);
            }
        }
        return new ImageRefPoolSnapshotsDiff(second.getTotalMemoryConsumption() - first.getTotalMemoryConsumption(),
                removed, added, modified);
    }

    @Implementation
    protected static void enableDetailedProfilingNative() {
        detailed = true;
    }

    private static Map<String, ImageRefProfile> byId(ImageRefPoolSnapshot snapshot) {
        Map<String, ImageRefProfile> map = new HashMap<>();
        for (ImageRefProfile profile : snapshot.getImageRefProfiles()) {
            map.put(profile.getRefInfo().getUniqueId(), profile);
        }
        return map;
    }
}
