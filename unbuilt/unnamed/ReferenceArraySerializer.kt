package unnamed

import kotlin.PublishedApi
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

@PublishedApi
internal class ReferenceArraySerializer<ElementKlass : Any, Element : ElementKlass?>(
    private val kClass: KClass<ElementKlass>,
    eSerializer: KSerializer<Element>
) : CollectionBuilderSerializer<Element, Array<Element>, ArrayList<Element?>>(eSerializer) {
    override val descriptor: SerialDescriptor = ArrayDescriptor(eSerializer.descriptor)

    override fun ArrayList<Element?>.builderSize(): Int = size
    override fun ArrayList<Element?>.insert(index: Int, element: Element) { add(index, element) }
    override fun ArrayList<Element?>.checkCapacity(size: Int) { ensureCapacity(size) }
    override fun Array<Element>.collectionSize(): Int = size
    override fun Array<Element>.iterator(): Iterator<Element> = iterator()
    override fun emptyBuilder(): ArrayList<Element?> = ArrayList()
    override fun ArrayList<Element?>.toResult(): Array<Element> = builderToArray(kClass)
    override fun Array<Element>.builder(): ArrayList<Element?> = ArrayList(asList())
}
