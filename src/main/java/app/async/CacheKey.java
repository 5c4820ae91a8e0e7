/*
 * Value key made of a source, a name and flags: two keys are equal only when all three match, and
 * hashCode mixes the same three fields so equal keys hash alike.
 */
package app.async;

import app.camera.tasks.FormatUtils;
import app.dialog.KotlinIntrinsics;
import app.source.Source;

public final class CacheKey extends Key {
    public final int flags;
    public final String name;
    public final Source source;

    public CacheKey(Source source, String str, int i) {
        this.source = source;
        this.name = str;
        this.flags = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) obj;
        return KotlinIntrinsics.areEqual(this.source, cacheKey.source) && KotlinIntrinsics.areEqual(this.name, cacheKey.name) && this.flags == cacheKey.flags;
    }

    public final int hashCode() {
        String str = this.name;
        // A null name adds 0, but source must be non-null here; with flags hashing to f, the
        // result is f + (sourceHash * 31 + nameHash) * 31.
        return FormatUtils.hashInt(this.flags) + (((this.source.hashCode() * 31) + (str == null ? 0 : str.hashCode())) * 31);
    }
}
