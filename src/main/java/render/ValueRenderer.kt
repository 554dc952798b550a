/*
 * Renders an object graph to a JSON-like string by reflection, starting from render, which treats
 * the root as an object. appendAny picks the form by runtime type: strings quoted and escaped,
 * numbers and booleans by toString, lists and maps recursively, and anything else as an object
 * built from its member properties minus those marked JsonIgnore. Each property writes its name,
 * or a SerializedName override, and then its value, passed first through a JsonSerializer adapter
 * when one is declared.
 */
package render

import json.JsonAdapter
import json.JsonIgnore
import com.google.gson.annotations.SerializedName as JsonName
import json.JsonSerializer
import kotlin.collections.joinTo
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KProperty1
import kotlin.reflect.full.createInstance
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.javaField

fun appendProperty(builder: StringBuilder, property: KProperty1<*, *>, obj: Any) {
    builder.appendPropertyValue(property, obj)
}

fun appendValue(builder: StringBuilder, o: Any?) {
    builder.appendAny(o)
}

fun appendQuoted(builder: StringBuilder, s: String) {
    with(builder) { appendString(s) }
}

/**
 * Returns a String for the seven escaped chars and the Char itself otherwise; StringBuilder.append
 * accepts either.
 */
private fun escapeChar(ch: Char) = when (ch) {
    '\\' -> "\\\\"
    '"' -> "\\\""
    '\b' -> "\\b"
    '\u000C' -> "\\f"
    '\n' -> "\\n"
    '\r' -> "\\r"
    '\t' -> "\\t"
    else -> ch
}

/**
 * Only the first JsonSerializer annotation counts; an object declaration's singleton is reused,
 * otherwise a new adapter is built on every call, and createInstance throws if the class has no
 * constructor callable without arguments.
 */
fun serializerFor(element: KAnnotatedElement): JsonAdapter<Any?>? {
    val annotation = element.annotations.firstOrNull { it is JsonSerializer } as JsonSerializer?
    if (annotation == null) return null
    val serializerClass = annotation.serializerClass
    val adapter = serializerClass.objectInstance as JsonAdapter<Any?>?
    return adapter ?: (serializerClass.createInstance() as JsonAdapter<Any?>)
}

fun render(obj: Any): String {
    val builder = StringBuilder()
    builder.appendObject(obj)
    return builder.toString()
}

private fun StringBuilder.appendList(list: List<*>) {
    // joinTo puts its default ", " separator before each element after the first, so [1, "a"] is
    // written as [1, "a"].
    list.joinTo(this, prefix = "[", postfix = "]") {
        appendValue(this@appendList, it)
        // The element is appended in place; the empty result adds nothing after it.
        ""
    }
}

private fun StringBuilder.appendMap(map: Map<*, *>) {
    // Keys are turned into text with toString and then quoted, so a map with key 1 and value 2
    // renders as {"1": 2}.
    map.toList().joinTo(this, prefix = "{", postfix = "}") {
        val key = it.first
        val value = it.second

        appendQuoted(this@appendMap, key.toString())
        append(": ")
        appendValue(this@appendMap, value)
        // The element is appended in place; the empty result adds nothing after it.
        ""
    }
}

private fun StringBuilder.appendObject(obj: Any) {
    val props = obj.javaClass.kotlin.memberProperties
        .filter { property -> property.annotations.none { it is JsonIgnore } }

    props.joinTo(this, prefix = "{", postfix = "}") {
        appendProperty(this@appendObject, it, obj)
        // The element is appended in place; the empty result adds nothing after it.
        ""
    }
}

private fun StringBuilder.appendPropertyValue(property: KProperty1<*, *>, obj: Any) {
    // A JsonName annotation (on the backing field, where Gson's SerializedName sits) replaces the
    // property name in the output.
    val s = property.javaField?.getAnnotation(JsonName::class.java)?.value ?: property.name

    appendString(s)
    append(": ")

    // The unchecked cast lets the getter be called with obj, whose exact class is known only at
    // run time.
    var value = (property as KProperty1<Any, *>).get(obj)
    val adapter = serializerFor(property)
    if (adapter != null) {
        // An adapter that returns null leaves the raw value in place, so a serializer cannot make
        // a property render as null.
        value = adapter.toJson(value) ?: value
    }

    appendAny(value)
}

private fun StringBuilder.appendAny(o: Any?) {
    when (o) {
        null -> append("null")
        is String -> appendString(o)
        is Number, is Boolean -> append(o.toString())
        is List<*> -> appendList(o)
        is Map<*, *> -> appendMap(o)
        else -> appendObject(o)
    }
}

private fun StringBuilder.appendString(s: String) {
    append('"')
    for (i in 0 until s.length) append(escapeChar(s[i]))
    append('"')
}
