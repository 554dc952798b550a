/*
 * Chooses the value adapter for a nested JSON value from the declared Java type, and runs a whole
 * parse into a root object adapter. Every adapter created here shares its owner's BinderCache, and
 * each fromJson call starts with a fresh cache.
 */
package app.json

import app.log.JsonMappingException
import app.log.JavaTypeUtils
import java.io.Reader
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.KClass

object JsonMapper {
    fun createAdapter(owner: ValueAdapter, paramType: Type, isArray: Boolean): ValueAdapter {
        val paramCls = JavaTypeUtils.toClass(paramType)

        // Lists must arrive as JSON arrays. The first type argument decides between the primitive
        // and object element adapters.
        if (List::class.java.isAssignableFrom(paramCls)) {
            if (!isArray) throw JsonMappingException("An array expected, not a composite object")
            val argType = (paramType as? ParameterizedType)
                ?: throw UnsupportedOperationException("Unsupported parameter type $owner")
            val t = argType.actualTypeArguments.first()
            if (JavaTypeUtils.isSimple(t)) {
                return PrimitiveArrayAdapter(t, owner.binderCache())
            } else {
                return ObjectArrayAdapter(t, owner.binderCache())
            }
        }

        // Past the List branch, only non-array JSON values are accepted.
        if (isArray) throw JsonMappingException("Object of the type $paramType expected, not an array")

        if (Map::class.java.isAssignableFrom(paramCls)) {
            val argType = (paramType as? ParameterizedType)
                ?: throw UnsupportedOperationException("Unsupported parameter type $owner")
            // Only the value type is used. For Map<String, Foo>, actualTypeArguments[1] is Foo,
            // and the key type is not examined.
            val valueType = argType.actualTypeArguments[1]
            return MapAdapter(valueType, owner.binderCache())

        }

        // Any other type is bound as an object through its class's primary constructor.
        return ObjectAdapter(paramCls.kotlin, owner.binderCache())
    }

    fun fromJson(json: Reader, targetClass: KClass<*>): Any? {
        val rootAdapter = ObjectAdapter(targetClass, BinderCache())
        val parser = JsonParser(json, rootAdapter)
        parser.parse()
        // The result is read only after parse returns, so the root adapter has seen the whole
        // input.
        return rootAdapter.result()
    }
}
