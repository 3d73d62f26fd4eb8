package unnamed;

import androidx.annotation.Nullable;

public final class PendingItemHolder {
    @Nullable
    public PendingItem pendingItem;
    public boolean isActive;

    public void reset() {
        pendingItem = null;
        isActive = false;
    }
}
