package unnamed;

import com.luck.picture.lib.magical.MagicalView;

public interface MagicalViewCallback {


    void setEnabled(boolean enabled);

    void onStateReset();

    void onImageChanged(final MagicalView magicalView, boolean vertical);

    void onScaleChanged(float scale);

    void onDismiss();
}
