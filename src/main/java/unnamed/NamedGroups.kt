package unnamed

import kotlin.SinceKotlin

/**
 * 从[NamedGroupContainer]中获取名为[name]的命名组。
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.findGroup(name: String): MatchGroup? = (this as? MatchNamedGroupCollection ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")).get(name)
