/*
 * Shows each MaterialBean as a list row with its thumbnail and a debounced set button. Tapping the
 * button first reports how long it has been since the last recordClickTime call, then passes the
 * item to the MaterialUnlockHandler openSetting default with the IMG_FACE_CHANGE scene.
 * getCurrentMaterial lets the handler find the row the user is looking at by asking the attached
 * LinearLayoutManager for the first fully visible position. The lastClickTime field is the state
 * shared between recordClickTime, which writes it, and reportUnlockDuration, which reads it, so no
 * duration is reported until recordClickTime has run.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.ImageLoader2
import unnamed.MaterialUnlockHandler
import unnamed.SceneMapper
import unnamed.StringDecoder

class ImgChangeFaceDetailAdapter(var activity: AppCompatActivity) :
    BaseQuickAdapter<MaterialBean, BaseViewHolder>(
        R.layout.item_detail_face_change_video
    ), MaterialUnlockHandler {
    /**
     * Zero means no click has been recorded yet, and reportUnlockDuration reports nothing while it
     * stays zero.
     */
    private var lastClickTime: Long = 0

    override fun convert(holder: BaseViewHolder, item: MaterialBean) = holder.run {
        // The placeholder colour is set directly before loading, so a recycled row stops showing
        // the previous item's cover.
        itemView.findViewById<ImageView>(R.id.imgCover).setImageResource(R.color.color_888888)
        ImageLoader2.load(
            itemView.findViewById<ImageView>(R.id.imgCover),
            item.thumbUrl.orEmpty(),
            R.color.color_888888,
            R.color.color_888888
        )
        // Repeated quick taps are ignored. The duration is reported before openSetting, so it
        // measures time only up to this tap.
        ClickUtils.applySingleDebouncing(itemView.findViewById<TextView>(R.id.tvSet)) {
            // 上报时长
            reportUnlockDuration(item)
            openSetting(activity, item, FunctionScene.IMG_FACE_CHANGE)
        }
    }

    override fun getCurrentMaterial(): MaterialBean? {
        // This is -1 when no RecyclerView is attached or no row is fully visible, and
        // getItemOrNull then returns null instead of throwing.
        val firstCompletelyVisiblePosition = getFirstCompletelyVisiblePosition()
        return getItemOrNull(firstCompletelyVisiblePosition)
    }

    /**
     * 获取当前的列表显示的下标
     */
    private fun getFirstCompletelyVisiblePosition(): Int {
        // Stays -1 when the adapter is not attached to a RecyclerView.
        var firstPosition = -1
        recyclerViewOrNull?.let { recyclerView ->
            firstPosition = if (recyclerView.layoutManager is LinearLayoutManager) {
                (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            } else {
                // Any layout manager that is not a LinearLayoutManager falls back to position 0.
                0
            }
        }
        return firstPosition
    }

    override fun recordClickTime() {
        lastClickTime = System.currentTimeMillis()
    }

    override fun showUnlockDialog(activity: Activity, item: MaterialBean, functionScene: FunctionScene, position: Int) {
        // Delegates straight to the MaterialUnlockHandler default implementation.
        super<MaterialUnlockHandler>.showUnlockDialog(activity, item, functionScene, position)
    }

    override fun openSetting(activity: Activity, item: MaterialBean, functionScene: FunctionScene) {
        super<MaterialUnlockHandler>.openSetting(activity, item, functionScene)
    }

    private fun reportStatistic(
        eventCode: String,
        unlockTaskType: String = StringDecoder.decode("0ria3baA1ruN0qCw3Z2e17Gx3ZSN"),
        eventType: String = StringDecoder.decode("07eB0LWD"),
        unlockType: String = "",
        videoNo: String = "",
        duration: String = "",
        materialName: String = ""
    ) {
        // Falls back to an empty string when there is no material list or category.
        val categoryName = EffectsDetailAct.getMaterialList()?.category?.categoryName ?: ""
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildEvent(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                unlockTaskType,
                eventCode,
                eventType,
                categoryName,
                unlockType,
                AppState.gender.code,
                videoNo,
                SceneMapper.toName(FunctionScene.IMG_FACE_CHANGE),
                duration = duration,
                materialName = materialName,
                sceneCode = SceneMapper.mapCode(FunctionScene.IMG_FACE_CHANGE)
            )
        )
    }

    // 上报从记录时间起经过的秒数
    private fun reportUnlockDuration(materialBean: MaterialBean) {
        val currentTimeMillis = System.currentTimeMillis()
        val startTime = lastClickTime
        // Skips the report when no click has been recorded or when the clock has not moved past
        // it. Equal times are also skipped.
        if (startTime != 0L && currentTimeMillis > startTime) {
            // Integer division truncates. For example, lastClickTime 10000 and now 13750 give 3750
            // / 1000 = 3 seconds.
            val seconds = (currentTimeMillis - startTime) / 1000
            reportStatistic(
                StringDecoder.decode("0b2O0Y+k17693aeW"),
                unlockType = materialBean.unlockType().des,
                videoNo = materialBean.videoNo ?: "",
                duration = seconds.toString(),
                materialName = materialBean.name ?: ""
            )
        }
    }

}
