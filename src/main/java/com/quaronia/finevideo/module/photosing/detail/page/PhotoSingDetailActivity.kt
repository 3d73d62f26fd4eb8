package com.quaronia.finevideo.module.photosing.detail.page

import android.content.Context
import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityPhotoSingDetailBinding
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.Analytics
import unnamed.Event
import unnamed.MessageBus
import unnamed.StringDecoder
import unnamed.ToastHelper

class PhotoSingDetailActivity : BaseVBActivity<ActivityPhotoSingDetailBinding, FaceDetailVM>() {


    var pagerAdapter: FragmentPagerAdapter? = null

    override fun initData() {
        viewModel.setCurrentIndex(intent.getIntExtra(EXTRA_INDEX, -1))
        viewModel.setTemplateId(intent.getStringExtra(EXTRA_ID) ?: "")
        val serializableExtra = intent.getSerializableExtra(EXTRA_LIST)
        if (serializableExtra is ArrayList<*> && serializableExtra.isNotEmpty() && viewModel.getCurrentIndex() >=0 && viewModel.getCurrentIndex()<serializableExtra.size) {
            viewModel.setImageList(serializableExtra as ArrayList<String>)
            pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
            viewModel.getImageList().forEach{
                pagerAdapter?.addFragment(PhotoSingDetailFragment.newInstance(viewModel.getTemplateId(),it))
            }
            viewModel.setCurrentImage(viewModel.getImageList()[0])
            binding.vpDetail.offscreenPageLimit = 3
            binding.vpDetail.adapter = pagerAdapter
            binding.vpDetail.currentItem = viewModel.getCurrentIndex()
        } else {
            ToastHelper.show(R.string.toast_template_error, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pagerAdapter?.getItem(viewModel.getCurrentIndex())?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        //向具体的页面发出消息
        MessageBus.getInstance().post(
            Event(
                20002,
                viewModel.getCurrentImage()
            )
        )
    }

    override fun reportPageShow() {
        super.reportPageShow()
        Analytics.currentTrackInfo()?.let {
            Analytics.trackEvent(
                StringDecoder.decode(
                    "",
                    ""
                ), it
            )
        }
    }

    /**
     * 设置切换页面监听器
     */
    override fun initListeners() {

        binding.vpDetail.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            var isSettledOnLast = false
            var isLastPageSelected = false

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (position >= viewModel.getImageList().size - 1
                    && positionOffset == 0f && isLastPageSelected && isSettledOnLast
                ) {
                    ToastHelper.showText(
                        StringDecoder.decode(
                            "",
                            ""
                        ), this@PhotoSingDetailActivity
                    )
                    isLastPageSelected = false
                }
            }

            override fun onPageSelected(position: Int) {
                isLastPageSelected = position == viewModel.getImageList().size - 1
                viewModel.setCurrentIndex(position)
                if (position >= 0 && position < viewModel.getImageList().size) {
                    viewModel.setCurrentImage(viewModel.getImageList()[position])
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        MessageBus.getInstance().post(Event(20001))
                    }
                    //松手后会回调它
                    ViewPager.SCROLL_STATE_IDLE -> {
                        MessageBus.getInstance().post(
                            Event(
                                20002,
                                viewModel.getCurrentImage()
                            )
                        )
                        isSettledOnLast = viewModel.getCurrentIndex() == viewModel.getImageList().size - 1
                    }
                }
            }
        })
    }


    companion object {

        val EXTRA_INDEX = StringDecoder.decode(
            "",
            ""
        )
        val EXTRA_ID = StringDecoder.decode(
            "",
            ""
        )
        val EXTRA_LIST = StringDecoder.decode(
            "",
            ""
        )

        fun launch(context: Context, index: Int, templateId: String?,selectedList:ArrayList<String>) {
            val intent = Intent()
                .apply {
                    putExtra(
                        StringDecoder.decode(
                            "",
                            ""
                        ), index
                    )
                    putExtra(
                        StringDecoder.decode(
                            "",
                            ""
                        ), templateId
                    )
                    putExtra(
                        StringDecoder.decode(
                            "",
                            ""
                        ), selectedList
                    )
                    setClass(context, PhotoSingDetailActivity::class.java)
                }
            context.startActivity(intent)
        }
    }
}
