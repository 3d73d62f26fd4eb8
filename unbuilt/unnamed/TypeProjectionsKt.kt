package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.components.TypeUsage
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl

internal val javaLangClassName: zb4 = zb4("java.lang.Class")

fun TypeUsage.createTypeAttributes(
    isRaw: Boolean = false, typeParameter: o14? = null
): g74 = g74(
    this,
    isRaw = isRaw,
    typeParameters = typeParameter?.let(TypeSets::singleton)
)

fun createProjection(
    typeParameter: o14, attr: g74
): pj4 {
    return if (attr.usage == TypeUsage.SUPERTYPE)
        SupertypeProjection(createDefaultType(typeParameter))
    else
        StarProjectionImpl(typeParameter)
}
