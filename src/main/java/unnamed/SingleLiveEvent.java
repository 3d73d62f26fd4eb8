package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A LiveData whose value each observer gets once (a later observer does not get an old value);
 * clear() removes the observers added through it.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final List<Observer<? super T>> wrappers = new ArrayList<>();
    private final Map<Observer<? super T>, Observer<? super T>> ownerWrappers = new HashMap<>();
    private int version;

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrap(observer);
        wrappers.add(wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Observer<T> wrapper = wrap(observer);
        wrappers.add(wrapper);
        ownerWrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    private Observer<T> wrap(@NonNull Observer<? super T> observer) {
        final int observedFrom = version;
        return new Observer<T>() {
            private int seen = observedFrom;

            @Override
            public void onChanged(T value) {
                if (seen != version) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        };
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        Observer<? super T> wrapper = ownerWrappers.remove(observer);
        if (wrapper == null) {
            wrapper = observer;
            ownerWrappers.values().remove(wrapper);
        }
        wrappers.remove(wrapper);
        super.removeObserver(wrapper);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void clear() {
        for (Observer<? super T> wrapper : new ArrayList<>(wrappers)) {
            removeObserver(wrapper);
        }
        wrappers.clear();
    }
}
