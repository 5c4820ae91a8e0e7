/*
 * Zero-argument function whose behaviour depends on kind: kind 0 asks FileStorage's producePath
 * for a path and resolves it, and every other kind removes the storage's resolved path from the
 * shared activePaths set under the shared lock, then returns Unit.
 */
package app.storage;

import lambdas.ArityLambda;

import functions.Function0;

import paths.ConstantFactory;

import fs.Dispatchers;

import lang.Unit;

import fsutil.PathUtils;

public final class StorageLambda extends ArityLambda implements Function0 {
    public final int kind;
    public final FileStorage owner;

    public StorageLambda(FileStorage owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // resolves the absolute path given by producePath
                FileStorage fs = owner;
                Dispatchers path = (Dispatchers) fs.producePath.invoke();
                // A rootIndex of -1 counts as a non-absolute path; for example, if a supplier
                // returning "data/store" yields -1, the call fails with an IllegalStateException
                // that names both the supplier and the path.
                if (PathUtils.rootIndex(path) == -1) {
                    throw new IllegalStateException(("OkioStorage requires absolute paths, but did not get an absolute path from producePath = " + fs.producePath + ", instead got " + path).toString());
                }
                return ConstantFactory.resolve(path.path.asString(), true);
            }
            default: {
                // releases this storage's path from the set of active paths
                synchronized (FileStorage.lock) {
                    // Removing a path that is absent from the set leaves the set unchanged, so
                    // repeated releases have no further effect.
                    FileStorage.activePaths.remove(((Dispatchers) owner.lazyStore.getValue()).path.asString());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
