package unnamed;

/** Told when a render view's text colour is set ({@link AbstractBannerView#setTextColor}). */
public interface BannerListener {

    void onTextColorChanged(int textColor);
}
