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
import unnamed.ColorHelper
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

    //Tab选中监听是否已注册
    private var tabListenerAdded = false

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
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            //手动下拉刷新强制更新列表
            viewModel.enabled = true
            viewModel.getSpecialEffectsInfo()
        }
        binding.lavUpdateVip.setOnClickListener(this)
        binding.lavUpdateVip.setVisibility(
            if (FeatureFlags.isHidden() || UserManager.isVip()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        )
        binding.rvSpecialEffectsTopic.setAdapter(topicAdapter)
        binding.rvSpecialEffectsTopic.addItemDecoration(object : RecyclerView.ItemDecoration() {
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
            binding.refreshLayout.finishRefresh()
            if (specialEffectsResponse?.activityList?.isNotEmpty() == true) {
                //顶部主题
                topicAdapter.setNewData(specialEffectsResponse!!.activityList!!.toMutableList())
                binding.rvSpecialEffectsTopic.setVisibility(View.VISIBLE)
            } else {
                binding.rvSpecialEffectsTopic.setVisibility(View.GONE)
            }
            //绑定ViewPager与TabLayout
            if (specialEffectsResponse?.classifyList?.isNotEmpty() == true) {
                binding.vpVideoList.setOffscreenPageLimit(specialEffectsResponse!!.classifyList.size - 1)
                pagerAdapter = FragmentPagerAdapter(childFragmentManager)
                specialEffectsResponse.classifyList.forEachIndexed { index, classListBean ->
                    if (StringUtils2.isNotEmpty(classListBean.name)) {
                        //需要刷新的是第一个Fragment
                        val refresh = index == 0 && viewModel.enabled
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
                binding.vpVideoList.setAdapter(pagerAdapter)
                binding.tabLayout.setIsSelectedBold(true)
                binding.tabLayout.setTabTextSize(14f)
                binding.tabLayout.setClassifyListBeans(specialEffectsResponse.classifyList)
                binding.tabLayout.setNeedRedPointStyle(true)
                binding.tabLayout.setmTabSelectedTextSize(17f)
                binding.tabLayout.setTextSelectedColor(
                    ColorHelper.parseColor(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                )
                binding.tabLayout.updateTabs()
                if (!tabListenerAdded) binding.tabLayout.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        val tabTitleTv: TextView? =
                            tab?.customView?.findViewById(R.id.tv_tab_title)
                        tabTitleTv?.apply {
                            setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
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
                                    requireContext(),
                                    R.color.textColor_66
                                )
                            )
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {
                    }
                })
                tabListenerAdded = true
                binding.tabLayout.setupWithViewPager(binding.vpVideoList)
            }
            //关闭强制更新标识
            viewModel.enabled = false
        }
        //监听VIP状态，有更新时刷新
        UserManager.getVipState().observe(this) { isVIP ->
            if (FeatureFlags.isHidden()) {
                return@observe
            }
            if (isVIP) {
                binding.lavUpdateVip.cancelAnimation()
            }
            binding.lavUpdateVip.setVisibility(if (isVIP) View.GONE else View.VISIBLE)
        }

        // 页面埋点
        Analytics
            .trackPageView(StringDecoder.decode("", ""), "")
    }

    /**
     * @param type 特效类型
     * @param lockType 特效锁定类型
     */
    private fun openPreview(type: Int, lockType: Int) {
        if (type == 8) {
            if (FeatureFlags.isHidden()) {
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
            logEvent(AIEffectCommonViewModel.actionName(type))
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
                VipActivity.start(
                    requireActivity(),
                    null,
                    vipType = 1009,
                    source = StringDecoder.decode(
                        "",
                        ""
                    )
                )
                val trackInfo: VideoEffectTrackInfo? = Analytics.currentTrackInfo()
                if (trackInfo != null) {
                    Analytics
                        .trackEvent(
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

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialEffectsBinding {
        return FragmentSpecialEffectsBinding.inflate(inflater)
    }

    private val topicAdapter: SpecialEffectsTopicAdapter by topicAdapterLazy

    private fun logEvent(eventName: String?) {
        Analytics.trackEvent(
            StringDecoder.decode(
                "",
                ""
            ) + eventName
        )
    }
}
