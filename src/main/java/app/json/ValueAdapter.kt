package app.json

import app.log.JsonMappingException
import json.requireAdapter
import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import app.reflection.javaType

/** Collects what [JsonParser] reads for one JSON object or array and builds its value. */
interface ValueAdapter {
    fun binderCache(): BinderCache
    fun setSimpleProperty(propertyName: String, value: Any?)
    fun createCompositeProperty(propertyName: String, isArray: Boolean): ValueAdapter
    fun result(): Any?
}

/** An object of [cls], built through its primary constructor once all its properties are read. */
class ObjectAdapter(cls: KClass<*>, private val cache: BinderCache) : ValueAdapter {
    private val binder = cache.getBinder(cls)
    private val values = LinkedHashMap<KParameter, Any?>()
    private val composites = LinkedHashMap<KParameter, ValueAdapter>()

    override fun binderCache() = cache

    override fun setSimpleProperty(propertyName: String, value: Any?) {
        val param = parameter(propertyName)
        values[param] = binder.convertParam(param, value)
    }

    override fun createCompositeProperty(propertyName: String, isArray: Boolean): ValueAdapter {
        val param = parameter(propertyName)
        val type = binder.findTargetClass(propertyName) ?: param.type.javaType
        return JsonMapper.createAdapter(this, type, isArray).also { composites[param] = it }
    }

    override fun result(): Any? = binder.callWith(values + composites.mapValues { it.value.result() })

    private fun parameter(propertyName: String): KParameter = binder.findParameter(propertyName)
        ?: throw JsonMappingException("Constructor parameter $propertyName is not found")
}

/** A list of objects (or of lists), one adapter per element. */
class ObjectArrayAdapter(private val elementType: Type, private val cache: BinderCache) : ValueAdapter {
    private val elements = ArrayList<ValueAdapter>()

    override fun binderCache() = cache

    override fun setSimpleProperty(propertyName: String, value: Any?) {
        throw JsonMappingException("Found primitive value in collection of object types")
    }

    override fun createCompositeProperty(propertyName: String, isArray: Boolean): ValueAdapter =
        JsonMapper.createAdapter(this, elementType, isArray).also { elements.add(it) }

    override fun result(): List<Any?> = elements.map { it.result() }
}

/** A list of numbers, strings or booleans, each read through the adapter of [elementType]. */
class PrimitiveArrayAdapter(elementType: Type, private val cache: BinderCache) : ValueAdapter {
    private val elements = ArrayList<Any?>()
    private val adapter = requireAdapter(elementType)

    override fun binderCache() = cache

    override fun setSimpleProperty(propertyName: String, value: Any?) {
        elements.add(adapter.adapt(value))
    }

    override fun createCompositeProperty(propertyName: String, isArray: Boolean): ValueAdapter {
        throw JsonMappingException("Found object value in collection of primitive types")
    }

    override fun result(): List<Any?> = elements
}

/** A JSON object read as a map: its property names are the keys, its values of [valueType]. */
class MapAdapter(private val valueType: Type, private val cache: BinderCache) : ValueAdapter {
    private val values = LinkedHashMap<String, Any?>()
    private val composites = LinkedHashMap<String, ValueAdapter>()

    override fun binderCache() = cache

    override fun setSimpleProperty(propertyName: String, value: Any?) {
        values[propertyName] = requireAdapter(valueType).adapt(value)
    }

    override fun createCompositeProperty(propertyName: String, isArray: Boolean): ValueAdapter =
        JsonMapper.createAdapter(this, valueType, isArray).also { composites[propertyName] = it }

    override fun result(): Map<String, Any?> = values + composites.mapValues { it.value.result() }
}
