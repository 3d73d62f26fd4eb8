package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.Subscribe

/**
 * The app's event bus: greenrobot's EventBus (which [MessageBus] and [AppEventBus] also hand out),
 * with every event posted on it also as an RxJava stream, for pages that observe events by type.
 */
class EventBus private constructor() {
    private val bus = org.greenrobot.eventbus.EventBus.getDefault()
    private val subject = PublishSubject.create<Any>().toSerialized()

    init {
        bus.register(this)
    }

    /** Receives each event posted on greenrobot's bus (a subscriber of Any gets them all). */
    @Subscribe
    fun onEvent(event: Any) {
        subject.onNext(event)
    }

    fun register(subscriber: Any) = bus.register(subscriber)

    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    fun post(event: Any) = bus.post(event)

    fun <T> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    companion object {
        private val DEFAULT = EventBus()

        @JvmStatic
        fun getDefault(): EventBus = DEFAULT
    }
}
