package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface ItemChildLongClickListener {

    /**
     * Callback method to be invoked when an itemChild of this view has been long clicked.
     *
     * @param adapter      The BaseQuickAdapter that contains the clicked item
     * @param view         The view within the BaseQuickAdapter that was clicked
     * @param position     The position of the clicked item
     */
    boolean onItemChildLongClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);

}
