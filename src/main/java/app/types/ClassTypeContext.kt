/*
 * A receiver value whose type and optional parent context are handed to AbstractReceiverValue. The
 * extra ClassDescriptor it holds is used only when printing.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue as AbstractTypeContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ReceiverValue as TypeContext
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeBase

class ClassTypeContext(
    private val classDescriptor: ClassDescriptor,
    receiverType: TypeBase,
    context: TypeContext?
) : AbstractTypeContext(receiverType, context), TypeContext {
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
