/*
 * Policy with one shared instance. It accepts sizes unless a side is a pixel dimension of 100 or
 * less. It counts itself active while descriptorDir lists fewer than 800 entries, recounting them
 * lazily under a shared lock.
 */
package app.camera;

import android.os.SystemClock;

import app.io.PageSession;

import app.size.PixelDimension;
import app.size.Size2;

import measure.Dimension;

public final class StorageSpacePolicy implements RequestPolicy {
    public static PageSession storage;
    public static final StorageSpacePolicy instance;

    @Override
    public final boolean matches(Size2 size) {
        // One small side rejects the size. For example, 200 by 50 pixels gives false, 200 by 150
        // gives true, and non-pixel sides always pass.
        Dimension width = size.width;
        if (!(width instanceof PixelDimension) || ((PixelDimension) width).pixels > 100) {
            Dimension height = size.height;
            if (!(height instanceof PixelDimension) || ((PixelDimension) height).pixels > 100) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean isActive() {
        boolean hasAvailableFds;
        synchronized (FileDescriptorCounter.LOCK) {
            // Re-count the open descriptors at most every 30 calls or every 30 seconds.
            if (FileDescriptorCounter.callsSinceCheck++ >= 30
                    || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckMillis + 30000) {
                // Because the counter is post-incremented, thirty calls after a reset reuse the
                // cached answer and the thirty-first recounts, unless thirty seconds pass first.
                FileDescriptorCounter.callsSinceCheck = 0;
                FileDescriptorCounter.lastCheckMillis = SystemClock.uptimeMillis();
                String[] files = FileDescriptorCounter.descriptorDir.list();
                // A directory that cannot be listed returns null and is counted as empty, which
                // leaves the policy active.
                FileDescriptorCounter.hasAvailableFds = (files == null ? new String[0] : files).length < 800;
            }
            hasAvailableFds = FileDescriptorCounter.hasAvailableFds;
        }
        return hasAvailableFds;
    }

    static {
        StorageSpacePolicy policy;
        policy = new StorageSpacePolicy();
        instance = policy;
    }
}
