/*
 * Two-level string-keyed map that delegates every map operation to the wrapped map.
 */
package bestseller.cache

class NestedMap(private val map: MutableMap<String, MutableMap<String, Any>> = mutableMapOf()) :
    MutableMap<String, MutableMap<String, Any>> by map {

    private var currentKey: String = ""
    private var lastKey: String = ""
}
