package unnamed

class DisposeOnCancelHandler(
    private val disposable: DisposableHandle
) : AbstractDurationSource() {

    override fun onCancellation(cause: Throwable?) {
        disposable.dispose()
    }

    override fun toString(): String =
        StringBuilder().apply {
            append("DisposeOnCancel")
            append('[')
            append(disposable)
            append(']')
        }.toString()
}
