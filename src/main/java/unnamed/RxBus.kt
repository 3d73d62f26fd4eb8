package unnamed

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/** The app's event bus: posted events go to every observer subscribed at that time. */
class RxBus private constructor() {

    private val bus: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        bus.onNext(event)
    }

    companion object {
        private val instance = RxBus()

        @JvmStatic
        fun getInstance(): RxBus = instance
    }
}
