package com.dalritro.pipi.wallpaper.widget.elments.quick_entry

import androidx.annotation.Keep
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean

@Keep
class MaterialWidgetBean {
    var categoryCode = ""
    var categoryName = ""
    var materialList: List<MaterialBean>? = null
}
