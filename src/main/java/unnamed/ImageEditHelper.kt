package unnamed

/**
 * The action menu of a picture layer in the editor, shown one at a time. Nothing in the app shows
 * it: [dismiss] has nothing to close.
 */
class ImageEditHelper private constructor() {

    /** Told the action chosen on the layer. */
    interface Listener {
        fun onMaterialAdded()
        fun onImageReplaced()
        fun onMaterialIndexChanged(index: Int)
        fun onMaterialLocked()
        fun onMaterialDeleted()
        fun onMaterialMoved()
        fun onFinished()
    }

    /** Closes the menu shown, if any. */
    fun dismiss() {}

    companion object {
        private val instance = ImageEditHelper()

        @JvmStatic
        fun getInstance(): ImageEditHelper = instance
    }
}
