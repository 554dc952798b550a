/*
 * Holds one shared FqName for the experimental coroutines Continuation type, which the static
 * getter returns.
 */
package app.metadata.mapper;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ContinuationNames {

    private static final FqName continuationName = new FqName("kotlin.coroutines.experimental.Continuation");

    public static final FqName getContinuationName() {
        return continuationName;
    }
}
