package unnamed

import kotlin.collections.CollectionsKt___CollectionsKt
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier

fun <T : Any> Set<T>.selectQualifier(low: T, high: T, existing: T?, firstTypeParameter: Boolean): T? {
    return if (firstTypeParameter) {
        val chosenForContravariant = when {
            low in this -> low
            high in this -> high
            else -> null
        }

        // The low qualifier found here cancels an existing high one.
        when {
            chosenForContravariant == low && existing == high -> null
            existing != null -> existing
            else -> chosenForContravariant
        }
    }
    else {
        CollectionsKt___CollectionsKt.渆渆曓曓渆嚫嚫渆渆嚫(
            if (existing != null) CollectionsKt___CollectionsKt.渆渆曓垜嚫曓垜(SetExtensions.plusElement(this, existing))
            else this
        )
    }
}

fun Set<NullabilityQualifier>.selectNullability(
    existingQualifier: NullabilityQualifier?,
    firstTypeParameter: Boolean
) =
    if (existingQualifier == NullabilityQualifier.FORCE_FLEXIBILITY) NullabilityQualifier.FORCE_FLEXIBILITY
    else selectQualifier(
        NullabilityQualifier.NOT_NULL,
        NullabilityQualifier.NULLABLE,
        existingQualifier,
        firstTypeParameter
    )

fun createQualifiers(
    nullabilityQualifier: NullabilityQualifier?,
    mutabilityQualifier: MutabilityQualifier?,
    forWarnings: Boolean,
    definitelyNotNull: Boolean
): TypeQualifier =
    if (definitelyNotNull && nullabilityQualifier == NullabilityQualifier.NOT_NULL)
        TypeQualifier(nullabilityQualifier, mutabilityQualifier, true, forWarnings)
    else
        TypeQualifier(nullabilityQualifier, mutabilityQualifier, false, forWarnings)

fun TypeContext.hasEnhancedNullability(type: TypeMarker): Boolean =
    hasAnnotation(type, AnnotationNames.ENHANCED_NULLABILITY_ANNOTATION)
