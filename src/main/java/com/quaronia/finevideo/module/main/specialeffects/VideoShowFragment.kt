package com.quaronia.finevideo.module.main.specialeffects

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentVideoShowBinding
import com.quaronia.finevideo.module.main.image_matting.bean.SingTabGuidePosition
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.specialeffects.vm.SpecialEffectContainerVM
import com.quaronia.finevideo.module.main.specialeffects.vm.VideoShowVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoListFragment
import com.quaronia.finevideo.ui.widget.dialog.TabListDialog
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLTextView
import unnamed.ColorHelper
import unnamed.Analytics
import unnamed.DensityUtils
import unnamed.Event
import unnamed.EventBus
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.StringUtils2

/**
 * 特效页面的的特效展示内容
 */
class VideoShowFragment : BaseVBFragment<FragmentVideoShowBinding, VideoShowVM>() {

    private var containerVM: SpecialEffectContainerVM? = null
    private var effectsResponse: SpecialEffectsResponse? = null
    private var adapter: FragmentPagerAdapter? = null

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

        fun newInstance(
            parentVM: SpecialEffectContainerVM,
            videoShowData: SpecialEffectsResponse?
        ): VideoShowFragment {
            return VideoShowFragment().apply {
                containerVM = parentVM
                effectsResponse = videoShowData
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        containerVM = containerVM ?: ViewModelProvider(requireParentFragment()).get(SpecialEffectContainerVM::class.java)
        viewModel.response = effectsResponse

        binding.ivMoreTabList.setOnClickListener {
            TabListDialog(requireContext(),object : TabListDialog.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    binding.videoTabLayout.getTabAt(position)?.let {
                        binding.videoTabLayout.selectTab(it)
                    }
                }
            }).show(binding.spaceTabLine, viewModel.classifyNames, viewModel.tabIndex)
            trackPageView(StringDecoder.decode("", ""))
        }

        viewModel.videoShowListLiveData.observe(this) {
            bindVideoShowData(it)
        }
        viewModel.tabIndexLiveData.observe(this) {
            binding.videoTabLayout.getTabAt(it)?.let { tab ->
                binding.videoTabLayout.selectTab(tab)
                if (SharedPrefs.getBoolean(StringDecoder.decode("", ""), false)) return@observe
                val videoTabLayout = binding.videoTabLayout
                videoTabLayout.postDelayed({
                    if (!isAdded) return@postDelayed
                    if (SharedPrefs.getInt(StringDecoder.decode("", "")) == 1) {
                        adapter?.titles?.forEachIndexed { index, title ->
                            if (title == StringDecoder.decode("", "")) {
                                val tabView = videoTabLayout.getTabAt(index)?.view
                                if (tabView != null) {
                                    val location = IntArray(2)
                                    tabView.getLocationOnScreen(location)
                                    location[0] += DensityUtils.dp2px(15, requireContext())
                                    location[1] -= DensityUtils.dp2px(45, requireContext())
                                    EventBus.getDefault().post(
                                        Event(
                                            20020,
                                            SingTabGuidePosition(
                                                left = location[0],
                                                top = location[1]
                                            )
                                        )
                                    )
                                    SharedPrefs.putBoolean(StringDecoder.decode("", ""), true)
                                }
                            }
                        }
                    }
                }, 500)
            }
        }
        containerVM?.tabIndexLiveData?.observe(this) {
            if (it != 1) return@observe
            if (viewModel.tabIndex in 0 until (adapter?.count ?: 0) && adapter?.getItem(viewModel.tabIndex) != null) {
                (adapter?.getItem(viewModel.tabIndex) as VideoListFragment?)?.refreshCurrentList()
            }
        }
        containerVM?.selectedEffectLiveData?.observe(this) { effect ->
            if (!isVisible) return@observe
            dispatchPendingEffect()
        }

        viewModel.loadVideoShowList()
    }

    override fun onResume() {
        super.onResume()
        dispatchPendingEffect()
    }

    private fun dispatchPendingEffect() {
        val pendingEffect = containerVM?.selectedEffect ?: return
        // only effects of type 1 are handled here
        if (pendingEffect.type != 1) return
        viewModel.applyTab(pendingEffect)
        containerVM?.selectedEffect = null
    }

    private fun bindVideoShowData(data: SpecialEffectsResponse?) {
        data?.classifyList?.takeIf { it.isNotEmpty() }?.let { list ->
            binding.vpVideoList.offscreenPageLimit = list.size - 1
            adapter = FragmentPagerAdapter(childFragmentManager)
            list.forEachIndexed { index, bean ->
                if (StringUtils2.isNotEmpty(bean.name)) {
                    val isSupportTopic = StringUtils2.isNotEmpty(bean.classifyUrl)
                    adapter?.addFragment(
                        VideoListFragment.newInstance(
                            index,
                            bean.id.toString(),
                            bean.name,
                            bean.type,
                            isShown = viewModel.isShown(),
                            isSupportTopic = isSupportTopic
                        ), bean.name
                    )
                }
            }
            binding.vpVideoList.adapter = adapter
            binding.videoTabLayout.setupWithViewPager(binding.vpVideoList)
            binding.videoTabLayout.clearOnTabSelectedListeners()
            var i = 0
            do {
                val tab = binding.videoTabLayout.getTabAt(i)
                if (tab != null) {
                    val tabLayout = LayoutInflater.from(requireContext()).inflate(
                        R.layout.layout_template_tab,
                        null
                    ) as BLTextView
                    tabLayout.text = tab.text
                    tabLayout.setTypeface(null, if (tab.isSelected) Typeface.BOLD else Typeface.NORMAL)
                    tabLayout.background = if (tab.isSelected) DrawableCreator.Builder()
                        .setGradientAngle(0)
                        .setGradientColor(
                            ColorHelper.parseColor(StringDecoder.decode("", "")),
                            ColorHelper.parseColor(StringDecoder.decode("", ""))
                        )
                        .setCornersRadius(1000F)
                        .build() else DrawableCreator.Builder()
                        .setSolidColor(ColorHelper.parseColor(StringDecoder.decode("", "")))
                        .setCornersRadius(1000F)
                        .build()
                    tab.customView = tabLayout
                    tab.customView?.layoutParams?.height = DensityUtils.dp2px(28, requireContext())
                }
                ++i
                if (i < binding.videoTabLayout.tabCount) {
                    continue
                }
                break
            } while (true)
            binding.videoTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val index = tab?.position ?: 0
                    binding.vpVideoList.currentItem = index
                    viewModel.tabIndex = index
                    if (tab != null) {
                        trackPageView(tab.text.toString())
                    }
                    if (tab?.customView == null) return
                    val layout = tab.customView as BLTextView
                    layout.background =
                        DrawableCreator.Builder().setGradientAngle(0).setGradientColor(
                            ColorHelper.parseColor(StringDecoder.decode("", "")),
                            ColorHelper.parseColor(StringDecoder.decode("", ""))
                        ).setCornersRadius(1000F).build()
                    layout.setTypeface(null, Typeface.BOLD)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab?.customView == null) return
                    val layout = tab.customView as BLTextView
                    layout.background = DrawableCreator.Builder().setSolidColor(
                        ColorHelper.parseColor(StringDecoder.decode("", ""))
                    ).setCornersRadius(1000F).build()
                    layout.setTypeface(null, Typeface.NORMAL)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }
        dispatchPendingEffect()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentVideoShowBinding {
        return FragmentVideoShowBinding.inflate(inflater, container, false)
    }

    private fun trackPageView(pageName: String) {
        Analytics.trackEvent(StringDecoder.decode("", "") + pageName)
    }
}
