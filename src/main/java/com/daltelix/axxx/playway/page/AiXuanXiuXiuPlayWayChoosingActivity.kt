package com.daltelix.axxx.playway.page

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.quaronia.nature.enums.CommonPlayWayItemSaveState
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.daltelix.axxx.R
import com.daltelix.axxx.databinding.AixuanxiuxiuActivityPlayWayChoosingBinding
import com.daltelix.axxx.playway.bean.AiXuanXiuXiuPlayWayItemType
import com.daltelix.axxx.playway.vm.AiXuanXiuXiuPlayWayChoosingVM
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import unnamed.DimenUtil
import unnamed.ImageLoader2
import unnamed.ImageLoader4
import unnamed.StringDecoder
import unnamed.ToastUtil

/**
 * AI玩法选择页
 * 选择玩法并展示/保存制图结果
 */
public class AiXuanXiuXiuPlayWayChoosingActivity: BaseNatureActivity<AixuanxiuxiuActivityPlayWayChoosingBinding, AiXuanXiuXiuPlayWayChoosingVM>() {

    companion object Launcher {

        //类型
        @JvmField
        val EXTRA_TYPE = StringDecoder.decode("")
        //本地媒体
        @JvmField
        val EXTRA_MEDIA = StringDecoder.decode("")

        /**
         * 启动
         * @param context 上下文
         * @param type 类型
         * @param localMedia 本地媒体
         */
        fun start(context: Context, type: Int, localMedia: LocalMedia) {
            val intent = Intent(context, AiXuanXiuXiuPlayWayChoosingActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type)
            intent.putExtra(EXTRA_MEDIA, localMedia)
            context.startActivity(intent)
        }
    }

    //加载进度动画
    private var progressAnimator: ObjectAnimator? = null

    /**
     * 设置页面配置
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupTitle()
        val bannerViewPager = binding.bannerViewPager
        bannerViewPager.setLifecycleRegistry(lifecycle)
        bannerViewPager.setAdapter(object : BaseBannerAdapter<AiXuanXiuXiuPlayWayItemType>() {
            override fun getLayoutId(viewType: Int): Int = R.layout.aixuanxiuxiu_item_activity_play_way_choosing

            /**
             * 绑定视图
             * @param holder 视图架构
             * @param item 项
             * @param position 项位置
             * @param pageSize 页数
             */
            override fun bindData(
                holder: BaseViewHolder<AiXuanXiuXiuPlayWayItemType>?,
                item: AiXuanXiuXiuPlayWayItemType?,
                position: Int,
                pageSize: Int
            ) {
                item ?: return
                holder ?: return
                val ivImg = holder.findViewById<ImageView>(R.id.iv_img)
                ImageLoader2.loadRounded(
                    ivImg,
                    viewModel.getItemImageRes(item),
                    DimenUtil.dpToPx(8, ivImg.context)
                )
            }
        })
        bannerViewPager.create()

        //点击事件
        binding.backButtonImage.setOnClickListener { onCloseClick(it) }
        binding.backToPreviousImage.setOnClickListener { onOverlayClick(it) }
        binding.continueButton.setOnClickListener { onSelectItem(it) }
        binding.saveButton.setOnClickListener { onStartClick(it) }
        viewModel.getLoadingLiveData().observe(this) { showLoading(it) }
        viewModel.getMessageLiveData().observe(this) { showToast(it) }
        viewModel.getResultLiveData().observe(this) { loadImage(it) }
        viewModel.getSaveStateLiveData().observe(this) { state ->
            when (state) {
                CommonPlayWayItemSaveState.SUCCESS -> ToastUtil.show(StringDecoder.decode(""), this)
                CommonPlayWayItemSaveState.FAILED -> ToastUtil.show(StringDecoder.decode(""), this)
                CommonPlayWayItemSaveState.SAVED -> ToastUtil.show(StringDecoder.decode(""), this)
                else -> {}
            }
        }
        viewModel.getItemsLiveData().observe(this) { items ->
            binding.bannerViewPager.refreshData(items)
        }
        viewModel.loadImageFromIntent(intent)
        startProgressAnimation()
    }

    /**
     * 设置标题
     */
    private fun setupTitle() {
        val type = intent.getIntExtra(EXTRA_TYPE, 1)
        val resId = when (type) {
            1 -> {
                binding.subTitleText.text = StringDecoder.decode("")
                R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_cartoon
            }
            2 -> {
                binding.subTitleText.text = StringDecoder.decode("")
                R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_face_pretty
            }
            4 -> {
                binding.subTitleText.text = StringDecoder.decode("")
                R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_photo_restoration
            }
            else -> R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_face_pretty
        }
        binding.titleImage.setImageResource(resId)
    }

    /**
     * 返回键
     */
    override fun onBackPressed() {
        if (binding.resultLayout.visibility == View.VISIBLE) {
            hideOverlay()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 点击响应
     * @param view 视图
     */
    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * 点击响应
     * @param view 视图
     */
    private fun onSelectItem(view: View) {
        viewModel.chooseItem(
            binding.bannerViewPager.data[binding.bannerViewPager.currentItem] as AiXuanXiuXiuPlayWayItemType
        )
    }

    /**
     * 点击响应
     * @param view 视图
     */
    private fun onOverlayClick(view: View) {
        hideOverlay()
    }

    /**
     * 点击响应
     * @param view 视图
     */
    private fun onStartClick(view: View) {
        viewModel.saveCurrentItem()
    }

    /**
     * 显示Toast
     * @param message 消息
     */
    private fun showToast(message: String) {
        ToastUtil.show(message, this)
    }

    /**
     * 展示结果浮层
     */
    private fun loadImage(base64Image: String) {
        binding.resultLayout.visibility = View.VISIBLE
        val bytes = Base64.decode(base64Image, Base64.NO_WRAP)
        ImageLoader4.with(this)
            .asBitmap()
            .load(bytes)
            .into(binding.exhibitImage)
    }

    /**
     * 关闭结果浮层
     */
    private fun hideOverlay() {
        binding.resultLayout.visibility = View.GONE
    }

    /**
     * 展示加载进度
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.loadingLayout.visibility = View.VISIBLE
            progressAnimator?.start()
        } else {
            progressAnimator?.cancel()
            binding.loadingLayout.visibility = View.GONE
        }
    }

    /**
     * 创建进度条动画
     */
    private fun startProgressAnimation() {
        progressAnimator = ObjectAnimator.ofInt(
            binding.loadingProgressBar,
            StringDecoder.decode(""),
            0,
            9900
        ).apply {
            addUpdateListener { animator ->
                val progress = (animator.animatedValue as Int) / 100
                binding.loadingProgressText.text = "$progress%"
            }
            duration = 5000
            interpolator = AccelerateDecelerateInterpolator()
        }
    }
}
