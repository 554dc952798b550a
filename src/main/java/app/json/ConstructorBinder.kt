/*
 * Binds JSON property names to the primary-constructor parameters of one class, and then builds
 * instances from the collected values. At construction, each parameter is matched to a same-named
 * property, given a JSON name, an optional target class and, where found, an adapter. During
 * parsing, callers look up a parameter by JSON name and pass each raw value through convertParam.
 * callWith then checks the required parameters and calls the constructor with the collected map.
 */
package app.json

import app.log.JsonMappingException
import app.reflection.javaType
import json.JsonAdapter
import json.JsonAdapterClass
import com.google.gson.annotations.SerializedName as JsonName
import json.findAdapter
import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import render.serializerFor
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaField

class ConstructorBinder(cls: KClass<*>) {
    private val className = cls.qualifiedName
    private val constructor = cls.primaryConstructor
        ?: throw JsonMappingException("Class ${cls.qualifiedName} doesn't have a primary constructor")
    /**
     * Keyed by JSON name, which is the SerializedName value if present, so lookups use the name as
     * written in the JSON rather than the Kotlin name.
     */
    private val paramsByName = HashMap<String, KParameter>()
    private val setters = HashMap<KParameter, JsonAdapter<*>>()
    /**
     * Holds a null entry when the property has no JsonAdapterClass, so callers get null either way
     * for such names.
     */
    private val targetClasses = HashMap<String, Class<*>?>()

    init {
        for (param in constructor.parameters) {
            registerParameter(cls, param)
        }
    }

    private fun registerParameter(cls: KClass<*>, param: KParameter) {
        val paramName = param.name ?: throw JsonMappingException("Class $className has constructor parameter without name")
        // A parameter without a same-named property is left out of every map, so findParameter
        // can't reach it. If it is required and non-null, callWith later fails for it as missing.
        val prop = cls.memberProperties.firstOrNull { it.name == paramName }
            ?: return
        // JsonName (Gson's SerializedName) targets fields, so it sits on the property's backing field.
        val nameAnnotation = prop.javaField?.getAnnotation(JsonName::class.java)
        val name = nameAnnotation?.value ?: paramName

        paramsByName[name] = param

        val convertWith = prop.annotations.firstOrNull { it is JsonAdapterClass } as? JsonAdapterClass
        targetClasses[name] = convertWith?.targetClass?.java

        val customAdapter = serializerFor(prop)
        // A property-specific serializer takes priority. The adapter chosen by the parameter's
        // Java type is only the fallback.
        val adapter = customAdapter ?: findAdapter(param.type.javaType)

        // With no adapter registered, convertParam falls back to a null and exact-class check
        // instead of converting.
        if (adapter != null) {
            setters[param] = adapter
        }
    }

    fun callWith(argument: Map<KParameter, Any?>): Any? {
        checkRequiredParams(argument)
        // Parameters absent from the map take their default values through callBy, so optional
        // ones may be skipped.
        return constructor.callBy(argument)
    }

    fun convertParam(param: KParameter, value: Any?): Any? {
        val adapter = setters[param]

        if (adapter != null) {
            return adapter.adapt(value)
        }

        checkParamValue(param, value)

        return value
    }

    fun findParameter(propertyName: String): KParameter? {
        return paramsByName[propertyName]
    }

    fun findTargetClass(propertyName: String): Class<*>? {
        return targetClasses[propertyName]
    }

    private fun checkRequiredParams(map: Map<KParameter, Any?>) {
        for (param in constructor.parameters) {
            // An explicit null in the map is treated like an absent value. For example, with class
            // P(val a: Int, val b: String = "x"), a map holding only b fails for a, while a map
            // holding only a builds P(a, "x").
            if (map[param] == null && !param.isOptional && !param.type.isMarkedNullable) {
                throw JsonMappingException("Missing value for parameter ${param.name}")
            }
        }
    }

    private fun checkParamValue(param: KParameter, value: Any?) {
        if (value == null && !param.type.isMarkedNullable) {
            throw JsonMappingException("Received null value for non-null parameter ${param.name}")
        }

        // The class must equal the parameter's Java type exactly. A subclass instance is rejected.
        if (!(value == null || value.javaClass == param.type.javaType)) {
            throw JsonMappingException("Type mismatch for parameter ${param.name}: expected ${param.type.javaType}, found ${value.javaClass}")
        }
    }
}
