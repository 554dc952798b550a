package app.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Contributes members of a class beyond those it declares: lists them, or adds them into the
 * result collection of a lookup by name.
 */
interface MemberContributor {
    fun getFunctions(thisDescriptor: ClassDescriptor): List<Any>
    fun addConstructors(thisDescriptor: ClassDescriptor, result: List<Any>)
    fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, result: Collection<Any>)
    fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: Collection<Any>)
    fun getProperties(thisDescriptor: ClassDescriptor): List<Any>
}
