// Stands in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x), which no
// registry serves: the served SmartRefreshLayout 2.1.0 (com.scwang.smart.refresh.layout, its classes
// moved to AndroidX names by build/jetify.py) under its 1.x name; every call the app makes is the
// 2.1.0 layout's own.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
