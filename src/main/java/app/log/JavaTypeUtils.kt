package app.log

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** What the JSON binder needs to know about a declared Java type. */
object JavaTypeUtils {

    /** The class behind [type]: the class itself, or the raw class of a parameterized type. */
    @JvmStatic
    fun toClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> toClass(type.rawType)
        else -> throw JsonMappingException("Unsupported type: $type")
    }

    /** True for the types read straight from a JSON literal: primitives, their boxes and String. */
    @JvmStatic
    fun isSimple(type: Type): Boolean {
        if (type !is Class<*>) return false
        return type.isPrimitive || type == String::class.java || type == java.lang.Boolean::class.java ||
            type == java.lang.Character::class.java || java.lang.Number::class.java.isAssignableFrom(type)
    }

    /** Only classes and parameterized types can be bound; type variables and wildcards cannot. */
    @JvmStatic
    fun checkType(type: Type) {
        if (type !is Class<*> && type !is ParameterizedType) {
            throw JsonMappingException("Unsupported type: $type")
        }
    }
}
