package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

public class ClassDescriptorBuilder(internal val serialName: String) {

    internal val elementNames: MutableList<String> = ArrayList()
    private val elementNameSet: MutableSet<String> = HashSet()

    internal val elementDescriptors: MutableList<SerialDescriptor> = ArrayList()

    internal val elementAnnotations: MutableList<List<Annotation>> = ArrayList()

    internal val elementOptional: MutableList<Boolean> = ArrayList()


    @ExperimentalSerializationApi
    internal var annotations: List<Annotation> = emptyList()

    fun addElement(
        elementName: String,
        descriptor: SerialDescriptor,
        annotations: List<Annotation> = emptyList(),
        isOptional: Boolean = false
    ) {
        require(elementNameSet.add(elementName)) {
            "Element with name '$elementName' is already registered"
        }
        elementNames += elementName
        elementDescriptors += descriptor
        elementAnnotations += annotations
        elementOptional += isOptional
    }

    @ExperimentalSerializationApi
    internal var nullable: Boolean = false
}
