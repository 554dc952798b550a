/*
 * Number checks and adapter lookup for JSON mapping. A non-number value raises
 * JsonMappingException. Java primitive, boxed and String types are mapped to their fixed adapter
 * objects.
 */
package json

import app.log.JavaTypeUtils
import app.log.JsonMappingException
import java.lang.reflect.Type

fun Any?.toNumber(): Number = checkNumber()
private fun Any?.checkNumber(): Number {
    // A null receiver fails this check too, so the message ends in "null".
    if (this !is Number) {
        throw JsonMappingException("Expected number ,was: $this")
    }
    return this
}

fun requireAdapter(type: Type): JsonAdapter<*> {
    JavaTypeUtils.checkType(type)
    // After checkType, a type that findAdapter doesn't list returns null, and the !! turns that
    // into a NullPointerException.
    return findAdapter(type)!!
}

fun findAdapter(type: Type): JsonAdapter<*>? {
    return when (type) {
        // Each branch matches both the primitive class and its boxed class, so int and
        // java.lang.Integer get the same adapter.
        Byte::class.javaPrimitiveType, Byte::class.javaObjectType -> {
            ByteAdapter
        }

        Short::class.javaPrimitiveType, Short::class.javaObjectType -> {
            ShortAdapter
        }

        Int::class.javaPrimitiveType, Int::class.javaObjectType -> {
            IntAdapter
        }

        Long::class.javaPrimitiveType, Long::class.javaObjectType -> {
            LongAdapter
        }

        Float::class.javaPrimitiveType, Float::class.javaObjectType -> {
            FloatAdapter
        }

        Double::class.javaPrimitiveType, Double::class.javaObjectType -> {
            DoubleAdapter
        }

        Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> {
            BooleanAdapter
        }

        String::class.java -> {
            StringAdapter
        }

        else -> {
            null
        }
    }
}
