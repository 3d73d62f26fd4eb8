package unnamed;

import android.widget.TextView;

/** The countdown text of a render view ({@link AbstractBannerView}): shows in the colour the view is given. */
public class CountdownTextPresenter implements BannerListener {

    private final TextView textView;

    public CountdownTextPresenter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTextColorChanged(int textColor) {
        textView.setTextColor(textColor);
    }
}
