package app.types

import descriptors.DeclarationDescriptor
import types.TypeBase

class DeclarationTypeContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: TypeBase,
    context: TypeContext?
) : AbstractTypeContext(receiverType, context), TypeContext {
    /**
     * Shows only the declaration descriptor, not the receiver type.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
