/*
 * Presents a ClassDescriptor as both a receiver value and an implicit receiver. Its type is the
 * descriptor's default type. Equality and hashing use the descriptor alone, so two wrappers of one
 * descriptor are equal whatever root they hold.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitReceiver as TypeRef
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue as TypeContext
import kotlin.reflect.jvm.internal.impl.types.KotlinType

open class ClassDescriptorType(
    private val classDescriptor: ClassDescriptor,
    root: ClassDescriptorType?
) : TypeContext, TypeRef {

    /**
     * A null root makes this object its own root.
     */
    private val root: ClassDescriptorType = root ?: this

    private val declarationDescriptor: ClassDescriptor = classDescriptor

    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? ClassDescriptorType)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    /**
     * Not open, so subclasses cannot change the descriptor that equals and hashCode rely on.
     */
    fun descriptor(): ClassDescriptor = classDescriptor

    override fun toString(): String {
        return "Class{$type}"
    }

}
