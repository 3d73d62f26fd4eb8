// Stands in for com.zhpan.bannerview.BaseViewHolder (BannerViewPager), which no registry serves:
// a RecyclerView holder for one banner page. CQK is the shrunk build's name for findViewById.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }

    public <V extends View> V CQK(int viewId) {
        return findViewById(viewId);
    }
}
