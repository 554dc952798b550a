/*
 * Base for type representations that compare structurally and cache their hash. Two types are
 * equal when nullability, constructor, argument list and attributes match, with attributes
 * compared through TypeAttributeComparator. The hash mixes constructor, arguments and nullability,
 * is computed on first use and is then stored. Error types use the identity hash instead. Member
 * scope and refinement are left to subclasses.
 */
package types

import annotations.Annotated
import checker.KotlinTypeRefiner
import checker.TypeAttributeComparator
import descriptors2.MemberScope
import model.KotlinType

sealed class TypeBase : Annotated, KotlinType {
    abstract override val constructor: TypeConstructor

    abstract override val arguments: List<TypeProjection>

    abstract override fun isMarkedNullable(): Boolean

    abstract override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeBase

    abstract override fun getAttributes(): TypeAttributes

    abstract val memberScope: MemberScope

    /**
     * Final, so no subclass can change equality away from the inputs used by hashCode; attributes
     * take part in equality but not in the hash.
     */
    final override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is TypeBase -> return false
            isMarkedNullable() != other.isMarkedNullable() -> return false
            constructor != other.constructor -> return false
            arguments != other.arguments -> return false
            !TypeAttributeComparator.areEqual(getAttributes(), other.getAttributes()) -> return false
            else -> return true
        }
    }

    final override fun hashCode(): Int {
        // computed once and cached
        val h = cachedHashCode
        // Zero means not yet computed, so a type whose hash really is 0 is recomputed on each
        // call, giving the same value.
        if (h != 0) return h

        return computeHashCode().also { cachedHashCode = it }
    }

    private fun computeHashCode(): Int {
        if (LoadRequest.isErrorType(this)) {
            // error types keep the identity hash code
            return super.hashCode()
        }

        var result = constructor.hashCode()
        result = 31 * result + arguments.hashCode()
        // With constructor hash c, arguments hash a and a nullable type, the result is 31 * (31 *
        // c + a) + 1.
        result = 31 * result + if (isMarkedNullable()) 1 else 0
        return result
    }

    private var cachedHashCode = 0
}
