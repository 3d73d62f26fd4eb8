package unnamed;

/** Shows native ad material's pictures in a render view's banner container ({@link BaseBannerAd}). */
public abstract class BaseHolder {

    public void bind(AdContent<?> content) {
        bindData(content);
    }

    public void bindData(AdContent<?> content) {
    }
}
