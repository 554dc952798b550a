/*
 * Computes the JVM erasure of a Kotlin type as a KClass. A class classifier erases to itself, and
 * a type parameter erases through its upper bounds. Bounds that are themselves type parameters
 * recurse until a class is reached.
 */
package app.reflection

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import org.jetbrains.kotlin.descriptors.ClassDescriptor
import org.jetbrains.kotlin.descriptors.ClassKind

/**
 * Throws when the type has no classifier.
 */
fun KType.erasureOfType(): KClass<*> =
    classifier?.jvmErasure() ?: throw KotlinReflectionInternalError(
        "Cannot calculate JVM erasure for type: $this")

fun KClassifier.jvmErasure(): KClass<*> = when (this) {
    is KClass<*> -> this
    is KTypeParameter -> {
        // A parameter whose bound list is empty erases to Any.
        val upperBounds = upperBounds
        // Prefer the first bound that is a class (not an interface or annotation), else the first bound
        (upperBounds.firstOrNull {
            // The cast requires each bound to be kotlin-reflect's own KTypeImpl; any other KType
            // implementation throws here.
            val classifier =
                (it as KTypeImpl).type.constructor.declarationDescriptor
            classifier is ClassDescriptor && classifier.kind != ClassKind.INTERFACE && classifier.kind != ClassKind.ANNOTATION_CLASS
        }
            ?: upperBounds.firstOrNull())?.erasureOfType() ?: Any::class
    }
    else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}
