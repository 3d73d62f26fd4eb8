package unnamed

open class ArrayQueue<T : Any> {

    private var elements: Array<Any?> = arrayOfNulls<Any>(16)

    private var head: Int = 0
    private var tail: Int = 0

    // Doubles the backing array and moves the wrapped-around part behind the front part
    private fun grow() {
        val old = this.elements
        val newElements = arrayOfNulls<Any>(old.size shl 1)
        old.copyInto(newElements, 0, this.head, old.size)
        old.copyInto(newElements, old.size - this.head, 0, this.head)
        this.elements = newElements
        this.head = 0
        this.tail = old.size
    }

    fun removeFirstOrNull(): T? {
        if (this.head == this.tail) return null
        val element = this.elements[this.head]
        this.elements[this.head] = null
        this.head = (this.head + 1) and (this.elements.size - 1)
        @Suppress("UNCHECKED_CAST")
        return element as T
    }

    fun isEmpty(): Boolean = this.head == this.tail

    fun addLast(element: T) {
        this.elements[this.tail] = element
        this.tail = (this.tail + 1) and (this.elements.size - 1)
        if (this.tail == this.head) grow()
    }

    fun clear() {
        head = 0
        tail = 0
        elements = arrayOfNulls<Any>(elements.size)
    }
}
