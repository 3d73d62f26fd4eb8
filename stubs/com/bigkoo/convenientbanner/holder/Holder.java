// Stands in for com.bigkoo.convenientbanner.holder.Holder (ConvenientBanner), which no registry
// serves: a RecyclerView holder for one banner page that sets up its views once and is then given
// each page's data.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
