package unnamed

import kotlin.SinceKotlin

/**
 * 从[NamedGroupContainer]中获取名为[name]的命名组。
 */
@SinceKotlin("1.2")
public fun NamedGroupContainer.findGroup(name: String): NamedGroup? = (this as? NamedGroupLookup ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
