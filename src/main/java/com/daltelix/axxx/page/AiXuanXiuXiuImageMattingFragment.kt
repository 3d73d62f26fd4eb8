package com.daltelix.axxx.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.drake.brv.utils.grid
import com.brimelor.wallpaper.base.BaseNatureFragment
import com.daltelix.axxx.R
import com.daltelix.axxx.bean.AiXuanXiuXiuImageMattingListDataItem
import com.daltelix.axxx.bean.AiXuanXiuXiuImageMattingMaterial
import com.daltelix.axxx.databinding.AixuanxiuxiuFragmentImageMattingBinding
import unnamed.DimenUtil
import unnamed.ImageLoader2
import unnamed.StringDecoder

class AiXuanXiuXiuImageMattingFragment : BaseNatureFragment<AixuanxiuxiuFragmentImageMattingBinding, ViewModel>() {
    companion object {
        private val ARG_ITEM = StringDecoder.decode("")

        fun newInstance(item: AiXuanXiuXiuImageMattingListDataItem): AiXuanXiuXiuImageMattingFragment {
            val args = Bundle()
            args.putSerializable(ARG_ITEM,item)

            val fragment = AiXuanXiuXiuImageMattingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): AixuanxiuxiuFragmentImageMattingBinding {
        return AixuanxiuxiuFragmentImageMattingBinding.inflate(inflater, group, false)
    }

    override fun initView() {
        arguments?.let { args ->
            val item = args.getSerializable(ARG_ITEM) as AiXuanXiuXiuImageMattingListDataItem

            binding.recyclerView.grid(3).divider {
                orientation = DividerOrientation.VERTICAL
                setDivider(DimenUtil.dpToPx(12, requireContext()))
            }.divider {
                includeVisible = true
                orientation = DividerOrientation.HORIZONTAL
                setDivider(DimenUtil.dpToPx(12, requireContext()))
            }.setup {
                addType<AiXuanXiuXiuImageMattingMaterial>(R.layout.aixuanxiuxiu_item_fragment_image_matting)

                onClick(R.id.iv_img) {
                    AiXuanXiuXiuImageMattingDetailActivity.start(requireContext(),getModel<AiXuanXiuXiuImageMattingMaterial>())
                }

                onBind {
                    val coverUrl = getModel<AiXuanXiuXiuImageMattingMaterial>().coverUrl
                    ImageLoader2.loadRoundedImage(findView(R.id.iv_img), coverUrl, DimenUtil.dpToPx(8, context))
                }
            }.models = item.materialList
        }
    }

    override fun initData() {
    }
}
