package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.luck.picture.lib.entity.LocalMedia
import unnamed.PopupBuilder

/**
 * = 发 型 匹 配 结 果 弹 窗 = (partial: only its show; the whole popup, with the face-shape result
 * and the haircut recommendations, waits in
 * unbuilt/com/dalritro/pipi/wallpaper/functions/hair_change/HairChangeDetectResultDialog.kt on its
 * binding, FaceShapeFormatter and the VIP grant listener)
 */
class HairChangeDetectResultDialog(context: Context,
    private val gender: GenderEnum, private val detectedMedia: LocalMedia, private val pageTag: PageTag?
) : BaseFullScreenPopupView(context) {

    companion object {
        fun show(context: Context, gender: GenderEnum, media: LocalMedia, pageTag: PageTag?) {
            PopupBuilder.Builder(context)
                .asCustom(HairChangeDetectResultDialog(context, gender, media, pageTag)).show()
        }
    }
}
