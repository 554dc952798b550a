@file:JvmName("TypeParameterUtils")

package app.descriptors.deserialization

import descriptors.TypeParameterOwner
import types.TypeSubstitution
import typeutils.toKotlinType

// Maps each declared type parameter of [from] to the matching default type of [to].
fun buildTypeSubstitution(from: TypeParameterOwner, to: TypeParameterOwner): TypeSubstitution {
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size
    // If the counts differ, zip stops at the shorter list, so the extra parameters of either owner
    // get no mapping.
    return TypeSubstitution.create(
        from.declaredTypeParameters.map { it.typeConstructor }
            .zip(to.declaredTypeParameters.map { toKotlinType(it.defaultType) })
            .toMap()
    )
}
