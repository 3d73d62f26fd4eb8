/*
 * A TypeToken subclass that keeps List<AiXuanXiuXiuImageMattingListDataItem> at runtime so Gson
 * can read the element type.
 */
package com.daltelix.axxx.substitute.main.vm

import com.google.gson.reflect.TypeToken
import com.daltelix.axxx.substitute.main.bean.AiXuanXiuXiuImageMattingListDataItem

class ImageMattingListType : TypeToken<List<AiXuanXiuXiuImageMattingListDataItem>>() {
}
