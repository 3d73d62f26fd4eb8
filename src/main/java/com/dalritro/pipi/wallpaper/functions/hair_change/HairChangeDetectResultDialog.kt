package com.dalritro.pipi.wallpaper.functions.hair_change

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.lifecycleScope
import com.drake.net.Get
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.databinding.DialogHairChangeDetectResultBinding
import com.dalritro.pipi.wallpaper.functions.hair_change.exec.HairChangeExecVBAct
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import unnamed.AppState as AccountManager
import unnamed.ColorHelper
import unnamed.CoroutineLauncher
import unnamed.EventTracker4 as EventReporter
import unnamed.FaceShapeFormatter
import unnamed.ImageLoader2
import unnamed.PopupBuilder
import unnamed.StringDecoder
import unnamed.VipDialogHelper
import unnamed.Closeable

/**
 * = 发 型 匹 配 结 果 弹 窗 =
 *
 */
class HairChangeDetectResultDialog(context: Context,
    private val gender: GenderEnum, private val detectedMedia: LocalMedia, private val pageTag: PageTag?
) : BaseFullScreenPopupView(context) {
    
    private lateinit var binding: DialogHairChangeDetectResultBinding
    
    companion object {
        fun show(context: Context, gender: GenderEnum, media: LocalMedia, pageTag: PageTag?) {
            PopupBuilder.Builder(context).hasShadowBg(false)
                .asCustom(HairChangeDetectResultDialog(context, gender, media, pageTag)).show()
        }
    }
    
    override fun getImplLayoutId(): Int = R.layout.dialog_hair_change_detect_result
    
    override fun onCreate() {
        trackEvent(StringDecoder.decode(""))
        binding = DialogHairChangeDetectResultBinding.bind(popupImplView)
        binding.ivPhoto.apply {
            ImageLoader2.load(
                this, detectedMedia.cacheFileName, 0
            )
        }
        binding.ivClose.setOnClickListener{
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            dismiss()
        }
        binding.tvFaceShape.text = String.format(StringDecoder.decode(""), FaceShapeFormatter.label(detectedMedia.faceShape))
        binding.tvGenerate.setOnClickListener {
            onGenerateClick()
        }
        highlightDescription()
        setupHaircutRecommended()
    }
    
    /** 将描述文字中两个标记之间的部分加粗并设置颜色 */
    private fun highlightDescription() {
        val desc = StringDecoder.decode("")
        val spannableString = SpannableString(desc)
        val startIndex = desc.indexOf(StringDecoder.decode(""))
        val endIndex = desc.indexOf(StringDecoder.decode("")) + 1
        
        spannableString.setSpan(
            ForegroundColorSpan(ColorHelper.parseColor(StringDecoder.decode(""))), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        binding.tvDesc.setText(spannableString)
    }
    
    /** 点击生成换发型按钮 */
    private fun onGenerateClick() {
        trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        if (AccountManager.isVip) {
            // VIP用户直接进入换发型功能
            openExecPage()
        } else {
            // 非VIP用户显示开通VIP弹窗
            VipDialogHelper.showVipDialog(
                context as Activity,
                VipViewCommon.Params(functionScene = FunctionScene.HAIR_CHANGE),
                object : Closeable {
                    override fun onGrantSuccess() {
                        // VIP获取后进入换发型功能
                        openExecPage()
                    }
                })
        }
    }
    
    /** 加载推荐发型 */
    private fun setupHaircutRecommended() {
        CoroutineLauncher.launchTask(lifecycleScope) {
            try {
                // 调用获取发型列表接口
                val url = StringDecoder.decode("") + StringDecoder.decode("") + gender.code + StringDecoder.decode("") + detectedMedia.faceShape
                val hairstyleList = Get<List<String>>(url).await()
                
                // 展示推荐发型列表
                binding.tvRecommend.text = hairstyleList.joinToString(StringDecoder.decode(""))
                
            } catch (e: Exception) {
                // 请求失败时的处理
                e.printStackTrace()
            }
        }
    }
    
    /** 埋点 */
    private fun trackEvent(action: String, result: String = "") {
        EventReporter.report(
            StringDecoder.decode(""), EventReporter.buildParams(
                category = StringDecoder.decode(""), label = StringDecoder.decode(""), result = result, eName = action, user_gender = AccountManager.gender.code, from = pageTag?.info ?: "",
                使用性别 = gender.code.toString()
            )
        )
    }
    
    /** 打开换发型执行页面 */
    private fun openExecPage() {
        HairChangeExecVBAct.start(context, detectedMedia, gender, pageTag ?: PageTag(""))
    }
}
