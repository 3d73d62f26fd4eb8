package unnamed;

import androidx.annotation.RestrictTo;

public interface LoadMoreFooter2 extends RefreshWidget {

    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    public boolean setNoMoreData(boolean completeAnim);
}
