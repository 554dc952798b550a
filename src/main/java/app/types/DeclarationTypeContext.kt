/*
 * A receiver value whose type and optional parent context go to AbstractReceiverValue. It exposes
 * its DeclarationDescriptor publicly, and its toString shows only that descriptor.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue as AbstractTypeContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue as TypeContext
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeBase

class DeclarationTypeContext(
    val declarationDescriptor: DeclarationDescriptor,
    receiverType: TypeBase,
    context: TypeContext?
) : AbstractTypeContext(receiverType, context), TypeContext {
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
