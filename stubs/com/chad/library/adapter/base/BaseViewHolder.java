// Stands in for com.chad.library.adapter.base.BaseViewHolder of BRVAH 2.x, which no registry serves:
// the served BRVAH 3.0.14 holder (com.chad.library.adapter.base.viewholder.BaseViewHolder) with the
// 2.x addOnClickListener, whose clicks reach the adapter's OnItemChildClickListener.
package com.chad.library.adapter.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    public BaseViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            view.setClickable(true);
            view.setOnClickListener(clicked -> {
                RecyclerView.Adapter<?> adapter = getBindingAdapter();
                int position = getBindingAdapterPosition();
                if (!(adapter instanceof BaseQuickAdapter) || position == RecyclerView.NO_POSITION) {
                    return;
                }
                BaseQuickAdapter<?, ?> quickAdapter = (BaseQuickAdapter<?, ?>) adapter;
                OnItemChildClickListener listener = quickAdapter.getOnItemChildClickListener();
                if (listener != null) {
                    listener.onItemChildClick(quickAdapter, clicked, position - quickAdapter.getHeaderLayoutCount());
                }
            });
        }
        return this;
    }
}
