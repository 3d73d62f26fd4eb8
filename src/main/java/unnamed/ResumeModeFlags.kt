package unnamed

object ResumeModeFlags {

    const val MODE_ATOMIC: Int = 1

    const val MODE_UNDISPATCHED: Int = 3

    const val MODE_CANCELLABLE: Int = 2

    const val MODE_IGNORE: Int = 4
}
