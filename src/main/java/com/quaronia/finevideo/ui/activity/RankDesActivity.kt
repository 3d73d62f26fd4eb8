package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.RankListResponse
import com.quaronia.finevideo.http.bean.RankListResponse.RankListBean
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.RankPresenter
import com.quaronia.finevideo.ui.adapter.RankDetailsAdapter
import com.quaronia.finevideo.utils.DateTimeUtils
import kotlinx.android.synthetic.main.activity_rank.*
import kotlin.math.abs
import unnamed.BaseContract
import unnamed.ColorHelper
import unnamed.CreationTracker
import unnamed.OnRefreshListener
import unnamed.RefreshLayout
import unnamed.StatusBarHelper
import unnamed.StringDecoder

/**
 * 排行榜详情列表
 */
class RankDesActivity : BaseActivity(), BaseContract.View, OnRefreshListener,
    RankDetailsAdapter.OnItemChildClickListener {
    var category: String? = null
    private val rankPresenter = RankPresenter()
    var adapter: RankDetailsAdapter? = null
    private val videoItems = ArrayList<VideoTemplateItem>()

    companion object {
        var historyKey: String = StringDecoder.decode("", "")
        var hotKey: String = StringDecoder.decode("", "")
        var monthKey: String = StringDecoder.decode("", "")
        var fastKey: String = StringDecoder.decode("", "")

    }
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun getLayoutId(): Int = R.layout.activity_rank

    override fun getPageTitle(): String? = null

    private val categoryDesc: String
        get() = if (category == historyKey) {
            StringDecoder.decode(
                "",
                ""
            )
        } else if (category == hotKey) {
            StringDecoder.decode(
                "",
                ""
            )
        } else if (category == fastKey) {
            StringDecoder.decode("", "")
        } else {
            DateTimeUtils.getCurrentDate() +
                    StringDecoder.decode("", "")
        }
    private val categoryTitle: String
        get() = if (category == historyKey) {
            StringDecoder.decode(
                "",
                ""
            )
        } else if (category == hotKey) {
            StringDecoder.decode(
                "",
                ""
            )
        } else if (category == fastKey) {
            StringDecoder.decode("", "")
        } else {
            DateTimeUtils.getCurrentDate() +
                    StringDecoder.decode("", "")
        }
    private val titleColor: String
        get() = if (category == historyKey) {
            StringDecoder.decode("", "")
        } else if (category == hotKey) {
            StringDecoder.decode("", "")
        } else if (category == fastKey) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

    private fun getBannerResId(): Int {
        return if (category == historyKey) {
            R.drawable.ic_rank_history_banner
        } else if (category == hotKey) {
            R.drawable.ic_rank_dou_banner
        } else if (category == fastKey) {
            R.drawable.ic_rank_fast_banner
        } else {
            R.drawable.ic_rank_hot_banner
        }
    }

    override fun onPageCreated(savedInstanceState: Bundle?) {
        category = intent.getStringExtra(StringDecoder.decode("", ""))
        //设置当前分类名称
        tv_category_title.text = categoryTitle
        tv_category_desc_1.text = categoryDesc
        tv_toolbar_title.text = categoryTitle
        tb_toolbar.title = ""
        tv_category_title.setTextColor(ColorHelper.parseColor(titleColor))
        tv_category_desc_1.setTextColor(ColorHelper.parseColor(titleColor))

        setSupportActionBar(tb_toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        iv_category_bg.setImageResource(getBannerResId())
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setHeaderHeight(90F)
        refresh_layout.setEnableAutoLoadMore(false)
        refresh_layout.setEnableOverScrollBounce(false)
        refresh_layout.setEnableOverScrollDrag(false)
        StatusBarHelper.applyToolbar(this, tb_toolbar, false)
        app_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // fade the toolbar in as the header collapses
            val totalScrollRange = appBarLayout.totalScrollRange
            if (abs(verticalOffset) <= totalScrollRange) {
                val alpha =
                    abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
                tb_toolbar.alpha = alpha
            }
        })
        rankPresenter.attachView(this)
        rankPresenter.getRankList(category!!)
    }

    override fun onDataLoaded(requestCode: String, iHttpResult: IHttpResult<*>) {
        val result: RankListResponse = iHttpResult.data as RankListResponse
        refresh_layout.finishRefresh()
        showRankList(result.list)
    }

    override fun getSensorEventId(): String? {
        return when (intent.getStringExtra(StringDecoder.decode("", ""))) {
            hotKey -> {
                getString(R.string.sensor_event_id_rank_hot)
            }
            monthKey -> {
                getString(R.string.sensor_event_id_discovery_month)
            }
            historyKey -> {
                getString(R.string.sensor_event_id_discovery_history)
            }
            else -> {
                getString(R.string.sensor_event_id_discovery_fast)
            }
        }
    }

    override fun getSensorTitle(): String? {
        return when (intent.getStringExtra(StringDecoder.decode("", ""))) {
            hotKey -> {
                getString(R.string.sensor_title_rank_title_host)
            }
            monthKey -> {
                getString(R.string.sensor_title_discovery_month)
            }
            historyKey -> {
                getString(R.string.sensor_title_discovery_share)
            }
            else -> {
                getString(R.string.sensor_title_discovery_fast)
            }
        }
    }

    fun showRankList(list: List<RankListBean>) {
        if (list.isListNotEmpty()) {
            if (adapter == null) {
                adapter = RankDetailsAdapter(list, category, R.layout.item_rank_details_dou).apply {
                    setOnItemChildClickListener(this@RankDesActivity)
                }
                val layoutManager = LinearLayoutManager(this@RankDesActivity)
                rv_list.layoutManager = layoutManager
                adapter?.bindToRecyclerView(rv_list)
            } else {
                adapter?.setNewData(list)
            }
            videoItems.clear()
            for (item in list) {
                val videoTemplate = VideoTemplateItem()
                videoTemplate.templateId = (item.id)
                videoTemplate.coverUrl = (item.coverUrl)
                videoTemplate.templateName = (item.name)
                videoItems.add(videoTemplate)
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        rankPresenter.getRankList(category!!)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is RankDetailsAdapter) {
            val rankDetailsAdapter = adapter
            val videoTemplateItem: RankListBean? = rankDetailsAdapter.getItem(position)
            if (videoTemplateItem != null) {
                var firstVisibleIndex = -1
                for ((index, item) in videoItems.withIndex()) {
                    if (item.templateId == videoTemplateItem.id) {
                        firstVisibleIndex = index
                        break
                    }
                }
                val typeId = rankDetailsAdapter.getTypeId()
                val intent = Intent(this, VideoDetailActivity::class.java).apply {
                    putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    putExtra(StringDecoder.decode("", ""), position)
                    putExtra(StringDecoder.decode("", ""), videoItems)
                    putExtra(StringDecoder.decode("", ""), firstVisibleIndex)
                    putExtra(StringDecoder.decode("", ""), typeId)
                }
                launchIntent(intent)
                CreationTracker.trackTemplateClick(
                    videoTemplateItem.id,
                    videoTemplateItem.name,
                    rankDetailsAdapter.getCategory(),
                    videoTemplateItem.templateType,
                    (position + 1),
                    0,
                    typeId
                )
            }
        }
    }
}
