package unnamed;

import androidx.annotation.RestrictTo;

public interface LoadMoreFooter extends RefreshPart {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean noMoreData);
}
