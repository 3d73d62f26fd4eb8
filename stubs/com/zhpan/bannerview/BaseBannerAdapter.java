// Stands in for com.zhpan.bannerview.BaseBannerAdapter (BannerViewPager), which no registry serves:
// a RecyclerView adapter over the banner's items; each page inflates getLayoutId and is bound by
// bindData, which the app's adapters override.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final List<T> data = new ArrayList<>();
    private BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    protected void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize) {
    }

    public List<T> getData() {
        return data;
    }

    @SuppressWarnings("unchecked")
    void setData(List<?> list) {
        data.clear();
        if (list != null) {
            data.addAll((List<T>) list);
        }
        notifyDataSetChanged();
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        pageClickListener = listener;
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        if (pageClickListener != null) {
            holder.itemView.setOnClickListener(view -> pageClickListener.onPageClick(view, position));
        }
        bindData(holder, data.get(position), position, data.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
