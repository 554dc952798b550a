package json

import kotlin.reflect.KClass

/** The property is left out when an object is rendered. */
@Target(AnnotationTarget.PROPERTY)
annotation class JsonIgnore

/** The property is written and read through [serializerClass] (an object or a class with a no-argument constructor). */
@Target(AnnotationTarget.PROPERTY)
annotation class JsonSerializer(val serializerClass: KClass<out JsonAdapter<*>>)

/** A property declared with an interface type is read as [targetClass]. */
@Target(AnnotationTarget.PROPERTY)
annotation class JsonAdapterClass(val targetClass: KClass<out Any>)
