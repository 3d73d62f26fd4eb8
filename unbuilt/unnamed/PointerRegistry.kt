package unnamed

import java.util.HashMap

interface PointerRegistry {
    val pointerCount: Int
    val pointers: HashMap<Int, PointerState>
    fun reset()
    fun recycle()
}
