package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceDetailBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.ui.AdFocusedUserWheelActivity
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.Analytics
import unnamed.EventBus
import unnamed.Event
import unnamed.SharedPrefs
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * 详情界面，可滑动切换照片
 */
class FaceDetailActivity : BaseVBActivity<ActivityFaceDetailBinding, FaceDetailVM>() {
    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun initData() {
        val index = intent.getIntExtra(EXTRA_INDEX, -1)
        getViewModel().setCurrentIndex(index)
        getViewModel().setTemplateId(intent.getStringExtra(EXTRA_ID) ?: "")
        val imgList = intent.getSerializableExtra(EXTRA_LIST)
        if (imgList is ArrayList<*> && imgList.isNotEmpty() && getViewModel().getCurrentIndex() in imgList.indices) {
            getViewModel().setImageList(imgList as MutableList<String>)
            pagerAdapter =
                FragmentPagerAdapter(supportFragmentManager)

            for (i in getViewModel().getImageList()) {
                pagerAdapter?.addFragment(
                    FaceDetailFragment.newInstance(
                        getViewModel().getTemplateId(), i
                    )
                )
            }

            getViewModel().setCurrentImage((getViewModel().getImageList()[0]))
            getBinding().vpDetail.offscreenPageLimit = 3
            getBinding().vpDetail.adapter = pagerAdapter
            getBinding().vpDetail.currentItem = getViewModel().getCurrentIndex()
            return
        }

        ToastHelper.showToast(R.string.toast_template_error, this)
    }

    override fun initListeners() {
        getBinding().ivEntranceWheel.setOnClickListener {
            AdFocusedUserWheelActivity.start(
                this@FaceDetailActivity,
                StringDecoder.decode("", "")
            )
        }

        getBinding().vpDetail.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var atLastPage = false
            private var scrolledToLast = false
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //到达最后一页时再次滑动，弹出提示
                if (position >= getViewModel().getImageList().size - 1 && positionOffset == 0.0f && atLastPage && scrolledToLast) {
                    ToastHelper.showTextToast(
                        StringDecoder.decode("", ""),
                        this@FaceDetailActivity
                    )
                    atLastPage = false
                }
            }

            override fun onPageSelected(position: Int) {
                atLastPage = position == getViewModel().getImageList().size - 1
                getViewModel().setCurrentIndex(position)
                if (position in getViewModel().getImageList().indices) {
                    getViewModel().setCurrentImage(getViewModel().getImageList()[position])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        if (getViewModel().getCurrentIndex() >= getViewModel().getImageList().size - 1) {
                            return
                        }

                        EventBus.getDefault().post(Event(20001))
                    }

                    ViewPager.SCROLL_STATE_SETTLING -> {

                    }

                    ViewPager.SCROLL_STATE_IDLE -> {
                        EventBus.getDefault().post(
                            Event(
                                20002,
                                getViewModel().getCurrentImage()
                            )
                        )
                        scrolledToLast = getViewModel().getCurrentIndex() == getViewModel().getImageList().size - 1
                    }
                }
            }
        })

    }

    fun showGuide() {
        if (!SharedPrefs.getBoolean(
                StringDecoder.decode("", ""),
                true
            )
            || getViewModel().getCurrentIndex() < 0 || getViewModel().getCurrentIndex() >= getViewModel().getImageList().size - 1
        ) {
            return
        }
        //引导只展示一次
        SharedPrefs.putBoolean(
            StringDecoder.decode("", ""),
            false
        )
        getBinding().flGuide.visibility = View.VISIBLE
        getBinding().flGuide.setOnClickListener {
            getBinding().vpDetail.stopHintAnimation()
            getBinding().lavGuide.clearAnimation()
            getBinding().flGuide.visibility = View.GONE
        }
        getBinding().lavGuide.imageAssetsFolder = StringDecoder.decode("", "")
        getBinding().lavGuide.setAnimation(StringDecoder.decode("", ""))
        getBinding().lavGuide.addAnimatorUpdateListener {
            if (it.animatedFraction == 1.0f) {
                getBinding().flGuide.visibility = View.GONE
            }
        }
        getBinding().lavGuide.playAnimation()
        getBinding().root.postDelayed({ getBinding().vpDetail.startHintAnimation() }, 175)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pagerAdapter?.getItem(getViewModel().getCurrentIndex())?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().post(
            Event(20002, getViewModel().getCurrentImage())
        )
    }

    override fun reportPageShow() {
        super.reportPageShow()
        Analytics.trackInfo?.let {
            Analytics.trackEvent(
                StringDecoder.decode("", ""),
                it
            )
        }
    }

    companion object {
        val EXTRA_INDEX = StringDecoder.decode("", "")
        val EXTRA_ID = StringDecoder.decode("", "")
        val EXTRA_LIST = StringDecoder.decode("", "")

        fun start(context: Context, fromType: Int, categoryName: String?, idList: ArrayList<String>) {
            Intent().apply {
                putExtra(StringDecoder.decode("", ""), fromType)
                putExtra(StringDecoder.decode("", ""), categoryName)
                putExtra(StringDecoder.decode("", ""), idList)
                setClass(context, FaceDetailActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
