package com.quaronia.finevideo.module.main.specialeffects

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentSpecialEffectsBinding
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.main.specialeffects.adapter.SpecialEffectsTopicAdapter
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectsVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.AIEffectPreviewActivity
import com.quaronia.finevideo.ui.activity.VideoCategoryActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout

import io.reactivex.disposables.CompositeDisposable

import unnamed.Analytics
import unnamed.FeatureFlags
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserManager

/**
 * Description: 特效页面
 */
class SpecialEffectsFragment : BaseVBFragment<FragmentSpecialEffectsBinding, SpecialEffectsVM>(),
    SpecialEffectsTopicAdapter.OnTopicClickListener, View.OnClickListener {

    //Fragment适配器
    private var pagerAdapter: FragmentPagerAdapter? = null

    private val topicAdapterLazy: Lazy<SpecialEffectsTopicAdapter> = lazy {
        SpecialEffectsTopicAdapter(
            ArrayList(), this
        )
    }

    //追踪订阅事件方便销毁
    private val disposables = CompositeDisposable()

    override fun onTopicClick(config: SpecialEffectTopBannerConfig) {
        if (StringUtils2.isEmpty(config.redirectUrl)) {
            return
        }
        if (config.redirectType == 4) {
            //跳转分类页
            val intent = Intent()
            intent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), config.redirectUrl
            )
            intent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), true
            )
            getHostActivity()?.let {
                intent.setClass(it, VideoCategoryActivity::class.java)
                it.startActivity(intent)
            }
            logEvent(config.adName)
        } else if (config.redirectType == 10) {
            //跳转特效预览，redirectUrl为特效类型
            val redirectId = try {
                Integer.parseInt(config.redirectUrl)
            } catch (e: Exception) {
                return
            }
            openPreview(redirectId, config.lockType)
        }
    }

    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener {
            //手动下拉刷新强制更新列表
            viewModel.isEnabled = true
            viewModel.getSpecialEffectsInfo()
        }
        mBinding.lavUpdateVip.setOnClickListener(this)
        mBinding.lavUpdateVip.setVisibility(
            if (FeatureFlags.isVipHidden() || UserManager.isVipUser()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
        mBinding.rvSpecialEffectsTopic.setAdapter(topicAdapter)
        mBinding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.left = SizeUtils.dp2px(13f)
            }
        })

        viewModel.effectsLiveData.observe(this) { specialEffectsResponse ->
            mBinding.refreshLayout.finishRefresh()
            if (specialEffectsResponse?.activityList?.isNotEmpty() == true) {
                //顶部主题
                topicAdapter.setNewData(specialEffectsResponse!!.activityList)
                mBinding.rvSpecialEffectsTopic.setVisibility(View.VISIBLE)
            } else {
                mBinding.rvSpecialEffectsTopic.setVisibility(View.GONE)
            }
            //绑定ViewPager与TabLayout
            if (specialEffectsResponse?.classifyList?.isNotEmpty() == true) {
                mBinding.vpVideoList.setOffscreenPageLimit(specialEffectsResponse!!.classifyList.size - 1)
                pagerAdapter = FragmentPagerAdapter(childFragmentManager)
                specialEffectsResponse.classifyList.forEachIndexed { index, classListBean ->
                    if (StringUtils2.isNotEmpty(classListBean.name)) {
                        //需要刷新的是第一个Fragment
                        val refresh = index == 0 && viewModel.isEnabled
                        pagerAdapter?.addFragment(
                            VideoListFragment.newInstance(
                                index,
                                classListBean.id.toString(),
                                classListBean.name,
                                classListBean.type,
                                refresh
                            ), classListBean.name
                        )
                    }
                }
                mBinding.vpVideoList.setAdapter(pagerAdapter)
                mBinding.tabLayout.setIsSelectedBold(true)
                mBinding.tabLayout.setTabTextSize(14f)
                mBinding.tabLayout.setClassifyListBeans(specialEffectsResponse.classifyList)
                mBinding.tabLayout.setNeedRedPointStyle(true)
                mBinding.tabLayout.setmTabSelectedTextSize(17f)
                mBinding.tabLayout.setTextSelectedColor(
                    Color.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
                mBinding.tabLayout.updateTabs()
                mBinding.tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val tabTitleTv: TextView? =
                            tab?.customView?.findViewById(R.id.tv_tab_title)
                        tabTitleTv?.apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    _mActivity,
                                    R.color.textColor_33
                                )
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            //埋点
                            logEvent(this.text.toString())
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        val tabTitleTv: TextView? =
                            tab?.customView?.findViewById(R.id.tv_tab_title)
                        tabTitleTv?.apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
                            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            setTextColor(
                                ContextCompat.getColor(
                                    _mActivity,
                                    R.color.textColor_66
                                )
                            )
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
                mBinding.tabLayout.setupWithViewPager(mBinding.vpVideoList)
            }
            //关闭强制更新标识
            viewModel.isEnabled = false
        }
        //监听VIP状态，有更新时刷新
        UserManager.getVipStateLiveData().observe(this) { isVIP ->
            if (FeatureFlags.isVipHidden()) {
                return@observe
            }
            if (isVIP) {
                mBinding.lavUpdateVip.iFr()
            }
            mBinding.lavUpdateVip.setVisibility(if (isVIP) View.GONE else View.VISIBLE)
        }

        // 页面埋点
        Analytics
            .trackPageView(StringDecoder.decode("", ""))
    }

    /**
     * @param type 特效类型
     * @param lockType 特效锁定类型
     */
    private fun openPreview(type: Int, lockType: Int) {
        if (type == 8) {
            if (FeatureFlags.isVipHidden()) {
                AIEffectPreviewActivity.start(
                    requireContext(),
                    2,
                    0
                )
                logEvent(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                return
            }
            val intent = Intent()
            intent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ),
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            intent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), true
            )
            intent.putExtra(
                StringDecoder.decode(
                    "",
                    ""
                ), true
            )
            getHostActivity()?.let {
                intent.setClass(it, VideoCategoryActivity::class.java)
                it.startActivity(intent)
            }
            logEvent(
                StringDecoder.decode(
                    "",
                    ""
                )
            )
            return
        } else {
            AIEffectPreviewActivity.start(requireContext(), type, lockType)
            logEvent(AIEffectCommonViewModel.ActionTypeMapper.map(type))
        }
    }

    companion object {
        fun newInstance(): SpecialEffectsFragment {
            val args = Bundle()
            val fragment = SpecialEffectsFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lav_update_vip -> {
                VipActivity.LAUNCHER.start(
                    requireActivity(),
                    vipFrom = 1009,
                    lockEffectCategoryId = null,
                    scene = StringDecoder.decode(
                        "",
                        ""
                    )
                )
                val trackInfo: VideoEffectTrackInfo? = Analytics.getTrackInfo()
                if (trackInfo != null) {
                    Analytics
                        .reportTrack(
                            StringDecoder.decode(
                                "",
                                ""
                            ), StringDecoder.decode(
                                "",
                                ""
                            ), trackInfo
                        )
                }
                logEvent(StringDecoder.decode("", ""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialEffectsBinding {
        return FragmentSpecialEffectsBinding.inflate(inflater)
    }

    private val topicAdapter: SpecialEffectsTopicAdapter by topicAdapterLazy

    private fun logEvent(eventName: String?) {
        Analytics.reportEvent(
            StringDecoder.decode(
                "",
                ""
            ) + eventName
        )
    }
}
