/*
 * Two-argument function that normalizes a path: it takes the path string from a Dispatchers value,
 * resolves it through ConstantFactory.resolve with true, and wraps the resolved string in a
 * PathResult.
 */
package app.storage;

import lambdas.ArityLambda;

import functions.Function2;

import paths.ConstantFactory;

import app.dialog.KotlinIntrinsics;

import datastore.PathResult;

import fs.Dispatchers;
import fs.Dispatchers2;

public final class PathResolver extends ArityLambda implements Function2 {
    /**
     * Shared instance, declared with arity 2, that FileStorage installs as its pathResolver.
     */
    public static final PathResolver DEFAULT = new PathResolver(2);

    public PathResolver(int arity) { super(arity); }

    @Override
    public Object invoke(Object v0, Object v1) {
        // Arguments arrive as Object, so these casts throw ClassCastException if a caller passes
        // other types.
        Dispatchers path = (Dispatchers) v0;
        Dispatchers2 second = (Dispatchers2) v1;
        KotlinIntrinsics.checkNotNullParameter("path", path);
        KotlinIntrinsics.checkNotNullParameter("<anonymous parameter 1>", second);
        String resolved = ConstantFactory.resolve(path.path.asString(), true).path.asString();
        return new PathResult(resolved);
    }
}
