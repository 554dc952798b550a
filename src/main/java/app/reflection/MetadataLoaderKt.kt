/*
 * Rebuilds a kotlin-reflect function from the Kotlin metadata on a function object's class, using
 * kotlin-reflect internals. It reads the string tables and decodes the function proto with its
 * name resolver. It then deserializes the proto into a descriptor and wraps that in a
 * KFunctionImpl with an empty container for local functions.
 */
package app.reflection

import kotlin.Metadata
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import org.jetbrains.kotlin.descriptors.SimpleFunctionDescriptor
import org.jetbrains.kotlin.metadata.deserialization.TypeTable
import org.jetbrains.kotlin.metadata.jvm.deserialization.JvmMetadataVersion
import org.jetbrains.kotlin.metadata.jvm.deserialization.JvmProtoBufUtil
import org.jetbrains.kotlin.serialization.deserialization.MemberDeserializer

// Reads the @Metadata of a function object and builds a KFunction for it
fun loadMetadataDescriptor(obj: Function<*>): KFunction<*>? {
    // A class without @Metadata gives null.
    val metadata = obj.javaClass.getAnnotation(Metadata::class.java) ?: return null
    val strings: Array<String> = metadata.data1
    val stringTable: Array<String> = metadata.data2
    // Empty function data gives null before the proto decoder runs.
    if (strings.isEmpty()) return null

    val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(strings, stringTable)
    val typeTable = proto.typeTable

    val metadataVersion = JvmMetadataVersion(
        metadata.metadataVersion,
        (metadata.extraInt and 0x08) != 0)

    val function = deserializeToDescriptor(obj.javaClass, proto, nameResolver, TypeTable(typeTable),
            metadataVersion, MemberDeserializer::loadFunction) as SimpleFunctionDescriptor
    return KFunctionImpl(EmptyContainerForLocal, function)
}
