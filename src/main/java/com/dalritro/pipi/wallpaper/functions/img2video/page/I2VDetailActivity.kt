package com.dalritro.pipi.wallpaper.functions.img2video.page

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.dalritro.pipi.wallpaper.databinding.ActivityI2vDetailBinding
import com.dalritro.pipi.wallpaper.functions.img2video.bean.I2VListItem
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VImgSelectParams
import com.dalritro.pipi.wallpaper.functions.img2video.bean.business.I2VUploadImgType
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VHelper
import com.dalritro.pipi.wallpaper.functions.img2video.helper.I2VPlayerMgr
import com.dalritro.pipi.wallpaper.functions.img2video.vm.I2VDetailVM
import com.luck.picture.lib.entity.I2VSampleItem
import com.luck.picture.lib.entity.LocalMedia
import unnamed.DimenUtil
import unnamed.FaceMediaPicker
import unnamed.ImageLoader2
import unnamed.ImagesCallback

/**
 * 图生视频详情页（不在第一次提交里，按调用者写）：I2VListActivity 点条目打开，展示模板的封面与样本视频；
 * 制作：双图模板打开 I2VMultiImgSelectDialog 选两张（它先查会员），其余选一张；选好后由 I2VHelper 组成素材，
 * 打开 I2VMakingActivity（单图的会员在制作页的制作键上查）。
 */
class I2VDetailActivity : BaseNatureActivity<ActivityI2vDetailBinding, I2VDetailVM>() {

    companion object {
        val EXTRA_ITEM = I2VDetailActivity::class.java.name + ".item"

        fun start(context: Context, item: I2VListItem) {
            context.startActivity(Intent(context, I2VDetailActivity::class.java).putExtra(EXTRA_ITEM, item))
        }
    }

    private lateinit var item: I2VListItem

    override fun isStatusBarLightMode(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        item = intent.getParcelableExtra(EXTRA_ITEM) ?: I2VListItem()
        binding.tvTitle.text = item.materialName
        ImageLoader2.load(binding.ivCover, item.thumbUrl.trim(), DimenUtil.dp2px(12, this))
        if (item.videoUrl.isNotEmpty()) {
            val playerMgr = I2VPlayerMgr(this, lifecycle)
            playerMgr.errorListener = object : I2VPlayerMgr.ErrorListener {
                override fun onError() {
                    binding.playerView.visibility = View.GONE
                }
            }
            binding.playerView.visibility = View.VISIBLE
            binding.playerView.useController = false
            playerMgr.playVideo(binding.playerView, item.videoUrl)
        }
        viewModel.mediaListLiveData.observe(this) { list ->
            I2VMakingActivity.start(this, I2VHelper.buildRawMaterial(list, item))
        }
    }

    override fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvMake.setOnClickListener {
            val params = I2VImgSelectParams(
                item.checkFace == 1,
                item.imgType == I2VUploadImgType.ONE.type,
                item.phToVodGraphDtos.map { I2VSampleItem(it.graphUrl, it.graphId, it.combinType) }
            )
            if (item.imgType == I2VUploadImgType.TWO.type) {
                I2VMultiImgSelectDialog.start(this, params)
                return@setOnClickListener
            }
            FaceMediaPicker.selectImgToVideo(this, params, false, object : ImagesCallback {
                override fun onPicked(imgs: List<LocalMedia>) {
                    if (imgs.isNotEmpty()) viewModel.postMediaList(imgs.take(1))
                }

                override fun cancel() {}
            })
        }
    }

    /** 制作页失败时带回的提示 */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val message = data?.getStringExtra(I2VMakingActivity.EXTRA_RESULT_PATH)
        if (requestCode == I2VMakingActivity.REQUEST_CODE && resultCode == RESULT_CANCELED && !message.isNullOrEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }
}
