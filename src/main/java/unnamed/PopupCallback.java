package unnamed;

import com.lxj.xpopup.core.BasePopupView;

public interface PopupCallback {
    boolean onBackPressed(BasePopupView basePopupView);

    void onClickOutside(BasePopupView basePopupView);

    void onCreated(BasePopupView basePopupView);

    void onDismissed(BasePopupView basePopupView);

    void onInterceptBack(BasePopupView basePopupView);

    void onPageSelected(BasePopupView basePopupView, int position);

    void onScroll(BasePopupView basePopupView, int offset, float fraction, boolean forward);

    void onShowPending(BasePopupView basePopupView);

    void onShowing(BasePopupView basePopupView);
}
