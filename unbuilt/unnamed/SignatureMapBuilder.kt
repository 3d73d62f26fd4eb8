package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.SignatureBuildingComponents
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType

class SignatureMapBuilder {
    private val entries = mutableMapOf<String, FunctionSignature>()

    fun build(): Map<String, FunctionSignature> = entries

    inner class ClassBuilder(val className: String) {
        inner class FunctionBuilder(val functionName: String) {
            private val parameters = mutableListOf<Pair<String, TypeQualifiers?>>()
            private var returnType = "V" to null as TypeQualifiers?

            fun addParameter(type: String, vararg qualifiers: TypeQualifier) {
                val qualMap = if (qualifiers.isNotEmpty()) TypeQualifiers(qualifierMap(qualifiers)) else null
                parameters.add(type to qualMap)
            }

            fun setPrimitiveReturnType(type: JvmPrimitiveType) {
                returnType = type.desc to null
            }

            fun setReturnType(type: String, vararg qualifiers: TypeQualifier) {
                returnType = type to TypeQualifiers(qualifierMap(qualifiers))
            }

            fun build(): Pair<String, FunctionSignature> {
                val signature = SignatureBuildingComponents.signature(
                    className,
                    SignatureBuildingComponents.jvmDescriptor(functionName, parameters.map { it.first }, returnType.first)
                )
                return signature to FunctionSignature(
                    returnType.second,
                    parameters.map { it.second }
                )
            }
        }

        fun addFunction(name: String, block: FunctionBuilder.() -> Unit) {
            val entry = FunctionBuilder(name).apply(block).build()
            entries[entry.first] = entry.second
        }
    }

    // Qualifiers are keyed by their position in the argument list.
    private fun qualifierMap(qualifiers: Array<out TypeQualifier>) =
        qualifiers.withIndex().associate { (index, value) -> index to value }
}
