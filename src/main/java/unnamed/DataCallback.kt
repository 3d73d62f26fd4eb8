package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Receives a request's parsed result. Subclass it with the result type as its type argument:
 * the request reads that type from the subclass to parse the response.
 */
abstract class DataCallback<T> {
    abstract fun onSuccess(result: T)

    /** The T of the subclass, read from its generic superclass. */
    val resultType: Type
        get() = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
