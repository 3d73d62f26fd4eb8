package unnamed

internal class ThreadDispatcherImpl(thread: Thread) : ThreadDispatcher() {
    override val thread: Thread = thread
}
