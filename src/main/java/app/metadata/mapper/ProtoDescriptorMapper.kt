package app.metadata.mapper

import descriptors.DescriptorKind
import descriptors.DescriptorModality
import message.ProtoClass
import message.ProtoModality
import message.ProtoType
import message.ProtoTypeParameter
import support.IllegalBranchException
import types.DescriptorVariance

internal object ProtoDescriptorMapper {

    /**
     * Null and any kind not listed here fall back to CLASS instead of failing.
     */
    fun mapClassKind(kind: ProtoClass.ClassKind?): DescriptorKind = when (kind) {
        ProtoClass.ClassKind.CLASS -> DescriptorKind.CLASS
        ProtoClass.ClassKind.INTERFACE -> DescriptorKind.INTERFACE
        ProtoClass.ClassKind.ENUM_CLASS -> DescriptorKind.ENUM_CLASS
        ProtoClass.ClassKind.ENUM_ENTRY -> DescriptorKind.ENUM_ENTRY
        ProtoClass.ClassKind.ANNOTATION_CLASS -> DescriptorKind.ANNOTATION_CLASS
        // Companion and plain objects both become OBJECT, so the companion distinction is lost.
        ProtoClass.ClassKind.OBJECT,
        ProtoClass.ClassKind.COMPANION_OBJECT -> DescriptorKind.OBJECT

        else -> DescriptorKind.CLASS
    }

    /**
     * Null or any unlisted modality defaults to FINAL.
     */
    fun mapModality(modality: ProtoModality?): DescriptorModality = when (modality) {
        ProtoModality.FINAL -> DescriptorModality.FINAL
        ProtoModality.OPEN -> DescriptorModality.OPEN
        ProtoModality.ABSTRACT -> DescriptorModality.ABSTRACT
        ProtoModality.SEALED -> DescriptorModality.SEALED
        else -> DescriptorModality.FINAL
    }

    fun mapProjection(projection: ProtoType.ProtoTypeArgument.ProtoProjection): DescriptorVariance = when (projection) {
        ProtoType.ProtoTypeArgument.ProtoProjection.IN -> DescriptorVariance.IN_VARIANCE
        ProtoType.ProtoTypeArgument.ProtoProjection.OUT -> DescriptorVariance.OUT_VARIANCE
        ProtoType.ProtoTypeArgument.ProtoProjection.INV -> DescriptorVariance.INVARIANT
        // Star projections carry no variance, so callers must handle STAR before calling or get
        // IllegalArgumentException.
        ProtoType.ProtoTypeArgument.ProtoProjection.STAR -> {
            throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
        }

        else -> throw IllegalBranchException()
    }

    /**
     * There is no star case here; any value beyond IN, OUT and INV throws IllegalBranchException.
     */
    fun mapVariance(variance: ProtoTypeParameter.ProtoVariance): DescriptorVariance = when (variance) {
        ProtoTypeParameter.ProtoVariance.IN -> DescriptorVariance.IN_VARIANCE
        ProtoTypeParameter.ProtoVariance.OUT -> DescriptorVariance.OUT_VARIANCE
        ProtoTypeParameter.ProtoVariance.INV -> DescriptorVariance.INVARIANT
        else -> throw IllegalBranchException()
    }
}
