/*
 * Merges collections into insertion-ordered sets and filters nulls and the shared empty scope out
 * of scope lists.
 */
@file:JvmName("ScopeUtils")

package app.scope.util

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope as ResolutionScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList as BadgeConfiguration

/**
 * Returns a unchanged when collection is empty, even when a is null.
 */
fun <T> mergeCollections(a: Collection<T>?, collection: Collection<T>): Collection<T>? {
    if (collection.isEmpty()) {
        return a
    }
    if (a == null) {
        return collection
    }
    // Mutates a in place, so the caller must own it.
    if (a is LinkedHashSet<*>) {
        (a as LinkedHashSet<T>).addAll(collection)
        return a
    }
    // Duplicates drop and first-seen order is kept, so [1,2,2] plus [2,3] gives {1,2,3}.
    val linkedHashSet = LinkedHashSet(a)
    linkedHashSet.addAll(collection)
    return linkedHashSet
}

fun filterNonEmptyScopes(scopes: Iterable<ResolutionScope?>): BadgeConfiguration<ResolutionScope> {
    val nonEmptyScopes = BadgeConfiguration<ResolutionScope>()
    for (element in scopes) {
        // Drops nulls and the shared empty scope. The check is by identity.
        if (element != null && element !== ResolutionScope.Empty.INSTANCE) {
            nonEmptyScopes.add(element)
        }
    }
    return nonEmptyScopes
}
