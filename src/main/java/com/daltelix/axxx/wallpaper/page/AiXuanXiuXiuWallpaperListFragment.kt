/*
 * Shows one wallpaper category's image URLs in a three-column grid and opens a preview screen when
 * an image is tapped. newInstance stores the whole AiXuanXiuXiuWallpaperInfo as a Serializable
 * argument under ARG_INFO_KEY, and initView reads it back with the same key, so the fragment has
 * to be built through newInstance. inflateBinding supplies the view binding to the base fragment.
 * initView then sets up the RecyclerView with BRV dividers, one item layout, a click handler and
 * image binding, and uses the category's urlList as its models.
 */
package com.daltelix.axxx.wallpaper.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModel
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.brimelor.wallpaper.base.BaseNatureFragment
import com.daltelix.axxx.R
import com.daltelix.axxx.databinding.AixuanxiuxiuFragmentWallpaperListBinding
import com.daltelix.axxx.wallpaper.AiXuanXiuXiuWallpaperInfo
import unnamed.DimenUtil
import unnamed.ImageLoader2
import unnamed.StringDecoder

class AiXuanXiuXiuWallpaperListFragment : BaseNatureFragment<AixuanxiuxiuFragmentWallpaperListBinding, ViewModel>() {
    /**
     * Passes false for attaching because the fragment framework adds the returned view to the
     * container itself.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AixuanxiuxiuFragmentWallpaperListBinding = AixuanxiuxiuFragmentWallpaperListBinding.inflate(
        inflater,
        container,
        false
    )

    override fun initData() {

    }

    companion object {
        /**
         * newInstance and initView both use this key, so they must keep sharing it.
         */
        private val ARG_INFO_KEY = StringDecoder.decode("X1BBakZZU21YXUZMaltMVF8=")
        fun newInstance(info: AiXuanXiuXiuWallpaperInfo) =
            AiXuanXiuXiuWallpaperListFragment().apply {
                // 将整个对象放入 Bundle
                arguments = Bundle().apply {
                    putSerializable(ARG_INFO_KEY, info)
                }
            }
    }

    override fun initView() {
        // With no arguments, nothing is set up and the list stays empty; with arguments but no
        // stored info, a NullPointerException is thrown.
        arguments?.let { args ->
            val info = (args.getSerializable(ARG_INFO_KEY)
                ?: throw NullPointerException(StringDecoder.decode("WkBUWRJbUFxaW0EYV1cYUlNHQBVMWhJWXlwZWkBUWRJMSEJRFFZXWBxLWVtEVVwWVEpASRxDVVlURVNIVEAadVxgQFNWaVtBbFxNYlNUXUJVRFBKfFxeXg=="))) as AiXuanXiuXiuWallpaperInfo
            // Three columns, with vertical and horizontal gaps of 12dp, each converted to pixels
            // for the current screen density.
            binding.recyclerView.grid(3).divider {
                orientation = DividerOrientation.VERTICAL
                setDivider(DimenUtil.dp2px(12, requireContext()))
            }.divider {
                // Also draws the horizontal dividers along the grid's outer edges.
                includeVisible = true
                orientation = DividerOrientation.HORIZONTAL
                setDivider(DimenUtil.dp2px(12, requireContext()))
            }.setup {
                // Every model is a plain URL String, and all of them use this single item layout.
                addType<String> { R.layout.aixuanxiuxiu_item_fragment_wallpaper_list }
                // getModel gives the tapped item's URL, which is passed straight to the preview
                // activity.
                onClick(R.id.iv_img) {
                    AiXuanXiuXiuWallpaperPreviewActivity.start(requireContext(), getModel())
                }
                onBind {
                    // Loads the item's URL into its image view, passing 8dp converted to pixels as
                    // the third argument.
                    ImageLoader2.load(findView<ImageView>(R.id.iv_img), getModel(), DimenUtil.dp2px(8, context))
                }
            }.models = info.urlList
        }
    }

}
