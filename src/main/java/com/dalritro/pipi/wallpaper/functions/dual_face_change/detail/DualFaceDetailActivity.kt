/*
 * Shows a vertical list of materials from the launch intent, one item per page, and lets the user
 * open the face selection dialog for the item on screen. launch stores a MaterialListBean in the
 * intent. initListeners reads it back, fills the list and scrolls to its stored position. A single
 * helper sends tracking events for page entry, settled scrolls, the set button and back presses.
 * It takes the category name from the current list held by EffectsDetailAct.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.ActivityDualFaceDetailBinding
import com.dalritro.pipi.wallpaper.databinding.ItemDualFaceDetailBinding
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.functions.dual_face_change.selecting.DualFaceSelectingDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.dalritro.pipi.wallpaper.home.bean.MaterialListBean
import unnamed.AppState
import unnamed.EventTracker4
import unnamed.ImageLoader2
import unnamed.SceneMapper
import unnamed.StringDecoder

class DualFaceDetailActivity : BaseNatureActivity<ActivityDualFaceDetailBinding, DualFaceDetailVM>() {

    companion object {
        /**
         * launch writes the extra under this key and initListeners reads it back under the same
         * key, so both must use this constant.
         */
        private val EXTRA_BEAN = StringDecoder.decode("X1BBeFNMVEBdVVl0XEFMc1dVWg==")

        fun launch(context: Context, data: MaterialListBean, params: EffectsDetailAct.Params) {
            context.startActivity(Intent(context, DualFaceDetailActivity::class.java).apply {
                putExtra(EXTRA_BEAN, data)
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnBack.setOnClickListener { onBackPressed() }
        reportEvent("", name = StringDecoder.decode("0q6l0Lex"))
        initListView()
    }

    private fun initListView() {
        // Each row is one MaterialBean, and the PagerSnapHelper attached below makes every scroll
        // settle on a single row.
        binding.recyclerView.linear(RecyclerView.VERTICAL).setup {
            addType<MaterialBean>(R.layout.item_dual_face_detail)

            onBind {
                val item = getModel<MaterialBean>()
                val itemBinding = ItemDualFaceDetailBinding.bind(itemView)
                // 优先使用 thumbUrl，没有时使用 videoUrl
                val imageUrl = item.thumbUrl ?: item.videoUrl ?: ""
                ImageLoader2.load(itemBinding.ivCover, imageUrl, 0)
            }

            onClick(R.id.tv_btn_set) {
                reportEvent(StringDecoder.decode("0b2O0Y+k17693aeW"), name = StringDecoder.decode("07eB0LWD"))
                // getModel returns the bean of the row whose button was tapped, so the dialog
                // opens for that item.
                DualFaceSelectingDialog.show(this@DualFaceDetailActivity, getModel<MaterialBean>())
            }
        }

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reports only when scrolling comes to rest, so one swipe gives one event instead
                // of one for each intermediate scroll state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportEvent("", name = StringDecoder.decode("0o6p0LiQ"))
                }
            }
        })

        // Snapping makes each settled scroll land on exactly one item, which matches the
        // one-page-per-item layout.
        PagerSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    /**
     * 上报本页行为事件，分类名取自 EffectsDetailAct 当前的列表数据。
     */
    private fun reportEvent(
        action: String,
        pageName: String = StringDecoder.decode("0ria3baA1ruN0qCw3Z2e17Gx3ZSN"),
        name: String = StringDecoder.decode("07eB0LWD"),
        id: String = "",
        exitWay: String = "",
        targetPage: String = "",
    ) {
        // The category name falls back to an empty string when EffectsDetailAct has no current
        // list or the list has no category.
        val p = EffectsDetailAct.getMaterialList()
        val c = p?.category?.categoryName ?: ""
        val eventKey = StringDecoder.decode("UlRbUG1dV1RRV0E=")
        // The same FunctionScene gives both the mapped scene value and the code passed as
        // detailScene.
        val s = SceneMapper.map(FunctionScene.DUAL_FACE_IMG)
        val functionId = AppState.getCurrentFunction().des
        val scene = SceneMapper.toSceneCode(FunctionScene.DUAL_FACE_IMG)
        EventTracker4.track(
            eventKey,
            EventTracker4.buildEvent(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                pageName,
                action,
                name,
                c,
                id,
                functionId,
                exitWay,
                s,
                targetPage = targetPage,
                detailScene = scene
            )
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The event is sent after super.onBackPressed has already started closing the page. The
        // on-screen back button also reaches this method.
        reportEvent(StringDecoder.decode("3Iqs0Kmm"), name = StringDecoder.decode("07eB0LWD"))
    }

    override fun initListeners() {
        // Returns without filling the list when the extra is missing, which leaves the page empty.
        val data = intent.getSerializableExtra(EXTRA_BEAN) as MaterialListBean? ?: return
        binding.recyclerView.models = data.dataList
        // pos selects the row that is shown first; for example, pos 3 opens on the fourth material
        // in dataList.
        binding.recyclerView.scrollToPosition(data.pos)
    }
}
