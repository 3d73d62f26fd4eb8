package unnamed

internal class IteratorFactoryIterable<out T>(iteratorFactory: ActionCallback<Iterator<T>>) : Iterable<WrappedValue<T>> {
    private val iteratorFactory: ActionCallback<Iterator<T>> = iteratorFactory

    override fun iterator(): Iterator<WrappedValue<T>> = WrappingIterator(iteratorFactory())
}
