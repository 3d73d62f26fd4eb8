package unnamed

object ActiveState : StateMarker {
    override fun toString(): String {
        return "Active"
    }
}
