package unnamed

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
sealed class SerialKind {

    object ContextKind : SerialKind()

    object PolymorphicKind : SerialKind()

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        val className = this::class.simpleName

        return className!!
    }
}
