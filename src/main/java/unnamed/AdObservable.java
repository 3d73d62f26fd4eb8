package unnamed;

import java.util.Observable;

/**
 * Tells an ad chain's observers of each step of its load (an {@link AdSlot2} naming the step):
 * every notice reaches them, as the chain calls it once a step is done.
 */
public class AdObservable extends Observable {

    @Override
    public void notifyObservers(Object step) {
        setChanged();
        super.notifyObservers(step);
    }
}
