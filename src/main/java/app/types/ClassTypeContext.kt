package app.types

import descriptors.ClassDescriptor
import types.TypeBase

class ClassTypeContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: TypeBase,
    context: TypeContext?
) : AbstractTypeContext(receiverType, context), TypeContext {
    /**
     * Shows the receiver type together with the class descriptor.
     */
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
