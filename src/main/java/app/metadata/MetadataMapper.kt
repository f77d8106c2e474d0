/*
 * Converts enum values read from Kotlin protobuf class metadata into the matching descriptor enums
 * for class kind, modality and variance. Each function is a standalone when over one input enum,
 * with no shared state. Class kind and modality accept null and fall back to CLASS and FINAL,
 * while a star projection is rejected with an exception.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeParameter
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.Kind
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type.Argument.Projection
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality as ModalityKind

/*
** Common transformation between various metadata types and model objects
*/
object MetadataMapper {

    /**
     * Both null and any kind without its own branch fall through to CLASS.
     */
    fun mapClassKind(kind: Kind?): ClassKind = when (kind) {
        Kind.CLASS -> ClassKind.CLASS
        Kind.INTERFACE -> ClassKind.INTERFACE
        Kind.ENUM_CLASS -> ClassKind.ENUM_CLASS
        Kind.ENUM_ENTRY -> ClassKind.ENUM_ENTRY
        Kind.ANNOTATION_CLASS -> ClassKind.ANNOTATION_CLASS
        // Companion objects lose their distinction here and map to plain OBJECT.
        Kind.OBJECT,
        Kind.COMPANION_OBJECT -> ClassKind.OBJECT
        else -> ClassKind.CLASS
    }

    fun mapModality(modality: Modality?): ModalityKind = when (modality) {
        Modality.FINAL -> ModalityKind.FINAL
        Modality.OPEN -> ModalityKind.OPEN
        Modality.ABSTRACT -> ModalityKind.ABSTRACT
        Modality.SEALED -> ModalityKind.SEALED
        else -> ModalityKind.FINAL
    }

    /**
     * STAR has no variance counterpart, so callers must handle star projections before calling
     * this.
     */
    fun mapTypeProjection(projection: Projection): Variance = when (projection) {
        Projection.IN -> Variance.IN_VARIANCE
        Projection.OUT -> Variance.OUT_VARIANCE
        Projection.INV -> Variance.INVARIANT
        Projection.STAR -> throw IllegalArgumentException("Only IN, OUT and INV are supported. Actual argument: $projection")
    }

    fun mapVariance(variance: TypeParameter.Variance) = when (variance) {
        TypeParameter.Variance.IN -> Variance.IN_VARIANCE
        TypeParameter.Variance.OUT -> Variance.OUT_VARIANCE
        TypeParameter.Variance.INV -> Variance.INVARIANT
    }
}
