/*
 * Keeps one ConstructorBinder per class and builds it on first request, so each class is reflected
 * once per cache.
 */
package app.json

import kotlin.reflect.KClass

class BinderCache {
    private val binders = LinkedHashMap<KClass<*>, ConstructorBinder>()

    fun getBinder(cls: KClass<*>): ConstructorBinder {
        return binders.getOrPut(cls) { ConstructorBinder(cls) }
    }
}
