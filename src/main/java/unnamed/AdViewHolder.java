package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view of a self-rendered ad, made by an {@link AdOptions.AdViewFactory} and put in the ad's
 * container.
 */
public abstract class AdViewHolder {

    protected final View itemView;

    protected AdViewHolder(ViewGroup container, View itemView) {
        this.itemView = itemView;
        container.addView(itemView);
    }
}
