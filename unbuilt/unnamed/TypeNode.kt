package unnamed

class TypeNode(val type: KotlinTypeRef, val parent: TypeNode?) {

}
