// Stands in for com.lxj.xpopup.core.BasePopupView (XPopup), which no registry serves: a popup laid
// over its Activity's window. show() adds it (inflating getImplLayoutId() once, then initPopupContent
// and onCreate), dismiss() takes it away; back and touches outside the content dismiss it as
// popupInfo allows. onShow runs when the popup has been shown, onDismiss when it has been dismissed.
// As XPopup's, it is a LifecycleOwner: created with its content, resumed while shown, destroyed when it
// is destroyed on dismissal.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {

    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout contentContainer;
    private View popupImplView;
    private boolean created;
    private boolean showing;
    private Runnable dismissWithRunnable;
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentContainer = new FrameLayout(context);
        contentContainer.setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** Where and how wide the content sits in the full-window popup. */
    protected abstract FrameLayout.LayoutParams contentLayoutParams();

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return 0;
    }

    /** The frame that holds the popup's content. */
    public FrameLayout getPopupContainer() {
        return contentContainer;
    }

    public View getPopupImplView() {
        return popupImplView;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = activityOf(getContext());
        if (activity == null) {
            throw new IllegalStateException("A popup needs an Activity context");
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (!created) {
            if (getImplLayoutId() != 0) {
                popupImplView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false);
                contentContainer.addView(popupImplView);
            }
            addView(contentContainer, contentLayoutParams());
            created = true;
            initPopupContent();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : 0x7F000000);
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (popupInfo.popupAnimation == PopupAnimation.ScrollAlphaFromBottom) {
            contentContainer.setAlpha(0f);
            contentContainer.setTranslationY(contentContainer.getResources().getDisplayMetrics().heightPixels / 4f);
            contentContainer.animate().alpha(1f).translationY(0f).setDuration(300).start();
        }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        doAfterShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        beforeDismiss();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        doAfterDismiss();
    }

    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void doAfterShow() {
        onShow();
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void doAfterDismiss() {
        onDismiss();
        if (dismissWithRunnable != null) {
            Runnable runnable = dismissWithRunnable;
            dismissWithRunnable = null;
            runnable.run();
        }
        if (popupInfo.isDestroyOnDismiss) {
            onDestroy();
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    protected boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && showing) {
            if (!onBackPressed() && !Boolean.FALSE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the popup itself fell outside its content.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && !Boolean.FALSE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
