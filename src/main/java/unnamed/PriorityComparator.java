package unnamed;

import java.util.Comparator;

/** Orders the pools' ads (AdLoaderSelector.getLoaderItems) by their loader's priority, highest first. */
public final class PriorityComparator implements Comparator<AdItem> {

    @Override
    public int compare(AdItem first, AdItem second) {
        return Integer.compare(priorityOf(second), priorityOf(first));
    }

    private static int priorityOf(AdItem item) {
        return item.loader != null ? item.loader.getPriority() : Integer.MIN_VALUE;
    }
}
