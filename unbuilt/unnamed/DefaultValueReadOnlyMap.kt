package unnamed

/**
 * An implementation of an immutable [ValueMap] with default value.
 *
 * @param K the type of map keys.
 * @param V the type of map values.
 */
class DefaultValueReadOnlyMap<K, out V>(
    private val backingMap: Map<K, V>,
    private val defaultValueProvider: (key: K) -> V,
) : ValueMap<K, V> {
    override val size: Int get() = backingMap.size
    override fun containsKey(key: K) = backingMap.containsKey(key)
    override fun containsValue(value: @UnsafeVariance V) = backingMap.containsValue(value)
    override fun isEmpty() = backingMap.isEmpty()
    override val keys get() = backingMap.keys
    override val values get() = backingMap.values
    override val entries get() = backingMap.entries
    override fun equals(other: Any?) = backingMap.equals(other)
    override fun get(key: K) = backingMap.get(key)
    override fun hashCode() = backingMap.hashCode()
    override fun toString() = backingMap.toString()

    // A null value only counts as present when the key is actually mapped
    @Suppress("UNCHECKED_CAST")
    override fun lookup(key: K): V {
        val value = backingMap.get(key)
        return if (value == null && !backingMap.containsKey(key)) defaultValueProvider(key) else value as V
    }

    override fun snapshot() = backingMap
}
