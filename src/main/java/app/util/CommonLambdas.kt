/*
 * Holds shared function values for callers that need a fixed callback. The always-true predicate
 * and the three-argument no-op are public; the others are private to this file.
 */
package app.util

private val identity: (Any?) -> Any? = { it }

val truePredicate: (Any?) -> Boolean = { true }

private val nullFunction: (Any?) -> Nothing? = { null }

private val noOpFunction1: (Any?) -> Unit = {}

private val noOpFunction2: (Any?, Any?) -> Unit = { _, _ -> }

val noOpFunction3: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
