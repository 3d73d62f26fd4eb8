/*
 * Screen that shows a carousel of effect items for one chosen image and lets the user convert the
 * current item and save the result. It is opened through start(), which puts a category number and
 * a LocalFile into the Intent extras; the number picks the header title and image. The launching
 * Intent is handed to the view model, which drives the screen through LiveData. The item list
 * fills the banner, the loading flag shows an overlay with a timed progress animation, the Base64
 * result opens a preview overlay, and each save outcome maps to a toast. Back first closes an open
 * preview before leaving the screen.
 */
package com.daltelix.axxx.substitute.main.playway.page

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.substitute.base.BaseSubstituteVBActivity
import com.quaronia.substitute.common.LocalFile
import com.daltelix.axxx.substitute.R
import com.daltelix.axxx.substitute.databinding.AixuanxiuxiuActivityPlayWayChoosingBinding
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemSaveState
import com.daltelix.axxx.substitute.main.playway.bean.AiXuanXiuXiuPlayWayItemType
import com.daltelix.axxx.substitute.main.playway.vm.AiXuanXiuXiuPlayWayChoosingVM
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import unnamed.DensityUtils
import unnamed.ImageLoader
import unnamed.ToastUtils

class AiXuanXiuXiuPlayWayChoosingActivity :
    BaseSubstituteVBActivity<AixuanxiuxiuActivityPlayWayChoosingBinding, AiXuanXiuXiuPlayWayChoosingVM>() {

    /**
     * Stays null until setupProgressAnimator runs at the end of initView, so setLoading uses safe
     * calls and skips the animation while it is null.
     */
    @JvmField
    var progressAnimator: ObjectAnimator? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black).statusBarDarkFont(true, 0.2f)
            .transparentStatusBar().init()

        setPreviewTitle()

        binding.bannerViewPager.apply {
            setLifecycleRegistry(lifecycle)
            // Each page gets the image for its item from viewModel.getItemImageRes, drawn with all
            // four corners rounded by 8dp.
            setAdapter(object :
                BaseBannerAdapter<AiXuanXiuXiuPlayWayItemType>() {
                override fun bindData(
                    holder: BaseViewHolder<AiXuanXiuXiuPlayWayItemType>?,
                    data: AiXuanXiuXiuPlayWayItemType?,
                    position: Int,
                    pageSize: Int
                ) {
                    holder ?: return
                    data ?: return

                    val ivImg = holder.findViewById<ImageView>(R.id.iv_img)
                    ImageLoader.loadRoundedImage(
                        context = ivImg.context,
                        image = viewModel.getItemImageRes(data),
                        imageView = ivImg,
                        errorRes = R.mipmap.aixuanxiuxiu_ic_mine_arrow_right,
                        cornerRadius = DensityUtils.dpToPx(8, ivImg.context),
                        margin = 0,
                        cornerType = RoundedCornersTransformation.CornerType.ALL
                    )
                }

                override fun getLayoutId(viewType: Int): Int {
                    return R.layout.aixuanxiuxiu_item_activity_play_way_choosing
                }
            })
            // Builds the pager once the lifecycle and adapter are set; pages appear later, when
            // itemsLiveData delivers a list to refreshData.
            create()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.btnClosePreview.setOnClickListener {
            hidePreview()
        }

        binding.btnConvert.setOnClickListener {
            // Converts whichever item the carousel is showing, looked up by the current page index
            // in the pager's data list.
            viewModel.convertItem(
                binding.bannerViewPager.data[binding.bannerViewPager.currentItem] as AiXuanXiuXiuPlayWayItemType
            )
        }

        binding.btnSave.setOnClickListener {
            viewModel.saveCurrentImage()
        }

        viewModel.apply {
            loadingLiveData.observe(this@AiXuanXiuXiuPlayWayChoosingActivity) { setLoading(it) }
            toastLiveData.observe(this@AiXuanXiuXiuPlayWayChoosingActivity) {
                ToastUtils.showToast(it, this@AiXuanXiuXiuPlayWayChoosingActivity)
            }
            resultLiveData.observe(this@AiXuanXiuXiuPlayWayChoosingActivity) { showResultImage(it) }
            saveStateLiveData.observe(this@AiXuanXiuXiuPlayWayChoosingActivity) { saveState ->
                when (saveState) {
                    AiXuanXiuXiuPlayWayItemSaveState.SUCCESS -> ToastUtils.showToast(
                        "保存完成! 请前往相册查看",
                        this@AiXuanXiuXiuPlayWayChoosingActivity
                    )
                    AiXuanXiuXiuPlayWayItemSaveState.FAILED -> ToastUtils.showToast(
                        "保存失败",
                        this@AiXuanXiuXiuPlayWayChoosingActivity
                    )
                    AiXuanXiuXiuPlayWayItemSaveState.SAVED -> ToastUtils.showToast(
                        "已保存过, 不需要重复保存~",
                        this@AiXuanXiuXiuPlayWayChoosingActivity
                    )
                }
            }
            itemsLiveData.observe(this@AiXuanXiuXiuPlayWayChoosingActivity) { items ->
                binding.bannerViewPager.refreshData(items)
            }

            // Runs after every observer is attached, so whatever the view model emits while
            // handling the Intent extras reaches the screen.
            onLocalFileSelected(intent)
        }

        setupProgressAnimator()
    }

    fun setupProgressAnimator() {
        progressAnimator =
            ObjectAnimator.ofInt(binding.progressBar, "progress", 0, 99 * 100).apply {
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    val percent = progress / 100
                    binding.tvProgress.text = "$percent%"
                }
                // Over 5 seconds with easing; if the work takes longer, the bar waits at 99% until
                // loading ends.
                duration = 5000
                interpolator = AccelerateDecelerateInterpolator()
            }
    }

    fun setLoading(loading: Boolean) {
        // start() restarts from 0 even if the animation is already running, so every new loading
        // phase begins at 0%.
        if (loading) {
            binding.loadingLayout.visibility = View.VISIBLE
            progressAnimator?.start()
        } else if (!loading) {
            // Cancel leaves the bar where it stopped; it only resets the next time loading starts.
            progressAnimator?.cancel()
            binding.loadingLayout.visibility = View.GONE
        }
    }

    fun setPreviewTitle() {
        // Without the extra, the category defaults to 1, which is the cartoon title.
        val type = intent.getIntExtra(EXTRA_TYPE, 1)

        // Each branch sets the title text as a side effect and yields the header image; an unknown
        // number uses the face-pretty image and leaves the text unchanged.
        binding.ivTitle.setImageResource(
            when (type) {
                0 -> {
                    binding.tvTitle.text = "一键照片变清晰"
                    R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_photo_restoration
                }

                1 -> {
                    binding.tvTitle.text = "一键查看漫画风"
                    R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_cartoon
                }

                2 -> {
                    binding.tvTitle.text = "一键看变美后的你"
                    R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_face_pretty
                }

                else -> R.mipmap.aixuanxiuxiu_img_activity_play_way_preview_title_face_pretty
            }
        )
    }

    fun showResultImage(resultImage: String) {
        binding.resultLayout.visibility = View.VISIBLE
        // The result arrives as a Base64 string without line breaks; the decoded bytes go to Glide
        // as a bitmap. Input that is not valid Base64 makes decode throw.
        Glide.with(this@AiXuanXiuXiuPlayWayChoosingActivity).asBitmap()
            .load(Base64.decode(resultImage, Base64.NO_WRAP)).into(binding.ivResult)
    }

    override fun onBackPressed() {
        // While the preview is showing, back only closes it and the screen stays open.
        if (binding.resultLayout.visibility == View.VISIBLE) {
            hidePreview()
        } else {
            super.onBackPressed()
        }
    }

    fun hidePreview() {
        binding.resultLayout.visibility = View.GONE
    }

    companion object {
        const val EXTRA_TYPE = "key_type"
        const val EXTRA_LOCAL_FILE = "key_local_file"

        /**
         * Both extras are read on the new screen: the type in setPreviewTitle, and the whole
         * Intent in onLocalFileSelected.
         */
        fun start(context: Context, type: Int, localFile: LocalFile) {
            Intent(context, AiXuanXiuXiuPlayWayChoosingActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_LOCAL_FILE, localFile)
                context.startActivity(this)
            }
        }
    }
}
