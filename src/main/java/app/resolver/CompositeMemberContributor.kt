/*
 * Fans each MemberContributor call out to the wrapped list in its given order. The get methods
 * concatenate the lists returned by every delegate. The add methods hand the same result
 * collection to each delegate in turn.
 */
package app.resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Delegates to multiple MemberContributors in order, collecting and merging
 * their results.
 */
class CompositeMemberContributor(
    private val inner: List<MemberContributor>,
) : MemberContributor {

    /**
     * An empty inner list yields an empty list. Results keep the delegate order, and duplicates
     * across delegates are kept.
     */
    override fun getFunctions(thisDescriptor: ClassDescriptor): List<Any> =
        inner.flatMap { it.getFunctions(thisDescriptor) }

    override fun addConstructors(thisDescriptor: ClassDescriptor, result: List<Any>) {
        // Every delegate receives the same result object. Order matters only insofar as the
        // delegates read or change it.
        for (delegate in inner) {
            delegate.addConstructors(thisDescriptor, result)
        }
    }

    override fun addFunctions(thisDescriptor: ClassDescriptor, name: Name, result: Collection<Any>) {
        for (delegate in inner) {
            delegate.addFunctions(thisDescriptor, name, result)
        }
    }

    override fun addProperties(thisDescriptor: ClassDescriptor, name: Name, result: Collection<Any>) {
        for (delegate in inner) {
            delegate.addProperties(thisDescriptor, name, result)
        }
    }

    override fun getProperties(thisDescriptor: ClassDescriptor): List<Any> =
        inner.flatMap { it.getProperties(thisDescriptor) }
}
