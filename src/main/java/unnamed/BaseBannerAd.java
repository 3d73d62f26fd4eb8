package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * A render view of native ad material: inflates its style's layout into the container it is given
 * and, handed the material ({@link #setNativeDate}), shows its title, description, button text, icon
 * and logo in the views its style looks up, its pictures through the style's image holder, and binds
 * the clickable view; the close button takes the ad away. The styles name a view by one of several
 * names: each name that a style does not override asks the next.
 */
public abstract class BaseBannerAd {

    private final Context context;
    protected ViewGroup rootView;
    protected AdContent<?> content;

    public BaseBannerAd(Context context, ViewGroup parent) {
        this.context = context;
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        if (parent != null) {
            parent.addView(rootView);
        }
    }

    public Context getContext() {
        return context;
    }

    public abstract int getLayoutId();

    public abstract ViewGroup getBannerContainer();

    public abstract TextView getTitleView();

    public void setNativeDate(AdContent<?> content) {
        this.content = content;
        setText(getTitleView(), content.getTitle());
        setText(getSubtitleView(), content.getDescription());
        setText(getAdClickButton(), content.getButtonText());
        ImageView iconView = getIconView();
        if (iconView != null && !TextUtils.isEmpty(content.getIconUrl())) {
            Glide.with(context).load(content.getIconUrl()).into(iconView);
        }
        ImageView tagView = getAdTagView() != null ? getAdTagView() : getLogoView();
        if (tagView != null && content.getLogoResId() != 0) {
            tagView.setImageResource(content.getLogoResId());
        }
        View closeView = getCloseButton();
        if (closeView != null) {
            closeView.setOnClickListener(v -> close());
        }
        addBannerView();
        content.bindView(rootView, getInteractionView());
    }

    private static void setText(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    private void close() {
        DisplayUtils.removeFromParent(rootView);
        if (content.callback != null) {
            content.callback.onAdClosed();
        }
    }

    public void onVisibilityChanged(boolean isVisible) {
    }

    /** Shows the material's pictures with an image holder in the banner container. */
    public void addBannerView() { bindBannerContainer(); }
    public void bindBannerContainer() { showAd(); }
    public void showAd() { applyCornerRadius(); }
    public void applyCornerRadius() { renderAd(); }
    public void renderAd() { }

    public void attachHolder(BaseHolder holder) {
        holder.bind(content);
    }
    public void bindImageHolder(BaseHolder holder) { attachHolder(holder); }
    public void bindHolder(BaseHolder holder) { attachHolder(holder); }
    public void addBannerImage(BaseHolder holder) { attachHolder(holder); }

    public ImageView getIconView() { return getIconImage(); }
    public ImageView getIconImage() { return null; }
    public TextView getSubtitleView() { return getDescView(); }
    public TextView getDescView() { return getDescriptionView(); }
    public TextView getDescriptionView() { return null; }
    public TextView getAdClickButton() { return getActionButton(); }
    public TextView getActionButton() { return getButtonView(); }
    public TextView getButtonView() { return null; }
    public ImageView getAdTagView() { return getTagView(); }
    public ImageView getTagView() { return null; }
    public ImageView getLogoView() { return null; }
    public View getCloseButton() { return getCloseView(); }
    public View getCloseView() { return null; }
    public ImageView getAdImageView() { return getCoverImageView(); }
    public ImageView getCoverImageView() { return getImageView(); }
    public ImageView getImageView() { return getCoverView(); }
    public ImageView getCoverView() { return null; }
    public View getMediaView() { return getExtraView(); }
    public View getExtraView() { return null; }
    public View getInteractionView() { return getClickableView(); }
    public View getClickableView() { return getContainerView(); }
    public View getContainerView() { return getRootView(); }
    public View getRootView() { return getClickView(); }
    public View getClickView() { return rootView; }
}
