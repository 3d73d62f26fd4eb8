package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The app's event bus: greenrobot's EventBus for the subscribers registered on it, and the same
 * posted events as an RxJava stream for pages that observe them by type.
 */
class EventBus private constructor() {
    private val subject = PublishSubject.create<Any>().toSerialized()

    fun register(subscriber: Any) = org.greenrobot.eventbus.EventBus.getDefault().register(subscriber)

    fun unregister(subscriber: Any) = org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber)

    fun post(event: Any) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event)
        subject.onNext(event)
    }

    fun <T> toObservable(type: Class<T>): Observable<T> = subject.ofType(type)

    companion object {
        private val DEFAULT = EventBus()

        @JvmStatic
        fun getDefault(): EventBus = DEFAULT
    }
}
