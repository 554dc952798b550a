/*
 * Maps type parameters to type arguments by position, with parameters and arguments held as
 * parallel arrays and looked up through a parameter's index.
 */
package types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

class IndexedTypeSubstitution(
    val parameters: Array<TypeParameterDescriptor>,
    val arguments: Array<TypeProjection>,
    private val approximateCaptured: Boolean = false
) : TypeSubstitution() {

    override fun approximateCapturedTypes(): Boolean {
        return approximateCaptured
    }

    override operator fun get(key: KotlinType): TypeProjection? {
        // A key whose constructor is not a type parameter gets null, meaning no substitution.
        val d0 = key.constructor.declarationDescriptor as? TypeParameterDescriptor ?: return null

        val index = d0.index
        // An index alone could match a parameter of another declaration at the same position, so
        // the type constructor must match too; with parameters [T, U], key U has index 1 and gets
        // arguments[1].
        return if (index < parameters.size && parameters[index].typeConstructor == d0.typeConstructor) {
            arguments[index]
        } else null
    }

    /**
     * Emptiness depends only on arguments, not on parameters.
     */
    override fun isEmpty(): Boolean {
        return arguments.isEmpty()
    }

    constructor(parameters: List<TypeParameterDescriptor>, argumentsList: List<TypeProjection>) : this(
        parameters.toTypedArray(),
        argumentsList.toTypedArray(),
        false
    )
}
