/*
 * Storage that pairs a file system with a supplier of its path, handing a StorageLambda of kind 0
 * to CloseableUtils.lazy to resolve that path into an absolute one. The static activePaths set and
 * lock are shared by every instance, and StorageLambda's other branch removes this storage's
 * resolved path from that set while holding the lock.
 */
package app.storage;

import java.util.LinkedHashSet;

import utils.CloseableUtils;

import functions.Function0;
import functions.Function2;

import sync.StorageLock;

import app.dialog.KotlinIntrinsics;

import datastore.Storage;

import fs.Dispatchers2;
import fs.FileSystem;

import lang.Lazy;

import serialization.Serializers;

import providers.PathSupplier;

public final class FileStorage implements Storage {
    // paths currently in use, guarded by lock
    public static final LinkedHashSet activePaths;
    public static final StorageLock lock;
    public final Dispatchers2 fileSystem;
    public final IntHashing serializer;
    public final Function2 pathResolver;
    public final Function0 producePath;
    public final Lazy lazyStore;

    static {
        activePaths = new LinkedHashSet();
        lock = new StorageLock();
    }

    public FileStorage(FileSystem fileSystem, PathSupplier producePath) {
        KotlinIntrinsics.checkNotNullParameter("fileSystem", fileSystem);
        this.fileSystem = fileSystem;
        this.serializer = Serializers.instance;
        this.pathResolver = PathResolver.DEFAULT;
        this.producePath = producePath;
        // Passing this lets the lambda read producePath, and later lazyStore, back from this
        // instance.
        this.lazyStore = CloseableUtils.lazy(new StorageLambda(this, 0));
    }
}
