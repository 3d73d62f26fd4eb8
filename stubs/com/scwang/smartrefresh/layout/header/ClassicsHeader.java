// Stands in for com.scwang.smartrefresh.layout.header.ClassicsHeader (SmartRefreshLayout 1.x), which
// no registry serves: the served 2.1.0 header (com.scwang.smart.refresh.header.ClassicsHeader) under
// its 1.x name.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        super(context);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
