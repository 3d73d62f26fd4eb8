package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshController {

    @NonNull
    ContentPart getRefreshContent();

    RefreshController setState(@NonNull RefreshState state);

    ValueAnimator animateRefreshOffset(int offset);

    RefreshController setFooterNoMoreData(@NonNull RefreshPart refreshHeader, boolean noMoreData);

    RefreshController setRefreshHeader(@NonNull RefreshPart RefreshHeader);

    RefreshController setHeaderNoMoreData(@NonNull RefreshPart RefreshHeader, boolean noMoreData);

    RefreshController finishRefresh(int delayed, boolean noMoreData);

    RefreshController resetLayout();

    RefreshController setEnableRefresh(boolean enableRefresh);

    RefreshController setHeaderHeight(int headerHeight);

    RefreshController setDragRate(float rate);

    RefreshController setFooterTranslation(@NonNull RefreshPart footer, int translation);

    @NonNull
    FooterComponent getRefreshFooter();
}
