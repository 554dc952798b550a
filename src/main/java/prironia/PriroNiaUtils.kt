/*
 * Merges a type's nullability and mutability qualifiers with those of its supertypes, and tests a
 * type for the enhanced-nullability annotation. Nullability comes first from supertype qualifiers
 * that are not warning-only, falling back to all of them; both steps, and the mutability pick, go
 * through selectBestQualifier.
 */
package prironia

import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames as JvmAnnotations
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers as TypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext as EnhancementContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as KotlinType

internal fun TypeQualifiers.mergeEnhancedQualifiers(
    superQualifiers: Collection<TypeQualifiers>,
    isCovariant: Boolean,
    isSpecialTypeParameter: Boolean,
    isFinal: Boolean
): TypeQualifiers {
    // Yields null for warning-only qualifiers, so they drop out of the first pick.
    fun TypeQualifiers.extractQualifiers() =
        takeIf { !isNullabilityQualifierForWarning }?.nullability

    val nullabilityFromSupertypes = superQualifiers.mapNotNull { it.extractQualifiers() }.toSet()
    val nullabilityFromSupertype = nullabilityFromSupertypes.selectNullabilityQualifier(extractQualifiers(), isCovariant)

    val resultNullability =
        nullabilityFromSupertype ?: run {
            val superNullabilities = superQualifiers.mapNotNull { it.nullability }.toSet()
            superNullabilities.selectNullabilityQualifier(nullability, isCovariant)
        }

    val resultMutability = superQualifiers.mapNotNull { it.mutability }.toSet().selectBestQualifier(
        MutabilityQualifier.MUTABLE,
        MutabilityQualifier.READ_ONLY,
        mutability,
        isCovariant
    )

    // Nullability is dropped for final declarations, and NULLABLE is dropped for special type
    // parameters.
    val onlyOneSideIsNullable = resultNullability?.takeIf { !isFinal }?.takeIf {
        !isSpecialTypeParameter || resultNullability != NullabilityQualifier.NULLABLE
    }
    // definitelyNotNull is kept only for NOT_NULL; the last flag is true when the kept nullability
    // differs from the first pick, so it came from the fallback.
    return TypeQualifiers(
        onlyOneSideIsNullable,
        resultMutability,
        onlyOneSideIsNullable == NullabilityQualifier.NOT_NULL && (
            definitelyNotNull || superQualifiers.any { it.definitelyNotNull }),
        onlyOneSideIsNullable != null && nullabilityFromSupertype != resultNullability
    )
}

fun EnhancementContext.hasEnhancedNullability(type: KotlinType): Boolean {
    return hasAnnotation(type, JvmAnnotations.ENHANCED_NULLABILITY_ANNOTATION)
}

private fun Set<NullabilityQualifier>.selectNullabilityQualifier(
    fromSupertype: NullabilityQualifier?,
    isCovariant: Boolean
): NullabilityQualifier? =
    if (fromSupertype == NullabilityQualifier.FORCE_FLEXIBILITY)
        /**
         * FORCE_FLEXIBILITY on the type itself wins over any supertype set.
         */
        fromSupertype
    else selectBestQualifier(
        NullabilityQualifier.NOT_NULL,
        NullabilityQualifier.NULLABLE,
        fromSupertype,
        isCovariant
    )

/**
 * Non-covariant: the supertype values plus the type's own value (passed as fromSupertype) must be
 * one value, so {NULLABLE} with null gives NULLABLE, and {NOT_NULL} with NULLABLE gives null.
 */
private fun <T : Any> Set<T>.selectBestQualifier(
    valHq: T,
    valLq: T,
    fromSupertype: T?,
    isCovariant: Boolean
): T? = if (isCovariant) {
    // Covariant: valHq wins if present, else valLq; supers {NOT_NULL} with own NULLABLE give null,
    // and own null takes NOT_NULL.
    val hq = when {
        valHq in this -> valHq
        valLq in this -> valLq
        else -> null
    }

    when {
        hq == valHq && fromSupertype == valLq -> null
        fromSupertype == null -> hq
        else -> fromSupertype
    }
} else {
    (fromSupertype?.let { (this + fromSupertype).toSet() } ?: this).singleOrNull()
}
