/*
 * Binds MaterialBean items into a video list, giving each item a cover image, a player view and a
 * debounced set button, and reports viewing time through EventTracker4. The timing state is shared
 * between methods. hideCurrentCover stamps both start times and records currentBean for the first
 * fully visible item, and markStayStart resets only the stay clock. reportCurrentVideoStay
 * measures play time from playStartTime, and the set button measures stay time before calling
 * playEffect. Every report goes through trackEvent, which adds the category name, user gender and
 * scene code.
 */
package com.dalritro.pipi.wallpaper.detail.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.AppState
import unnamed.DetailCallback
import unnamed.EventTracker4
import unnamed.ImageLoader2
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.VideoItem

class EffectsDetailAdapter(mActivity: AppCompatActivity, var scene: FunctionScene) :
    BaseDetailAdapter(mActivity, R.layout.item_detail_face_change_video), DetailCallback {

    /**
     * Start stamps are in epoch milliseconds. Zero means unset and suppresses the matching
     * duration report.
     */
    private var playStartTime: Long = 0L
    private var stayStartTime: Long = 0L
    /**
     * Item whose play time reportCurrentVideoStay reports. Only hideCurrentCover sets it, so it
     * stays null until a cover is first hidden.
     */
    private var currentBean: MaterialBean? = null
    var hostActivity: AppCompatActivity = mActivity

    /**
     * Reports whole seconds since playStartTime, truncated, so 2500 ms gives 2. The start time is
     * not reset, so a later call measures from the same stamp.
     */
    fun reportCurrentVideoStay() {
        val bean = currentBean ?: return
        val now = System.currentTimeMillis()
        if (playStartTime != 0L && now > playStartTime) {
            val duration = (now - playStartTime) / 1000
            trackEvent(
                StringDecoder.decode("0qeV06aG"),
                unlockType = bean.unlockType().des,
                videoNo = bean.videoNo ?: "",
                duration = duration.toString()
            )
        }
    }

    override fun bindItem(holder: BaseViewHolder, bean: MaterialBean) {
        super.bindItem(holder, bean)
        holder.itemView.findViewById<ImageView>(R.id.imgCover).apply {
            // The cover is reset to the grey colour before loading, and a null thumbUrl is passed
            // as an empty string.
            setImageResource(R.color.color_888888)
            ImageLoader2.load(this, bean.thumbUrl ?: "", R.color.color_888888, R.color.color_888888)
        }
        holder.itemView.findViewById<StyledPlayerView>(R.id.surfaceView).apply {
            // Zoom fills the view while keeping the aspect ratio, cropping the edges; the playback
            // controls are hidden.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            useController = false
        }

        // The stay report runs before playEffect, so its duration spans from the last stay stamp
        // up to the tap.
        ClickUtils.applySingleDebouncing(holder.itemView.findViewById<TextView>(R.id.tvSet)) {
            reportUnlockStay(bean)
            playEffect(hostActivity, bean, scene)
        }
    }

    override fun createItemHolder(holder: BaseViewHolder, bean: MaterialBean): VideoItem =
        VideoItem(holder, bean.videoUrl ?: "", SpecialEffectsModuleHelper.resolveTag(context, bean))

    /**
     * Returns NO_POSITION when no RecyclerView is attached. With a LinearLayoutManager it returns
     * the first completely visible position, which can itself be NO_POSITION when no item is fully
     * shown. Any other layout manager gives 0.
     */
    override fun findFirstVisiblePosition(): Int {
        val rv = recyclerViewOrNull ?: return RecyclerView.NO_POSITION
        return if (rv.layoutManager is LinearLayoutManager) {
            (rv.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        } else 0
    }

    override fun getCurrentBean(): MaterialBean? = getItemAt(findFirstVisiblePosition())

    override fun hideCurrentCover() {
        val pos = findFirstVisiblePosition()
        // Returns without touching the timing state when the visible position has no tracked
        // holder.
        if (!getHolderMap().containsKey(pos)) return
        val vr = getHolderMap()[pos] ?: return
        vr.viewHolder.itemView.findViewById<ImageView>(R.id.imgCover)?.visibility = View.GONE
        // Both clocks restart together, so play and stay durations are measured from the moment
        // the cover is hidden.
        getCurrentBean()?.also {
            stayStartTime = System.currentTimeMillis()
            playStartTime = System.currentTimeMillis()
            currentBean = it
        }
    }

    override fun showUnlockOverlay() {
        val pos = findFirstVisiblePosition()
        // Shows the covers of the neighbours on either side again, undoing what hideCurrentCover
        // did for them; positions without a holder are skipped.
        getHolderMap()[pos - 1]?.viewHolder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        getHolderMap()[pos + 1]?.viewHolder?.itemView?.findViewById<ImageView>(R.id.imgCover)?.visibility = View.VISIBLE
        getCurrentBean()?.also {
            trackEvent(
                StringDecoder.decode("3JK+3JCp17+W3LGA"),
                action = StringDecoder.decode("0qeV06aG"),
                unlockType = it.unlockType().des,
                videoNo = it.videoNo ?: "",
                videoName = it.name ?: ""
            )
        }
    }

    override fun markStayStart() {
        stayStartTime = System.currentTimeMillis()
    }

    /**
     * 统计视频的一些行为
     */
    private fun reportUnlockStay(bean: MaterialBean) {
        val now = System.currentTimeMillis()
        // Skips when no stay has been stamped or the clock has not moved forward. For example, a
        // stamp set 4500 ms ago reports a duration of 4.
        if (stayStartTime == 0L || now <= stayStartTime) return
        val duration = (now - stayStartTime) / 1000
        trackEvent(
            StringDecoder.decode("0b2O0Y+k17693aeW"),
            unlockType = bean.unlockType().des,
            videoNo = bean.videoNo ?: "",
            duration = duration.toString(),
            videoName = bean.name ?: ""
        )

    }


    /**
     * Callers that omit source or action get these defaults, and fields an event does not carry
     * are sent as empty strings.
     */
    private fun trackEvent(
        eventName: String,
        source: String = StringDecoder.decode("0ria3baA1ruN0qCw3Z2e17Gx3ZSN"),
        action: String = StringDecoder.decode("07eB0LWD"),
        unlockType: String = "",
        videoNo: String = "",
        duration: String = "",
        videoName: String = ""
    ) {
        // The category name comes from the activity's shared material list. It is empty when that
        // list or its category is absent.
        val categoryName = EffectsDetailAct.getMaterialList()?.category?.categoryName ?: ""
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildTrackingParams(
                providerType = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                source = source,
                eventName = eventName,
                action = action,
                categoryName = categoryName,
                unlockType = unlockType,
                userGender = AppState.gender.code,
                videoNo = videoNo,
                functionScene = SceneMapper.toSceneCode(scene),
                playTime = duration,
                videoName = videoName
            )
        )
    }
}
