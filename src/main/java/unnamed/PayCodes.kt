package unnamed

interface PayCodes {
    companion object {
        const val STATUS_NONE = 0
        const val STATUS_PENDING = 2
        const val STATUS_PAID = 3
        const val STATUS_CANCELLED = 4
        const val STATUS_CLOSED = 5
    }
}
