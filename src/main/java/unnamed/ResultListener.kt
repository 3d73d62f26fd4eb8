package unnamed

/** The screens a loader answers. */
interface ResultListener {

    interface ResultCallback {
        /** The loaded result of [type] (1: the device's picture folders, an ArrayList of LocalFolder). */
        fun <T> onFoldersLoaded(type: Int, result: T)
    }
}
