package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable

class ProtoTypeTable(typeTable: TypeTable) {
    private val types: List<Type>

    init {
        var types = typeTable.getTypeList()
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.getFirstNullable()
            val array = typeTable.getTypeList()
            val tempList = ArrayList<Type>(array.size)

            var i = 0
            for (type in array) {
                val index = i++

                // 从firstNullable开始的类型标记为可空
                tempList.add(
                    if (index >= firstNullable) type.toBuilder().setNullable(true).build() else type
                )
            }

            types = tempList
        }

        this.types = types
    }

    fun get(typeId: Int): Type {
        return this.types.get(typeId)
    }
}
