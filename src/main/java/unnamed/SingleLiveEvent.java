package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * A LiveData whose value each observer gets once (a later observer does not get an old value);
 * clear() removes the observers added through it.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final List<Observer<? super T>> wrappers = new ArrayList<>();
    private int version;

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        final int observedFrom = version;
        Observer<T> wrapper = new Observer<T>() {
            private int seen = observedFrom;

            @Override
            public void onChanged(T value) {
                if (seen != version) {
                    seen = version;
                    observer.onChanged(value);
                }
            }
        };
        wrappers.add(wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    public void clear() {
        for (Observer<? super T> wrapper : wrappers) {
            removeObserver(wrapper);
        }
        wrappers.clear();
    }
}
