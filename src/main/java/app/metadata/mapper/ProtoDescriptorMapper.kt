/*
 * Translates enum values read from Kotlin protobuf class metadata into the matching descriptor
 * enums for class kind, modality and variance. Each function is a standalone when-mapping with no
 * shared state, so they can be called in any order. The kind and modality mappings accept null and
 * fall back to a default, while the projection and variance mappings throw on values they do not
 * list.
 */
package app.metadata.mapper

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind as DescriptorKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality as DescriptorModality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class as ProtoClass
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality as ProtoModality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter as ProtoTypeParameter
import kotlin.reflect.jvm.internal.impl.types.Variance as DescriptorVariance
import kotlin.NoWhenBranchMatchedException as IllegalBranchException

internal object ProtoDescriptorMapper {

    /**
     * A null or unlisted kind yields CLASS, and both plain and companion objects become OBJECT, so
     * the result cannot tell a companion apart.
     */
    fun mapClassKind(kind: ProtoClass.Kind?): DescriptorKind = when (kind) {
        ProtoClass.Kind.CLASS -> DescriptorKind.CLASS
        ProtoClass.Kind.INTERFACE -> DescriptorKind.INTERFACE
        ProtoClass.Kind.ENUM_CLASS -> DescriptorKind.ENUM_CLASS
        ProtoClass.Kind.ENUM_ENTRY -> DescriptorKind.ENUM_ENTRY
        ProtoClass.Kind.ANNOTATION_CLASS -> DescriptorKind.ANNOTATION_CLASS
        ProtoClass.Kind.OBJECT,
        ProtoClass.Kind.COMPANION_OBJECT -> DescriptorKind.OBJECT

        else -> DescriptorKind.CLASS
    }

    /**
     * A null or unlisted modality defaults to FINAL, so a missing value maps the same as an
     * explicit FINAL.
     */
    fun mapModality(modality: ProtoModality?): DescriptorModality = when (modality) {
        ProtoModality.FINAL -> DescriptorModality.FINAL
        ProtoModality.OPEN -> DescriptorModality.OPEN
        ProtoModality.ABSTRACT -> DescriptorModality.ABSTRACT
        ProtoModality.SEALED -> DescriptorModality.SEALED
        else -> DescriptorModality.FINAL
    }

    fun mapProjection(projection: ProtoType.Argument.Projection): DescriptorVariance = when (projection) {
        ProtoType.Argument.Projection.IN -> DescriptorVariance.IN_VARIANCE
        ProtoType.Argument.Projection.OUT -> DescriptorVariance.OUT_VARIANCE
        ProtoType.Argument.Projection.INV -> DescriptorVariance.INVARIANT
        // Star projections have no variance here, so callers must handle STAR before calling this.
        ProtoType.Argument.Projection.STAR -> {
            throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
        }

        else -> throw IllegalBranchException()
    }

    /**
     * Unlike the kind and modality mappings, an unlisted variance throws
     * NoWhenBranchMatchedException instead of defaulting.
     */
    fun mapVariance(variance: ProtoTypeParameter.Variance): DescriptorVariance = when (variance) {
        ProtoTypeParameter.Variance.IN -> DescriptorVariance.IN_VARIANCE
        ProtoTypeParameter.Variance.OUT -> DescriptorVariance.OUT_VARIANCE
        ProtoTypeParameter.Variance.INV -> DescriptorVariance.INVARIANT
        else -> throw IllegalBranchException()
    }
}
