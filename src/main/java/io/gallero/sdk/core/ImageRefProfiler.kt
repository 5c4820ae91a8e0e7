/*
 * Exposes static entry points for taking native snapshots of an image reference pool, comparing
 * two snapshots and turning on detailed profiling. Each public method only forwards to a private
 * external function, so the result objects are built on the native side.
 */
package io.gallero.sdk.core

class ImageRefProfiler {
    companion object {
        @JvmStatic
        fun makeSnapshot(): ImageRefPoolSnapshot {
            return makeSnapshotNative()
        }

        @JvmStatic
        private external fun makeSnapshotNative(): ImageRefPoolSnapshot

        @JvmStatic
        fun diff(
            firstSnapshot: ImageRefPoolSnapshot,
            secondSnapshot: ImageRefPoolSnapshot
        ): ImageRefPoolSnapshotsDiff {
            // Arguments are passed through unchanged, so firstSnapshot and secondSnapshot keep
            // their order in the native diff.
            return diffNative(firstSnapshot = firstSnapshot, secondSnapshot = secondSnapshot)
        }

        @JvmStatic
        private external fun diffNative(
            firstSnapshot: ImageRefPoolSnapshot,
            secondSnapshot: ImageRefPoolSnapshot
        ): ImageRefPoolSnapshotsDiff

        @JvmStatic
        fun enableDetailedProfiling() {
            enableDetailedProfilingNative()
        }

        @JvmStatic
        private external fun enableDetailedProfilingNative()
    }
}
